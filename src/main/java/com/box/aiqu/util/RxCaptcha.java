/*
 * getInstance returns a new object on every call. createCode builds a code from LENGTH random
 * decimal digits.
 */
package com.box.aiqu.util;

import java.util.Random;

/**
 * 本地生成的验证码文本。
 */
public class RxCaptcha {

    public enum TYPE {
        NUMBER
    }

    private static final int LENGTH = 4;
    private TYPE type;

    private RxCaptcha(TYPE type) {
        this.type = type;
    }

    public static RxCaptcha getInstance(TYPE type) {
        return new RxCaptcha(type);
    }

    /**
     * NUMBER 生成4位数字，例如 "0382"。
     */
    public String createCode() {
        // A new Random is made on each call, and each digit is drawn independently from 0 to 9.
        // Leading zeros are kept, which gives 10^4 possible codes.
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
