/*
 * Declares the view fields of the member, buddy and guest search screen, with no lifecycle code.
 * All behaviour comes from BaseFragment, and every field stays null until a binding fills it.
 */
package com.normevo.outrigger.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.outrigger.customviews.AnyButtonView;
import com.normevo.outrigger.customviews.AnyEditTextView;
import com.normevo.outrigger.customviews.AnyTextView;
import com.normevo.outrigger.customviews.SwitchPlus;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;

/**
 * The member, buddy and guest search: only the views its binding fills.
 */
public class MemberSearchFragment extends BaseFragment {

    /**
     * Two separate lists; nothing in this class sets an adapter or layout manager on either.
     */
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    LinearLayout linNoOfMembers;
    AnyEditTextView edtTxtMemberSearch;
    ImageView imgSearch;
    TextView txtNoOfMembers;
    RelativeLayout relAddExtGuest;
    ImageView imgContacts;
    /**
     * Guest entry form: the checkboxes, name, e-mail and phone fields and the add buttons are read
     * by no code here.
     */
    CheckBox checkBoxAdult;
    CheckBox checkBoxChild;
    Button btnAddGuest;
    AnyEditTextView edtTextGuestName;
    AnyEditTextView edtTextGuestEmail;
    LinearLayout linAdultChild;
    /**
     * Declared as plain View, so only visibility and layout can be changed through this field.
     */
    View linSearch;
    AnyTextView txtViewAddExtGuest;
    LinearLayout linAdditionalGuests;
    LinearLayout linRootElement;
    /**
     * Each tab is a label, an underline view and a tappable container, for members, buddies and
     * guests in that order.
     */
    AnyTextView txtMembersTab;
    View viewMembersTab;
    RelativeLayout relMembers;
    View dividerCenter;
    AnyTextView txtBuddies;
    View viewBuddies;
    RelativeLayout relBuddies;
    LinearLayout linSegments;
    AnyTextView txtGuests;
    View viewGuests;
    RelativeLayout relGuests;
    View dividerCenterSecond;
    LinearLayout linGuests;
    AnyEditTextView edtPhoneNo;
    AnyButtonView btnAddGuestNew;
    AnyButtonView btnAddBuddy;
    CheckBox checkBoxSelectAll;
    AnyTextView txtLabel;
    RelativeLayout relAddBuddy;
    RelativeLayout relSearch;
    AnyTextView txtMemberType;
    AnyTextView txtImage;
    /**
     * Typed as the custom SwitchPlus, not as an ImageView.
     */
    SwitchPlus imgSaveForFuture;
    LinearLayout pickerGeneral;
    LinearLayout linForFutureUsage;
}
