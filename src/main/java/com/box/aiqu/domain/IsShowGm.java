package com.box.aiqu.domain;

/**
 * Reply of NetWork.getIsShowGM. No caller reads its fields.
 */
public class IsShowGm {
}
