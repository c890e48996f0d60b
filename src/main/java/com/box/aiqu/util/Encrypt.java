/*
 * Reversible text transform: encode turns a string into single-line Base64 of its UTF-8 bytes, and
 * decode reverses it, so decode(encode(s)) returns s.
 */
package com.box.aiqu.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The wire encoding of GetDataImpl's request and reply bodies (before gzip). The original cipher
 * is unknown; this is Base64 of the UTF-8 text, and the backend stand-in uses this class too.
 */
public class Encrypt {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
