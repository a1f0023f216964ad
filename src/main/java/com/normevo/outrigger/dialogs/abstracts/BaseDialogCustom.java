/*
 * Base dialog that the user cannot cancel with the back key or an outside touch. It has no title
 * bar and a transparent window background, so each subclass's own layout gives all of its look.
 */
package com.normevo.outrigger.dialogs.abstracts;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class BaseDialogCustom extends Dialog
{

    public BaseDialogCustom(Context context)
    {
        super(context);
        setCancelable(false);
        // The window feature has to be requested before any content view is set, which is why it
        // happens here in the constructor.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
