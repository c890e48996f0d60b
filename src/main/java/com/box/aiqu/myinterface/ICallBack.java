/*
 * Two callbacks, one per dialog outcome: confirm and cancel.
 */
package com.box.aiqu.myinterface;

/**
 * Button callbacks of the prompt dialogs (DialogUtil.popupWarmPromptDialog).
 */
public interface ICallBack {

    void onOkClick();

    void onCancel();
}
