/*
 * Declares a web view with back and forward arrows in a navigation bar; it adds no code, so
 * nothing here loads a page or moves through history.
 */
package com.normevo.outrigger.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.normevo.outrigger.fragments.abstracts.BaseFragment;

/**
 * A web page for outside links: only the views its binding fills.
 */
public class WebPageFragmentExternal extends BaseFragment {

    WebView webView;
    ImageView navigateBack;
    ImageView navigateForward;
    RelativeLayout relWpNavigation;
    View viewDivider;
}
