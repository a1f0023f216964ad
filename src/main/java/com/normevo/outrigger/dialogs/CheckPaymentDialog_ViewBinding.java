/*
 * Binds CheckPaymentDialog's annotated view fields to an inflated layout for ButterKnife. The
 * constructor looks up each view id in the source view and assigns it to the matching
 * package-private field on the dialog. unbind clears the fields again and can be called only once.
 * The ids and view types here must match the @BindView fields in CheckPaymentDialog.
 */
package com.normevo.outrigger.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.outrigger.R;
import com.normevo.outrigger.customviews.AnyButtonView;
import com.normevo.outrigger.customviews.AnyEditTextView;
import com.normevo.outrigger.customviews.AnyTextView;

public class CheckPaymentDialog_ViewBinding implements Unbinder {
  private CheckPaymentDialog target;

  /**
   * Each lookup fails with an exception if a required view is missing from the layout or has a
   * different type, so every id must exist in dialog_check_payment.
   */
  @UiThread
  public CheckPaymentDialog_ViewBinding(CheckPaymentDialog target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_Title, "field 'txtTitle'", TextView.class);
    target.imgSad = Utils.findRequiredViewAsType(source, R.id.img_sad, "field 'imgSad'", ImageView.class);
    target.imgHappy = Utils.findRequiredViewAsType(source, R.id.img_happy, "field 'imgHappy'", ImageView.class);
    target.edtComments = Utils.findRequiredViewAsType(source, R.id.edt_comments, "field 'edtComments'", AnyEditTextView.class);
    target.lblTip = Utils.findRequiredViewAsType(source, R.id.lbl_tip, "field 'lblTip'", AnyTextView.class);
    target.txtPaymentAmt = Utils.findRequiredViewAsType(source, R.id.txt_payment_amt, "field 'txtPaymentAmt'", AnyEditTextView.class);
    target.btnTip1 = Utils.findRequiredViewAsType(source, R.id.btn_tip1, "field 'btnTip1'", AnyButtonView.class);
    target.btnTip2 = Utils.findRequiredViewAsType(source, R.id.btn_tip2, "field 'btnTip2'", AnyButtonView.class);
    target.btnTip3 = Utils.findRequiredViewAsType(source, R.id.btn_tip3, "field 'btnTip3'", AnyButtonView.class);
    target.btnPayNow = Utils.findRequiredViewAsType(source, R.id.btn_pay_now, "field 'btnPayNow'", AnyButtonView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", AnyButtonView.class);
    target.linTip = Utils.findRequiredViewAsType(source, R.id.lin_tip, "field 'linTip'", LinearLayout.class);
    target.linBackround = Utils.findRequiredViewAsType(source, R.id.lin_backround, "field 'linBackround'", LinearLayout.class);
    target.linRemarksParent = Utils.findRequiredViewAsType(source, R.id.lin_remarks_parent, "field 'linRemarksParent'", LinearLayout.class);
    target.linTipButtons = Utils.findRequiredViewAsType(source, R.id.lin_tip_buttons, "field 'linTipButtons'", LinearLayout.class);
    target.ackMessage = Utils.findRequiredViewAsType(source, R.id.ack_message, "field 'ackMessage'", AnyTextView.class);
  }

  /**
   * Releases the view references so the dialog does not keep the layout alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheckPaymentDialog target = this.target;
    // A second call to unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated call fails at the check
    // above instead of clearing the fields twice.
    this.target = null;

    target.txtTitle = null;
    target.imgSad = null;
    target.imgHappy = null;
    target.edtComments = null;
    target.lblTip = null;
    target.txtPaymentAmt = null;
    target.btnTip1 = null;
    target.btnTip2 = null;
    target.btnTip3 = null;
    target.btnPayNow = null;
    target.btnCancel = null;
    target.linTip = null;
    target.linBackround = null;
    target.linRemarksParent = null;
    target.linTipButtons = null;
    target.ackMessage = null;
  }
}
