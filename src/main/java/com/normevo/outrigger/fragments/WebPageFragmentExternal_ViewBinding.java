/*
 * Fills the five view fields of WebPageFragmentExternal from an inflated layout and sets them back
 * to null on unbind. Each id is looked up under the given root view, failing with the quoted field
 * name if it is absent or of the wrong type.
 */
package com.normevo.outrigger.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.outrigger.R;

public class WebPageFragmentExternal_ViewBinding implements Unbinder {
  private WebPageFragmentExternal target;

  public WebPageFragmentExternal_ViewBinding(WebPageFragmentExternal target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.navigateBack = Utils.findRequiredViewAsType(source, R.id.navigateBack, "field 'navigateBack'", ImageView.class);
    target.navigateForward = Utils.findRequiredViewAsType(source, R.id.navigateForward, "field 'navigateForward'", ImageView.class);
    target.relWpNavigation = Utils.findRequiredViewAsType(source, R.id.relWpNavigation, "field 'relWpNavigation'", RelativeLayout.class);
    // viewDivider needs no type check because its field is a plain View.
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    WebPageFragmentExternal target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.navigateBack = null;
    target.navigateForward = null;
    target.relWpNavigation = null;
    target.viewDivider = null;
  }
}
