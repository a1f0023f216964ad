/*
 * Wires a tee sheet header row's views into its holder and releases them again. The constructor
 * looks up each required view by id inside the given source view and stores it in the matching
 * holder field, and unbind() nulls those same fields. The holder keeps the views until unbind
 * runs, and unbind may run only once per binding.
 */
package com.normevo.outrigger.adapters.newteesheet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.normevo.outrigger.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TeeSheetListView$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can reach the holder; it is set to null once unbind has run, which marks
   * the binding as cleared.
   */
  private TeeSheetListView.HeaderHolder target;

  public TeeSheetListView$HeaderHolder_ViewBinding(TeeSheetListView.HeaderHolder target, View source) {
    this.target = target;

    target.linHeader = Utils.findRequiredViewAsType(source, R.id.linHeader, "field 'linHeader'", LinearLayout.class);
    target.txtTimeSlotTeeTime = Utils.findRequiredViewAsType(source, R.id.txtTimeSlotTeeTime, "field 'txtTimeSlotTeeTime'", TextView.class);
    target.relAllViews = Utils.findRequiredViewAsType(source, R.id.relAllViews, "field 'relAllViews'", RelativeLayout.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    // These two views are stored as plain View, with no type cast.
    target.viewBlockSlot = Utils.findRequiredView(source, R.id.viewBlockSlot, "field 'viewBlockSlot'");
    target.viewBlockTime = Utils.findRequiredView(source, R.id.viewBlockTime, "field 'viewBlockTime'");
    target.cardViewParent = Utils.findRequiredViewAsType(source, R.id.cardViewParent, "field 'cardViewParent'", CardView.class);
    target.relRoot = Utils.findRequiredViewAsType(source, R.id.relRoot, "field 'relRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TeeSheetListView.HeaderHolder target = this.target;
    // A second unbind call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linHeader = null;
    target.txtTimeSlotTeeTime = null;
    target.relAllViews = null;
    target.linRoot = null;
    target.viewBlockSlot = null;
    target.viewBlockTime = null;
    target.cardViewParent = null;
    target.relRoot = null;
  }
}
