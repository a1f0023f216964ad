/*
 * Connects OfflineContentWebPageFragment's annotated fields to views in its inflated layout and
 * clears them again. The constructor looks up each view by id and assigns it to the fragment;
 * unbind nulls those fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.normevo.outrigger.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.outrigger.R;

public class OfflineContentWebPageFragment_ViewBinding implements Unbinder {
  private OfflineContentWebPageFragment target;

  public OfflineContentWebPageFragment_ViewBinding(OfflineContentWebPageFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change must keep these ids and view classes.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.txtAttachments = Utils.findRequiredViewAsType(source, R.id.txtAttachments, "field 'txtAttachments'", TextView.class);
    target.listHorizontalLocations = Utils.findRequiredViewAsType(source, R.id.listHorizontalLocations, "field 'listHorizontalLocations'", RecyclerView.class);
    target.linHorizontalLocations = Utils.findRequiredViewAsType(source, R.id.linHorizontalLocations, "field 'linHorizontalLocations'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OfflineContentWebPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.txtAttachments = null;
    target.listHorizontalLocations = null;
    target.linHorizontalLocations = null;
  }
}
