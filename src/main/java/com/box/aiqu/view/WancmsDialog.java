/*
 * A single text-input dialog reused for several account actions. The type value 1, 0 or any other
 * value picks a different title, and type 1 also relabels the bind button. A non-null code
 * overrides all of this: it puts the code in the text field and relabels the button. Clicks on the
 * two buttons are forwarded to the ClickListenerInterface set through setClicklistener; the dialog
 * neither checks the input nor dismisses itself.
 */
package com.box.aiqu.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.box.aiqu.R;

public class WancmsDialog extends AlertDialog {
    Button dialog_cancel;
    Button dialog_bind;
    private EditText editText;
    /**
     * Must be set before either button is clicked, because onClick calls it without a null check.
     */
    private ClickListenerInterface clickListenerInterface;
    private Context context;
    /**
     * Stays 0 when the first constructor is used, which selects the second title.
     */
    private int type;
    private String code;

    public interface ClickListenerInterface {

        public void doCancel();

        public void doBind(String editText);

    }

    public WancmsDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Shows a gift code (when code is not null) for copying with the bind button.
     */
    public WancmsDialog(Context context, String code, int type) {
        super(context);
        this.context = context;
        this.code = code;
        this.type = type;
    }

    public WancmsDialog(Context context, int themeResId, int type) {
        super(context, themeResId);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before content is added, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.aiqu_nike_dialog, null);
        setContentView(view);
        editText = (EditText) view.findViewById(R.id.dialog_et);
        dialog_cancel = (Button) view.findViewById(R.id.dialog_btn_ignore);
        dialog_bind = (Button) view.findViewById(R.id.btn_change);

        dialog_cancel.setOnClickListener(new clickListener());
        dialog_bind.setOnClickListener(new clickListener());
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        if (type == 1) {
            tv_title.setText("添加小号");
            dialog_bind.setText("添加");
        } else if (type == 0) {
            tv_title.setText("修改昵称");
        } else {
            tv_title.setText("修改小号昵称");
        }
        // Checked after the type branch, so a code always replaces the title chosen by type.
        if (code != null) {
            tv_title.setText("礼包码");
            editText.setText(code);
            dialog_bind.setText("复制");
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Buttons are matched by id. doBind receives the field's current text, which may be
            // empty.
            if (id == dialog_cancel.getId()) {
                clickListenerInterface.doCancel();
            }
            if (id == dialog_bind.getId()) {
                clickListenerInterface.doBind(editText.getText().toString());
            }
        }
    }
}
