package com.box.aiqu.domain;

/**
 * Reply of NetWork.getShowType. No code reads its members yet, so it declares none.
 */
public class ShowTypeResult {
}
