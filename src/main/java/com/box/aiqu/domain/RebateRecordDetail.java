package com.box.aiqu.domain;

/**
 * Reply of NetWork.getRebateDetail. No code reads its members yet, so it declares none.
 */
public class RebateRecordDetail {
}
