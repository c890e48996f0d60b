package com.box.aiqu.domain;

/**
 * Reply of NetWork.requestImg. No caller reads its fields.
 */
public class ImgResult {
}
