package com.box.aiqu.domain;

/**
 * Reply of NetWork.getCurrentPeriod. No code reads its members yet, so it declares none.
 */
public class SnatchTreasureCurrentModel {
}
