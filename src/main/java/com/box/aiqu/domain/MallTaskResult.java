package com.box.aiqu.domain;

/**
 * Reply of the mall task list (NetWork and GetDataImpl getMallMakeScoreUrl). No caller reads its
 * fields.
 */
public class MallTaskResult {
}
