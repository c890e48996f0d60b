package com.box.aiqu.domain;

/**
 * Item of NetWork.requestGameDetailServerUrl's list. No caller reads its fields.
 */
public class NewServerResult {
}
