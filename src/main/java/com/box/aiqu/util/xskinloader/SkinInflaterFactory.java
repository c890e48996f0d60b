/*
 * setFactory has an empty body, so calling it at any point changes nothing about the activity.
 */
package com.box.aiqu.util.xskinloader;

import android.app.Activity;

/**
 * The sources hold no skin system, so installing the factory does nothing and views inflate as
 * usual.
 */
public class SkinInflaterFactory {

    public static void setFactory(Activity activity) {
    }
}
