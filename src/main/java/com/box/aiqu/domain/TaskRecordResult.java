package com.box.aiqu.domain;

/**
 * Reply of NetWork.getTryTaskRecord. No code reads its members yet, so it declares none.
 */
public class TaskRecordResult {
}
