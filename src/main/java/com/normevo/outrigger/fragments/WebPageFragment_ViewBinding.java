/*
 * Fills the seven view fields of WebPageFragment from an inflated layout, including its
 * ProgressBar and loading ImageView, and sets them back to null on unbind. Lookups run under the
 * root view passed in. A missing id or a mismatched type fails with the quoted field name.
 */
package com.normevo.outrigger.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.outrigger.R;

public class WebPageFragment_ViewBinding implements Unbinder {
  private WebPageFragment target;

  public WebPageFragment_ViewBinding(WebPageFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.navigateBack = Utils.findRequiredViewAsType(source, R.id.navigateBack, "field 'navigateBack'", ImageView.class);
    target.navigateForward = Utils.findRequiredViewAsType(source, R.id.navigateForward, "field 'navigateForward'", ImageView.class);
    target.relWpNavigation = Utils.findRequiredViewAsType(source, R.id.relWpNavigation, "field 'relWpNavigation'", RelativeLayout.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    // The id img_web_loading is bound to the field loadingImageView; because the id and field
    // names differ, this mapping is kept only here.
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.img_web_loading, "field 'loadingImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebPageFragment target = this.target;
    // target also serves as the bound flag: it is null after the first unbind, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.navigateBack = null;
    target.navigateForward = null;
    target.relWpNavigation = null;
    target.viewDivider = null;
    target.progressBar = null;
    target.loadingImageView = null;
  }
}
