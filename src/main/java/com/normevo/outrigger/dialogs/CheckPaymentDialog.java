/*
 * Shows a payment-or-feedback dialog for a member check that arrives as JSON in the fragment
 * arguments, and hands the result to a callback. onCreate parses the check and decides whether tip
 * controls show and whether the dialog runs in signature mode. onCreateView inflates and binds the
 * views, then onViewCreated runs initViews, setEventListeners and applyTheme in that order. A tip
 * button writes a computed tip into the amount field, whose watcher recomputes the Pay label and
 * the tip field. The shared surveyFeedback object gathers the smiley remark and comments, and Pay
 * sends it inside a PaymentRequest or, in signature mode, as a copy on its own.
 */
package com.normevo.outrigger.dialogs;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.outrigger.R;
import com.normevo.outrigger.callbacks.OnItemClickCallback;
import com.normevo.outrigger.customviews.AnyButtonView;
import com.normevo.outrigger.customviews.AnyEditTextView;
import com.normevo.outrigger.customviews.AnyTextView;
import com.normevo.outrigger.customviews.Util;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.dialogs.abstracts.BaseDialog;
import com.normevo.outrigger.model.newdesign.openchecks.MemberCheck;
import com.normevo.outrigger.model.newdesign.openchecks.PaymentRequest;
import com.normevo.outrigger.model.newdesign.valetparking.SurveyFeedback;
import com.normevo.outrigger.utils.Utilities;

/**
 * Most setup reads check, so the dialog expects arguments that carry a CHECK_PAYMENT JSON string.
 */
