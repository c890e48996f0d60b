/*
 * showDialog always dismisses the previous dialog first. dismissDialog clears the static
 * reference, so isShowing reports false afterwards.
 */
package com.box.aiqu.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 登录、注册等流程中的等待框，同一时间只有一个。
 */
public class RegisterDialogUtil {
    private static ProgressDialog dialog;

    public static void showDialog(Context context, String message) {
        dismissDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Not cancelable: the back key and outside touches leave it up, so the flow itself must
        // call dismissDialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
