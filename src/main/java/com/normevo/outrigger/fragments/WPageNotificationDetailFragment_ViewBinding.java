/*
 * Connects the seven @BindView fields of WPageNotificationDetailFragment to views in an inflated
 * layout and can clear them again. ButterKnife.bind in the fragment's onCreateView builds this
 * object with the root view, and the constructor looks each id up under that root. unbind sets the
 * same fields back to null.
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

public class WPageNotificationDetailFragment_ViewBinding implements Unbinder {
  private WPageNotificationDetailFragment target;

  public WPageNotificationDetailFragment_ViewBinding(WPageNotificationDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    // viewDivider is a plain View field, so no type check is needed.
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.navigateBack = Utils.findRequiredViewAsType(source, R.id.navigateBack, "field 'navigateBack'", ImageView.class);
    target.navigateForward = Utils.findRequiredViewAsType(source, R.id.navigateForward, "field 'navigateForward'", ImageView.class);
    target.relWpNavigation = Utils.findRequiredViewAsType(source, R.id.relWpNavigation, "field 'relWpNavigation'", RelativeLayout.class);
    target.relBackground = Utils.findRequiredViewAsType(source, R.id.rel_background, "field 'relBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WPageNotificationDetailFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.viewDivider = null;
    target.navigateBack = null;
    target.navigateForward = null;
    target.relWpNavigation = null;
    target.relBackground = null;
  }
}