public class CheckPaymentDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Parsed from the arguments; supplies the totals, the three tip percentages and the flags that
     * hide parts of the layout.
     */
    private MemberCheck check;
    /**
     * Receives the PaymentRequest or SurveyFeedback when Pay is tapped; while it is null, Pay only
     * hides the keyboard and the dialog stays open.
     */
    private OnItemClickCallback callback;

    @BindView(R.id.txt_Title)
    TextView txtTitle;
    @BindView(R.id.img_sad)
    ImageView imgSad;
    @BindView(R.id.img_happy)
    ImageView imgHappy;
    @BindView(R.id.edt_comments)
    AnyEditTextView edtComments;
    @BindView(R.id.lbl_tip)
    AnyTextView lblTip;
    @BindView(R.id.txt_payment_amt)
    AnyEditTextView txtPaymentAmt;
    @BindView(R.id.btn_tip1)
    AnyButtonView btnTip1;
    @BindView(R.id.btn_tip2)
    AnyButtonView btnTip2;
    @BindView(R.id.btn_tip3)
    AnyButtonView btnTip3;
    @BindView(R.id.btn_pay_now)
    AnyButtonView btnPayNow;
    @BindView(R.id.btn_cancel)
    AnyButtonView btnCancel;
    @BindView(R.id.lin_tip)
    LinearLayout linTip;
    @BindView(R.id.lin_backround)
    LinearLayout linBackround;
    @BindView(R.id.lin_remarks_parent)
    LinearLayout linRemarksParent;
    View view;
    /**
     * Its reference id is set to the check id in onCreate; the smiley and comment listeners fill
     * in remarks and comments.
     */
    SurveyFeedback surveyFeedback = new SurveyFeedback();
    /**
     * The last tip amount, set by a tip button or by parsing the amount field; Pay sends the field
     * value only when this is above zero.
     */
    private double tip;
    /**
     * Starts true, is replaced by the check's own flag, and is forced false in signature mode.
     */
    private boolean showTipDialog = true;
    /**
     * Taken from the arguments; it turns the Pay button into Submit and makes Pay send only the
     * feedback.
     */
    private boolean captureMemberSignature = false;
    @BindView(R.id.lin_tip_buttons)
    LinearLayout linTipButtons;
    @BindView(R.id.ack_message)
    AnyTextView ackMessage;

    public OnItemClickCallback getCallback() {
        return callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle bundle = getArguments();
            // A missing CHECK_PAYMENT string leaves check null and the tip flag at its default.
            String checkJson = bundle.getString("CHECK_PAYMENT");
            captureMemberSignature = bundle.getBoolean("CAPTURE_MEMBER_SIGNATURE");
            Gson gson = new Gson();
            if (checkJson != null) {
                check = gson.fromJson(checkJson, MemberCheck.class);
                surveyFeedback.setReferenceId(check.getCheckId());
                showTipDialog = check.isShowTipUI();
            }
            // Signature mode overrides the check's request to show the tip section.
            if (captureMemberSignature) {
                showTipDialog = false;
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(true);
        // Window features must be requested before the dialog's content is set, which is why this
        // happens here rather than after the view is created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_check_payment, container, false);
        // Fills the @BindView fields from the inflated layout through
        // CheckPaymentDialog_ViewBinding; those fields stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews reads check and the bound views, and setEventListeners sets the first Pay
        // label, so both need onCreate and onCreateView to have finished.
        initViews();
        setEventListeners();
        applyTheme();
    }

    private void applyTheme() {
        try {
            edtComments.setHintTextColor(getContext().getColor(R.color.text_3));
            txtPaymentAmt.setHintTextColor(getContext().getColor(R.color.text_3));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * percentage is a fraction of the grand total, not of the balance: 0.15 with a grand total of
     * 80 gives a tip of 12. Setting the text fires the amount watcher, so calculateTotal then
     * re-reads the tip from the field.
     */
    private void calculatePercentage(double percentage, MemberCheck obj) {
        try {
            tip = percentage * (obj.getGrandTotal());
            txtPaymentAmt.setText(Utilities.getCurrencyWithAmount(tip));

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * The Pay label is the balance (grand total less the paid amount) plus the typed tip; an empty
     * field is no tip. Commas become dots so decimal-comma input parses, e.g. "12,50" with a
     * balance of 80 gives 92.50. A parse failure is logged and leaves the label unchanged.
     */
    private void calculateTotal() {
        try {
            double total = check.getGrandTotal() - check.getPaidAmount();
            if (txtPaymentAmt.getText().toString().length() > 0) {
                String strPaymentAmount = txtPaymentAmt.getText().toString();
                strPaymentAmount = strPaymentAmount.replace(',', '.');
                total += Double.parseDouble(strPaymentAmount);
                // tip follows the field text, so typing in the field replaces any amount a tip
                // button put there.
                tip = Double.parseDouble(strPaymentAmount);
            } else {
                tip = 0;
            }
            setButtonText(total);
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * Turns a whole-number percentage into a fraction, so 15 becomes 0.15; zero or a negative
     * value gives 0, which means no tip.
     */
    private double getTipInPercentage(double tipPercentage) {
        if (tipPercentage > 0) {
            return tipPercentage / 100;
        }
        return 0.0;
    }

    /**
     * Highlights the pressed button, resets the other two, and computes the tip from that button's
     * percentage; only one button looks selected at a time.
     */
    private void handleTip(TIPS typeOfEvent) {
        try {
            switch (typeOfEvent) {
                case TIP_1:
                    setSelectedButton(btnTip1);
                    setDefaultButton(btnTip2);
                    setDefaultButton(btnTip3);
                    calculatePercentage(getTipInPercentage(check.getTipPercentage1()), check);
                    break;
                case TIP_2:
                    setSelectedButton(btnTip2);
                    setDefaultButton(btnTip1);
                    setDefaultButton(btnTip3);
                    calculatePercentage(getTipInPercentage(check.getTipPercentage2()), check);
                    break;
                case TIP_3:
                    setSelectedButton(btnTip3);
                    setDefaultButton(btnTip1);
                    setDefaultButton(btnTip2);
                    calculatePercentage(getTipInPercentage(check.getTipPercentage3()), check);
                    break;
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Styles the buttons and shows or hides the tip, acknowledgement and remarks sections
     * according to the check's flags.
     */
    private void initViews() {
        try {
            setDefaultButton(btnTip1);
            setDefaultButton(btnTip2);
            setDefaultButton(btnTip3);
            setGreenButton(btnPayNow);
            setRedButton(btnCancel);
            Util.setAllowedCharacters(txtPaymentAmt, getContext());
            if (showTipDialog) {
                linTip.setVisibility(View.VISIBLE);
                // Buttons whose percentage is not positive are hidden, so fewer than three may
                // show.
                showButtonTexts();
            } else {
                linTip.setVisibility(View.GONE);
            }


            // The title uses the palette's primary color as its background.
            themeManager.applyBackgroundColor(txtTitle, theme.getPalette().getPrimaryColor());
            themeManager.applyPrimaryFontColor(txtTitle);
            themeManager.applyBackgroundColor(linBackround);
            themeManager.applyCustomFontColor(txtPaymentAmt, "#000000");

            // The acknowledgement line appears only when the check carries a non-empty message.
            if (Utilities.notNullOrEmpty(check.getAcknowledgementMessage())) {
                ackMessage.setVisibility(View.VISIBLE);
                ackMessage.setText(check.getAcknowledgementMessage());
            } else {
                ackMessage.setVisibility(View.GONE);
            }

            // Without remarks and comments, the dialog is retitled "Confirmation".
            if (!check.isShowRemarksAndComments()) {
                linRemarksParent.setVisibility(View.GONE);
                edtComments.setVisibility(View.GONE);
                txtTitle.setText("Confirmation");
            }
            // Only the row of tip buttons is hidden here; the rest of the tip section stays
            // visible.
            if(!check.isShowTipButtons()){
                linTipButtons.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * In signature mode the label is always "Submit" and total is ignored; otherwise it shows the
     * formatted amount.
     */
    private void setButtonText(Double total) {
        try {
            if (captureMemberSignature)
                btnPayNow.setText("Submit");
            else
                btnPayNow.setText("Pay " + Utilities.getCurrencyWithAmount(total));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * The unselected style for a tip button; setSelectedButton applies the selected style.
     */
    private void setDefaultButton(Button btn) {
        try {
            btn.setBackground(Utilities.getDrawableForViews(btn.getContext(), R.drawable.ripple_choose_button_tip));
            themeManager.applyB1TextStyle(btn);
            themeManager.applyCustomFontColor(btn, "#000000");
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Attaches every listener, then sets the first Pay label once the listeners are in place.
     */
    private void setEventListeners() {

        // The two smileys act as a pair: tapping one colors it, resets the other to the primary
        // color, and records "Bad" or "Good" as the remark.
        imgSad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                themeManager.applyIconsColorFilter(imgSad, "#FF0000");
                themeManager.applyIconsColorFilter(imgHappy, theme.getPrimaryColor());
                surveyFeedback.setRemarks("Bad");
            }
        });
        imgHappy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                themeManager.applyIconsColorFilter(imgHappy, "#237F40");
                themeManager.applyIconsColorFilter(imgSad, theme.getPrimaryColor());
                surveyFeedback.setRemarks("Good");
            }
        });

        // Comments are copied into surveyFeedback after every edit, so Pay always sends the latest
        // text.
        edtComments.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                surveyFeedback.setComments(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        btnTip1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTip(TIPS.TIP_1);
            }
        });

        btnTip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTip(TIPS.TIP_2);
            }
        });

        btnTip3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTip(TIPS.TIP_3);
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.hideKeyboardEditText(getContext(), edtComments);
                dismiss();
            }
        });

        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Utilities.hideKeyboardEditText(getContext(), edtComments);
                    if (callback != null) {
                        if (captureMemberSignature) {
                            // In signature mode a remark is required: until a smiley is tapped,
                            // Submit does nothing and the dialog stays open.
                            if (Utilities.notNullOrEmpty(surveyFeedback.getRemarks())) {
                                // A new SurveyFeedback built from the reference id, remarks and
                                // comments is passed on, not the dialog's own object.
                                SurveyFeedback surveyFeedback2 = new SurveyFeedback(surveyFeedback.getReferenceId(), surveyFeedback.getRemarks(), surveyFeedback.getComments());
                                callback.onItemClicked(surveyFeedback2);
                                dismiss();
                            }
                        } else {
                            String strPaymentAmount = txtPaymentAmt.getText().toString();
                            strPaymentAmount = strPaymentAmount.replace(',', '.');
                            // The member id comes from the Configuration singleton. The amount is
                            // the field value with commas turned into dots when tip is positive,
                            // and 0 otherwise, e.g. "12,50" sends 12.5.
                            PaymentRequest paymentRequest = new PaymentRequest(Configuration.getInstance().getMember().getMemberId().intValue(), (tip > 0 ? Double.parseDouble(strPaymentAmount) : 0), surveyFeedback);
                            callback.onItemClicked(paymentRequest);
                            dismiss();
                        }
                    }
                } catch (NumberFormatException ex) {
                    Utilities.log(ex);

                }
            }
        });

        // Every change to the amount field recomputes the tip and the Pay label through
        // calculateTotal.
        txtPaymentAmt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                calculateTotal();
            }
        });
        // The first label shows the grand total minus the paid amount. Once the amount field
        // changes, calculateTotal adds the typed tip to it.
        setButtonText(check.getGrandTotal() - check.getPaidAmount());
    }

    /**
     * Must be called before Pay is tapped, or the result is not delivered.
     */
    public void setCallback(OnItemClickCallback callback) {
        this.callback = callback;
    }

    private void setGreenButton(Button btn) {
        try {
            btn.setBackground(Utilities.getDrawableForViews(btn.getContext(), R.drawable.ripple_common_green_btn));
            themeManager.applyB1TextStyle(btn);
            themeManager.applyCustomFontColor(btn, "#ffffff");
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    private void setRedButton(Button btn) {
        try {
            btn.setBackground(Utilities.getDrawableForViews(btn.getContext(), R.drawable.ripple_common_red_btn));
            themeManager.applyB1TextStyle(btn);
            themeManager.applyCustomFontColor(btn, "#ffffff");
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    private void setSelectedButton(Button btn) {
        try {
            btn.setBackground(Utilities.getDrawableForViews(btn.getContext(), R.drawable.ripple_choose_button_selection));
            themeManager.applyB1TextStyle(btn);
            themeManager.applyCustomFontColor(btn, "#ffffff");
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Tells handleTip which of the three tip buttons was pressed.
     */
    public enum TIPS {
        TIP_1,
        TIP_2,
        TIP_3
    }

    /**
     * Each button is labeled with its percentage followed by "%", or hidden when that percentage
     * is not positive.
     */
    private void showButtonTexts() {
        try {
            if (check.getTipPercentage1() > 0) {
                btnTip1.setText(check.getTipPercentage1() + "%");
            } else {
                btnTip1.setVisibility(View.GONE);
            }
            if (check.getTipPercentage2() > 0) {
                btnTip2.setText(check.getTipPercentage2() + "%");
            } else {
                btnTip2.setVisibility(View.GONE);
            }
            if (check.getTipPercentage3() > 0) {
                btnTip3.setText(check.getTipPercentage3() + "%");
            } else {
                btnTip3.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
