package com.box.aiqu.domain;

/**
 * Reply of NetWork.requestEventInfoImage. No caller reads its fields.
 */
public class MainEvent {
}
