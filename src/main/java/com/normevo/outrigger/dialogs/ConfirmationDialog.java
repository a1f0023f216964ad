/*
 * Dialog fragment that inflates its layout and closes itself when Ok is pressed, reporting nothing
 * to its caller.
 */
package com.normevo.outrigger.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.normevo.outrigger.R;
import com.normevo.outrigger.dialogs.abstracts.BaseDialog;

/**
 * A short confirmation message with an Ok button that closes it.
 */
public class ConfirmationDialog extends BaseDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the title bar while the dialog's content is still being created; when the fragment
        // is shown embedded, getDialog() is null and the step is skipped.
        if (getDialog() != null) getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_confirmation, container, false);
        view.findViewById(R.id.btnConfirmationOk).setOnClickListener(v -> dismiss());
        return view;
    }
}
