package com.normevo.outrigger.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.c_2;

import com.normevo.outrigger.R;
import com.normevo.outrigger.customviews.AnyTextView;

/**
 * Binds HomeFragment's view fields from the inflated layout and clears them again in unbind. Every
 * field set in the constructor must also be nulled in unbind, or the fragment keeps references to
 * views that are gone.
 */
public class HomeFragment_ViewBinding implements Unbinder
{
    private HomeFragment target;

    /**
     * Must run on the main thread, because it reads views from the inflated source.
     */
    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source)
    {
        this.target = target;

        target.imgZero = c_2.c(source, R.id.imgZero, "field 'imgZero'", ImageView.class);
        target.txtZero = c_2.c(source, R.id.txtZero, "field 'txtZero'", AnyTextView.class);
        target.linZero = c_2.c(source, R.id.linZero, "field 'linZero'", LinearLayout.class);
        target.imgOne = c_2.c(source, R.id.imgOne, "field 'imgOne'", ImageView.class);
        target.txtOne = c_2.c(source, R.id.txtOne, "field 'txtOne'", AnyTextView.class);
        target.linOne = c_2.c(source, R.id.linOne, "field 'linOne'", LinearLayout.class);
        target.imgTwo = c_2.c(source, R.id.imgTwo, "field 'imgTwo'", ImageView.class);
        target.txtTwo = c_2.c(source, R.id.txtTwo, "field 'txtTwo'", AnyTextView.class);
        target.linTwo = c_2.c(source, R.id.linTwo, "field 'linTwo'", LinearLayout.class);
        target.imgThree = c_2.c(source, R.id.imgThree, "field 'imgThree'", ImageView.class);
        target.txtThree = c_2.c(source, R.id.txtThree, "field 'txtThree'", AnyTextView.class);
        target.linThree = c_2.c(source, R.id.linThree, "field 'linThree'", LinearLayout.class);
        target.linWelcomeNote = c_2.c(source, R.id.linWelcomeNote, "field 'linWelcomeNote'", LinearLayout.class);
        target.txtWelcomeNote = c_2.c(source, R.id.txtWelcomeNote, "field 'txtWelcomeNote'", AnyTextView.class);
        target.imgDefaultBanner = c_2.c(source, R.id.imgDefaultBanner, "field 'imgDefaultBanner'", ImageView.class);
        target.relBanners = c_2.c(source, R.id.relBanners, "field 'relBanners'", RelativeLayout.class);
        target.imgProgressBar = c_2.c(source, R.id.imgProgressBar, "field 'imgProgressBar'", ProgressBar.class);
        target.imgMic = c_2.c(source, R.id.imgMic, "field 'imgMic'", ImageView.class);
    }

    /**
     * A binding can be cleared only once.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        HomeFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so a second call fails on the check above
        // instead of running again.
        this.target = null;

        // After this point the fragment's view fields are null; fragment code that runs later must
        // not dereference them.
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
