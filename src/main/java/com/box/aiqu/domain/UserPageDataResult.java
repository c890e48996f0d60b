package com.box.aiqu.domain;

/**
 * Reply of NetWork.getUserData. No code reads its members yet, so it declares none.
 */
public class UserPageDataResult {
}
