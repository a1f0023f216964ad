/*
 * Gives each dialog the app-wide theme and theme manager, copied from BaseApplication's static
 * fields in onAttach, so subclasses can use both from then on.
 */
package com.normevo.outrigger.dialogs.abstracts;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.normevo.outrigger.BaseApplication;
import com.normevo.outrigger.theme.Theme;
import com.normevo.outrigger.theme.ThemeManager;

/**
 * Base of the app's dialog fragments: gives them the club theme and its ThemeManager.
 */
public class BaseDialog extends DialogFragment {
    protected Theme theme;
    protected ThemeManager themeManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields are read again at every attach and are null before the first one.
        theme = BaseApplication.theme;
        themeManager = BaseApplication.themeManager;
    }
}
