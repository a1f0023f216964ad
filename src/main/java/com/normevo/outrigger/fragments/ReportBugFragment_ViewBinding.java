/*
 * Connects ReportBugFragment's subject field, description field and submit button to views in its
 * layout, and routes submit clicks to the fragment's no-argument onClick. The button is also kept
 * in its own field so unbind can remove its listener after clearing the fragment's fields; a
 * second unbind throws IllegalStateException.
 */
package com.normevo.outrigger.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevo.outrigger.R;
import com.normevo.outrigger.customviews.AnyButtonView;
import com.normevo.outrigger.customviews.AnyEditTextView;

public class ReportBugFragment_ViewBinding implements Unbinder {
  private ReportBugFragment target;

  /**
   * Kept separately because unbind nulls the fragment's button field but must still detach the
   * listener.
   */
  private View viewBtnSubmit;

  public ReportBugFragment_ViewBinding(final ReportBugFragment target, View source) {
    this.target = target;

    View view;
    target.edtBugSubject = Utils.findRequiredViewAsType(source, R.id.edtBugSubject, "field 'edtBugSubject'", AnyEditTextView.class);
    target.edtBugDescription = Utils.findRequiredViewAsType(source, R.id.edtBugDescription, "field 'edtBugDescription'", AnyEditTextView.class);
    // Found as a plain view first so the same lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AnyButtonView.class);
    viewBtnSubmit = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which stops one tap from filing the
    // report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReportBugFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtBugSubject = null;
    target.edtBugDescription = null;
    target.btnSubmit = null;

    // Removing the listener drops its reference to the fragment, so a destroyed view cannot call
    // back into it.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
