/*
 * Dialog fragment filled from its argument Bundle in onCreateView. Call setCallBack before the
 * buttons can be pressed, or presses only close the dialog. Both buttons close the dialog first
 * and then notify the callback, so the callback runs after dismiss has been asked for.
 */
package com.normevo.outrigger.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.normevo.outrigger.R;
import com.normevo.outrigger.callbacks.OnClickListener;
import com.normevo.outrigger.dialogs.abstracts.BaseDialog;
import com.normevo.outrigger.utils.Utilities;

/**
 * A message with an okay and a cancel button, from the arguments "title", "info", "okay_info" and
 * "cancel_info"; an empty title or cancel text hides that part. Each button tells the callback
 * and closes the dialog.
 */
public class GenericConfirmationDialog extends BaseDialog {
    /**
     * May stay null; each button checks it before calling.
     */
    private OnClickListener callBack;

    public void setCallBack(OnClickListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_generic_confirmation, container, false);
        // Missing arguments become an empty Bundle, so every getString below returns null instead
        // of failing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        TextView txtInfo = view.findViewById(R.id.txtInfo);
        Button btnOk = view.findViewById(R.id.btnOk);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        String title = args.getString("title");
        String cancel = args.getString("cancel_info");
        txtTitle.setText(title);
        txtTitle.setVisibility(Utilities.notNullOrEmpty(title) ? View.VISIBLE : View.GONE);
        txtInfo.setText(args.getString("info"));
        btnOk.setText(args.getString("okay_info"));
        btnCancel.setText(cancel);
        btnCancel.setVisibility(Utilities.notNullOrEmpty(cancel) ? View.VISIBLE : View.GONE);
        btnOk.setOnClickListener(v -> {
            // Dismissing first means the dialog is already closing when onOkayPressed runs, so the
            // callback can safely show another dialog or change screens.
            dismiss();
            if (callBack != null) callBack.onOkayPressed();
        });
        btnCancel.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) callBack.onCancelledPressed();
        });
        return view;
    }
}
