package com.box.aiqu.domain;

/**
 * Reply of NetWork.getSnatchAwardResult. No code reads its members yet, so it declares none.
 */
public class SnatchTreasureAwardResult {
}
