/*
 * Wires the views of the add-feed layout into AddFeedFragment's fields and later releases them.
 * The constructor looks up each view in the given root by its R.id and stores it on the target, so
 * every listed id must exist in the inflated layout. Butter Knife's Utils reports a missing view,
 * or a view of another class than the one requested, with an exception that names the field.
 * unbind() clears the same fields and drops the target, so one instance covers one view lifetime:
 * it is built after the layout exists and unbound once, and a second unbind() throws.
 */
package com.normevo.outrigger.newdesign.front.feed.addfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.outrigger.R;
import com.normevo.outrigger.customviews.AnyButtonView;
import com.normevo.outrigger.customviews.AnyEditTextView;
import com.normevo.outrigger.customviews.AnyTextView;
import com.normevo.outrigger.customviews.AnyTextViewNoBg;
import com.normevo.outrigger.customviews.SwitchPlus;

/**
 * Bound to the single fragment instance passed to its constructor; it never switches to another
 * target.
 */
public class AddFeedFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here as its marker that the
   * bindings are already cleared.
   */
  private AddFeedFragment target;

  /**
   * source is the root view searched for each id. Fields are assigned in the listed order, so if a
   * lookup throws, the fields assigned before it stay set and the rest keep their old values.
   */
  public AddFeedFragment_ViewBinding(AddFeedFragment target, View source) {
    this.target = target;

    // Each typed lookup both finds the view and checks its class, so switching a widget in the
    // layout from AnyTextView to a plain TextView breaks this line unless the class here changes
    // too.
    target.lblPostTitle = Utils.findRequiredViewAsType(source, R.id.lblPostTitle, "field 'lblPostTitle'", AnyTextView.class);
    target.edtPostTitle = Utils.findRequiredViewAsType(source, R.id.edtPostTitle, "field 'edtPostTitle'", AnyEditTextView.class);
    target.lblDescription = Utils.findRequiredViewAsType(source, R.id.lblDescription, "field 'lblDescription'", AnyTextView.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", AnyEditTextView.class);
    target.btnAddPhoto = Utils.findRequiredViewAsType(source, R.id.btnAddPhoto, "field 'btnAddPhoto'", AnyButtonView.class);
    target.linSearchBar = Utils.findRequiredViewAsType(source, R.id.linSearchBar, "field 'linSearchBar'", LinearLayout.class);
    target.btnSubmitFeed = Utils.findRequiredViewAsType(source, R.id.btnSubmitFeed, "field 'btnSubmitFeed'", AnyButtonView.class);
    target.imgPick = Utils.findRequiredViewAsType(source, R.id.imgPick, "field 'imgPick'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    target.relRoot2 = Utils.findRequiredViewAsType(source, R.id.relRoot2, "field 'relRoot2'", RelativeLayout.class);
    target.pickerGeneral = Utils.findRequiredViewAsType(source, R.id.pickerGeneral, "field 'pickerGeneral'", LinearLayout.class);
    // relRoot1 is requested as a LinearLayout, unlike relRoot2 which is a RelativeLayout, so the
    // layout element with this id must be a LinearLayout despite its name.
    target.relRoot1 = Utils.findRequiredViewAsType(source, R.id.relRoot1, "field 'relRoot1'", LinearLayout.class);
    target.lblTypes = Utils.findRequiredViewAsType(source, R.id.lblTypes, "field 'lblTypes'", AnyTextView.class);
    // edtType is looked up as AnyTextViewNoBg, while the other edt fields are AnyEditTextView.
    target.edtType = Utils.findRequiredViewAsType(source, R.id.edtType, "field 'edtType'", AnyTextViewNoBg.class);
    target.activeFeed = Utils.findRequiredViewAsType(source, R.id.activeFeed, "field 'activeFeed'", SwitchPlus.class);
    target.activeFeedPref = Utils.findRequiredViewAsType(source, R.id.activeFeedPref, "field 'activeFeedPref'", LinearLayout.class);
    target.txtExpireTab = Utils.findRequiredViewAsType(source, R.id.txtExpireTab, "field 'txtExpireTab'", AnyTextView.class);
    target.txtActiveIndefinitelyTab = Utils.findRequiredViewAsType(source, R.id.txtActiveIndefinitelyTab, "field 'txtActiveIndefinitelyTab'", AnyTextView.class);
    // These view* tab fields use the untyped findRequiredView, so any View subclass with these ids
    // is accepted.
    target.viewExpireTab = Utils.findRequiredView(source, R.id.viewExpireTab, "field 'viewExpireTab'");
    target.viewTxtActiveIndefinitelyTab = Utils.findRequiredView(source, R.id.viewTxtActiveIndefinitelyTab, "field 'viewTxtActiveIndefinitelyTab'");
    target.activeFeedDateTime = Utils.findRequiredViewAsType(source, R.id.activeFeedDateTime, "field 'activeFeedDateTime'", LinearLayout.class);
    target.txtActiveFeedDate = Utils.findRequiredViewAsType(source, R.id.txtActiveFeedDate, "field 'txtActiveFeedDate'", AnyTextView.class);
    target.imgCrossActiveFeedDate = Utils.findRequiredViewAsType(source, R.id.imgCrossActiveFeedDate, "field 'imgCrossActiveFeedDate'", ImageView.class);
    target.txtActiveFeedTime = Utils.findRequiredViewAsType(source, R.id.txtActiveFeedTime, "field 'txtActiveFeedTime'", AnyTextView.class);
    target.imgCrossActiveFeedTime = Utils.findRequiredViewAsType(source, R.id.imgCrossActiveFeedTime, "field 'imgCrossActiveFeedTime'", ImageView.class);
    target.pinToTopFeed = Utils.findRequiredViewAsType(source, R.id.pinToTopFeed, "field 'pinToTopFeed'", SwitchPlus.class);
    target.pinToTopPref = Utils.findRequiredViewAsType(source, R.id.pinToTopPref, "field 'pinToTopPref'", LinearLayout.class);
    target.txtUnPinTab = Utils.findRequiredViewAsType(source, R.id.txtUnPinTab, "field 'txtUnPinTab'", AnyTextView.class);
    target.txtPinToTopIndefinitelyTab = Utils.findRequiredViewAsType(source, R.id.txtPinToTopIndefinitelyTab, "field 'txtPinToTopIndefinitelyTab'", AnyTextView.class);
    target.viewUnPinTab = Utils.findRequiredView(source, R.id.viewUnPinTab, "field 'viewUnPinTab'");
    target.viewTxtPinToTopIndefinitelyTab = Utils.findRequiredView(source, R.id.viewTxtPinToTopIndefinitelyTab, "field 'viewTxtPinToTopIndefinitelyTab'");
    target.pinToTopDateTime = Utils.findRequiredViewAsType(source, R.id.pinToTopDateTime, "field 'pinToTopDateTime'", LinearLayout.class);
    target.txtPinToTopDate = Utils.findRequiredViewAsType(source, R.id.txtPinToTopDate, "field 'txtPinToTopDate'", AnyTextView.class);
    target.imgCrossPinToTopDate = Utils.findRequiredViewAsType(source, R.id.imgCrossPinToTopDate, "field 'imgCrossPinToTopDate'", ImageView.class);
    target.txtPinToTopTime = Utils.findRequiredViewAsType(source, R.id.txtPinToTopTime, "field 'txtPinToTopTime'", AnyTextView.class);
    target.imgCrossPinToTopTime = Utils.findRequiredViewAsType(source, R.id.imgCrossPinToTopTime, "field 'imgCrossPinToTopTime'", ImageView.class);
    target.generatePushNotification = Utils.findRequiredViewAsType(source, R.id.generatePushNotification, "field 'generatePushNotification'", SwitchPlus.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is nulled, so the fields below can still
    // be cleared through it.
    AddFeedFragment target = this.target;
    // On a second call target is already null, so it throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment holding on to the destroyed view hierarchy. Fragment
    // code that reads these fields after unbind() gets null.
    target.lblPostTitle = null;
    target.edtPostTitle = null;
    target.lblDescription = null;
    target.edtDescription = null;
    target.btnAddPhoto = null;
    target.linSearchBar = null;
    target.btnSubmitFeed = null;
    target.imgPick = null;
    target.imgDelete = null;
    target.relRoot2 = null;
    target.pickerGeneral = null;
    target.relRoot1 = null;
    target.lblTypes = null;
    target.edtType = null;
    target.activeFeed = null;
    target.activeFeedPref = null;
    target.txtExpireTab = null;
    target.txtActiveIndefinitelyTab = null;
    target.viewExpireTab = null;
    target.viewTxtActiveIndefinitelyTab = null;
    target.activeFeedDateTime = null;
    target.txtActiveFeedDate = null;
    target.imgCrossActiveFeedDate = null;
    target.txtActiveFeedTime = null;
    target.imgCrossActiveFeedTime = null;
    target.pinToTopFeed = null;
    target.pinToTopPref = null;
    target.txtUnPinTab = null;
    target.txtPinToTopIndefinitelyTab = null;
    target.viewUnPinTab = null;
    target.viewTxtPinToTopIndefinitelyTab = null;
    target.pinToTopDateTime = null;
    target.txtPinToTopDate = null;
    target.imgCrossPinToTopDate = null;
    target.txtPinToTopTime = null;
    target.imgCrossPinToTopTime = null;
    target.generatePushNotification = null;
  }
}
