package com.box.aiqu.domain;

/**
 * Reply of NetWork.getMallDetailUrl. No caller reads its fields.
 */
public class MallDetialResult {
}
