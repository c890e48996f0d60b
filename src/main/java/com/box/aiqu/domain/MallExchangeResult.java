package com.box.aiqu.domain;

/**
 * Reply of the mall item list (NetWork and GetDataImpl getMallListUrl). No caller reads its fields.
 */
public class MallExchangeResult {
}
