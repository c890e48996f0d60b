/*
 * Dialog fragment that edits one text field of the sell form. showDialog builds it from a Bundle
 * and shows it on the given transaction. onCreateView applies the title, hint, maximum length and
 * prefilled text from that Bundle. The confirm button checks the trimmed text against the minimum
 * length, then passes it to the listener and dismisses. The listener is a plain field and is not
 * saved with the fragment's state, so a recreated dialog has none and confirming then only
 * dismisses.
 */
package com.box.aiqu.activity.deal.TradeSell;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.box.aiqu.R;

/**
 * Text input for the sell form. Arguments: "title", "hint", "inputmin", "inputmax" and the
 * current "content"; the text goes back through OnInputCompleteListener.
 */
public class DialogDealSellInput extends DialogFragment {

    public interface OnInputCompleteListener {
        void onInputComplete(String content);
    }

    private OnInputCompleteListener listener;

    public void setListener(OnInputCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * show(transaction, tag) commits the given transaction, so the caller passes an uncommitted
     * one. The dialog is returned so the listener can be set after showing; the click handler
     * reads the field only at click time.
     */
    public static DialogDealSellInput showDialog(FragmentTransaction transaction, Bundle bundle) {
        DialogDealSellInput dialog = new DialogDealSellInput();
        dialog.setArguments(bundle);
        dialog.show(transaction, DialogDealSellInput.class.getName());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_deal_sell_input, container, false);
        // Done in onCreateView because the dialog's content view is set after this returns, and
        // window features must be requested before that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle args = getArguments();
        // Bundle.getInt returns 0 for a missing key, so without inputmin any text passes, even
        // empty text.
        final int inputMin = args.getInt("inputmin");
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString("title"));
        final EditText editContent = view.findViewById(R.id.edit_content);
        editContent.setHint(args.getString("hint"));
        // The filters are set before the prefilled text, so a longer content argument is cut to
        // inputmax characters. A missing inputmax reads as 0.
        editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(args.getInt("inputmax"))});
        if (args.getString("content") != null) {
            editContent.setText(args.getString("content"));
        }
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editContent.getText().toString().trim();
                // Measured after trim. For example, with inputmin 5, the input "  ab  " counts as
                // 2 characters, so the toast shows and the dialog stays open.
                if (content.length() < inputMin) {
                    Toast.makeText(getActivity(), "至少输入" + inputMin + "个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    listener.onInputComplete(content);
                }
                dismiss();
            }
        });
        return view;
    }
}
