/*
 * Connects HomeFragment's view fields to the views in its inflated layout and releases them again,
 * using the ButterKnife Unbinder contract. The constructor looks up each id under the source view
 * and assigns the cast result to the matching field. unbind nulls the same fields and may run only
 * once per binding. Every field set in the constructor is also cleared in unbind, so adding or
 * removing a view means changing both methods together.
 */
package com.normevo.outrigger.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.outrigger.R;
import com.normevo.outrigger.customviews.AnyTextView;

public class HomeFragment_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private HomeFragment target;

    /**
     * source is the root view the ids are searched under; the binding touches views, so it has to
     * run on the UI thread.
     */
    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source)
    {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is absent under source or the
        // view cannot be cast to the given class. A layout without one of these ids therefore
        // breaks binding at once instead of leaving a null field.
        target.imgZero = Utils.findRequiredViewAsType(source, R.id.imgZero, "field 'imgZero'", ImageView.class);
        target.txtZero = Utils.findRequiredViewAsType(source, R.id.txtZero, "field 'txtZero'", AnyTextView.class);
        target.linZero = Utils.findRequiredViewAsType(source, R.id.linZero, "field 'linZero'", LinearLayout.class);
        target.imgOne = Utils.findRequiredViewAsType(source, R.id.imgOne, "field 'imgOne'", ImageView.class);
        target.txtOne = Utils.findRequiredViewAsType(source, R.id.txtOne, "field 'txtOne'", AnyTextView.class);
        target.linOne = Utils.findRequiredViewAsType(source, R.id.linOne, "field 'linOne'", LinearLayout.class);
        target.imgTwo = Utils.findRequiredViewAsType(source, R.id.imgTwo, "field 'imgTwo'", ImageView.class);
        target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txtTwo, "field 'txtTwo'", AnyTextView.class);
        target.linTwo = Utils.findRequiredViewAsType(source, R.id.linTwo, "field 'linTwo'", LinearLayout.class);
        target.imgThree = Utils.findRequiredViewAsType(source, R.id.imgThree, "field 'imgThree'", ImageView.class);
        target.txtThree = Utils.findRequiredViewAsType(source, R.id.txtThree, "field 'txtThree'", AnyTextView.class);
        target.linThree = Utils.findRequiredViewAsType(source, R.id.linThree, "field 'linThree'", LinearLayout.class);
        target.linWelcomeNote = Utils.findRequiredViewAsType(source, R.id.linWelcomeNote, "field 'linWelcomeNote'", LinearLayout.class);
        target.txtWelcomeNote = Utils.findRequiredViewAsType(source, R.id.txtWelcomeNote, "field 'txtWelcomeNote'", AnyTextView.class);
        target.imgDefaultBanner = Utils.findRequiredViewAsType(source, R.id.imgDefaultBanner, "field 'imgDefaultBanner'", ImageView.class);
        target.relBanners = Utils.findRequiredViewAsType(source, R.id.relBanners, "field 'relBanners'", RelativeLayout.class);
        // Bound as a ProgressBar despite the img prefix; the class argument, not the field name,
        // decides the cast.
        target.imgProgressBar = Utils.findRequiredViewAsType(source, R.id.imgProgressBar, "field 'imgProgressBar'", ProgressBar.class);
        target.imgMic = Utils.findRequiredViewAsType(source, R.id.imgMic, "field 'imgMic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // The field is copied to a local so it can be nulled first and the view fields still
        // cleared through the local.
        HomeFragment target = this.target;
        if (target == null)
        {
            // A second unbind on the same binding fails here rather than silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references lets the views be collected once nothing else holds them, even
        // while the fragment object lives on.
        target.imgZero = null;
        target.txtZero = null;
        target.linZero = null;
        target.imgOne = null;
        target.txtOne = null;
        target.linOne = null;
        target.imgTwo = null;
        target.txtTwo = null;
        target.linTwo = null;
        target.imgThree = null;
        target.txtThree = null;
        target.linThree = null;
        target.linWelcomeNote = null;
        target.txtWelcomeNote = null;
        target.imgDefaultBanner = null;
        target.relBanners = null;
        target.imgProgressBar = null;
        target.imgMic = null;
    }
}
