/*
 * Connects MemberSearchFragment's view fields to its inflated layout and releases them again,
 * using the ButterKnife Unbinder contract. The constructor resolves each id under the source view,
 * mostly with a checked cast to the class named in the call. unbind nulls every one of those
 * fields and allows only one call per binding. The field list in the constructor and the list in
 * unbind are kept in the same order. Any view added to or removed from the fragment needs a
 * matching line in both methods.
 */
package com.normevo.outrigger.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.outrigger.R;
import com.normevo.outrigger.customviews.AnyButtonView;
import com.normevo.outrigger.customviews.AnyEditTextView;
import com.normevo.outrigger.customviews.AnyTextView;
import com.normevo.outrigger.customviews.SwitchPlus;

public class MemberSearchFragment_ViewBinding implements Unbinder
{
    /**
     * Holds the fragment between construction and unbind; null afterwards means the bindings are
     * cleared.
     */
    private MemberSearchFragment target;

    /**
     * Must run on the UI thread with source being the fragment's root view, since every lookup
     * searches under it.
     */
    @UiThread
    public MemberSearchFragment_ViewBinding(MemberSearchFragment target, View source)
    {
        this.target = target;

        // Two separate lists are bound; each needs its own id in the layout or binding fails.
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        target.linNoOfMembers = Utils.findRequiredViewAsType(source, R.id.linNoOfMembers, "field 'linNoOfMembers'", LinearLayout.class);
        // The member search text field, the search icon and the member-count views come from the
        // same source, so a layout missing any of them fails at once.
        target.edtTxtMemberSearch = Utils.findRequiredViewAsType(source, R.id.edtTxtMemberSearch, "field 'edtTxtMemberSearch'", AnyEditTextView.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
        target.txtNoOfMembers = Utils.findRequiredViewAsType(source, R.id.txtNoOfMembers, "field 'txtNoOfMembers'", TextView.class);
        target.relAddExtGuest = Utils.findRequiredViewAsType(source, R.id.relAddExtGuest, "field 'relAddExtGuest'", RelativeLayout.class);
        target.imgContacts = Utils.findRequiredViewAsType(source, R.id.imgContacts, "field 'imgContacts'", ImageView.class);
        // The adult and child check boxes are plain CheckBox instances, while most text and input
        // views use the app's Any* custom classes.
        target.checkBoxAdult = Utils.findRequiredViewAsType(source, R.id.checkBoxAdult, "field 'checkBoxAdult'", CheckBox.class);
        target.checkBoxChild = Utils.findRequiredViewAsType(source, R.id.checkBoxChild, "field 'checkBoxChild'", CheckBox.class);
        // btnAddGuest is bound as a plain Button, whereas btnAddGuestNew and btnAddBuddy below are
        // bound as AnyButtonView. Each class argument must fit both the field's type and the view
        // in the layout.
        target.btnAddGuest = Utils.findRequiredViewAsType(source, R.id.btnAddGuest, "field 'btnAddGuest'", Button.class);
        target.edtTextGuestName = Utils.findRequiredViewAsType(source, R.id.edtTextGuestName, "field 'edtTextGuestName'", AnyEditTextView.class);
        target.edtTextGuestEmail = Utils.findRequiredViewAsType(source, R.id.edtTextGuestEmail, "field 'edtTextGuestEmail'", AnyEditTextView.class);
        target.linAdultChild = Utils.findRequiredViewAsType(source, R.id.linAdultChild, "field 'linAdultChild'", LinearLayout.class);
        // linSearch, viewMembersTab, dividerCenter, viewBuddies, viewGuests and
        // dividerCenterSecond go through Utils.findRequiredView, which takes no class argument, unlike the other
        // fields. If one of these fields changes type, its call has to change with it.
        target.linSearch = Utils.findRequiredView(source, R.id.linSearch, "field 'linSearch'");
        target.txtViewAddExtGuest = Utils.findRequiredViewAsType(source, R.id.txtViewAddExtGuest, "field 'txtViewAddExtGuest'", AnyTextView.class);
        target.linAdditionalGuests = Utils.findRequiredViewAsType(source, R.id.linAdditionalGuests, "field 'linAdditionalGuests'", LinearLayout.class);
        target.linRootElement = Utils.findRequiredViewAsType(source, R.id.linRootElement, "field 'linRootElement'", LinearLayout.class);
        // Members, buddies and guests each bind a text view, a plain view and a RelativeLayout.
        // The plain views among them use the untyped lookup described above.
        target.txtMembersTab = Utils.findRequiredViewAsType(source, R.id.txtMembersTab, "field 'txtMembersTab'", AnyTextView.class);
        target.viewMembersTab = Utils.findRequiredView(source, R.id.viewMembersTab, "field 'viewMembersTab'");
        target.relMembers = Utils.findRequiredViewAsType(source, R.id.relMembers, "field 'relMembers'", RelativeLayout.class);
        target.dividerCenter = Utils.findRequiredView(source, R.id.dividerCenter, "field 'dividerCenter'");
        target.txtBuddies = Utils.findRequiredViewAsType(source, R.id.txtBuddies, "field 'txtBuddies'", AnyTextView.class);
        target.viewBuddies = Utils.findRequiredView(source, R.id.viewBuddies, "field 'viewBuddies'");
        target.relBuddies = Utils.findRequiredViewAsType(source, R.id.relBuddies, "field 'relBuddies'", RelativeLayout.class);
        target.linSegments = Utils.findRequiredViewAsType(source, R.id.linSegments, "field 'linSegments'", LinearLayout.class);
        target.txtGuests = Utils.findRequiredViewAsType(source, R.id.txtGuests, "field 'txtGuests'", AnyTextView.class);
        target.viewGuests = Utils.findRequiredView(source, R.id.viewGuests, "field 'viewGuests'");
        target.relGuests = Utils.findRequiredViewAsType(source, R.id.relGuests, "field 'relGuests'", RelativeLayout.class);
        target.dividerCenterSecond = Utils.findRequiredView(source, R.id.dividerCenterSecond, "field 'dividerCenterSecond'");
        target.linGuests = Utils.findRequiredViewAsType(source, R.id.linGuests, "field 'linGuests'", LinearLayout.class);
        // The phone number field is bound like the guest name and e-mail fields, as an
        // AnyEditTextView.
        target.edtPhoneNo = Utils.findRequiredViewAsType(source, R.id.edtPhoneNo, "field 'edtPhoneNo'", AnyEditTextView.class);
        target.btnAddGuestNew = Utils.findRequiredViewAsType(source, R.id.btnAddGuestNew, "field 'btnAddGuestNew'", AnyButtonView.class);
        target.btnAddBuddy = Utils.findRequiredViewAsType(source, R.id.btnAddBuddy, "field 'btnAddBuddy'", AnyButtonView.class);
        target.checkBoxSelectAll = Utils.findRequiredViewAsType(source, R.id.checkBoxSelectAll, "field 'checkBoxSelectAll'", CheckBox.class);
        target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", AnyTextView.class);
        target.relAddBuddy = Utils.findRequiredViewAsType(source, R.id.relAddBuddy, "field 'relAddBuddy'", RelativeLayout.class);
        target.relSearch = Utils.findRequiredViewAsType(source, R.id.relSearch, "field 'relSearch'", RelativeLayout.class);
        target.txtMemberType = Utils.findRequiredViewAsType(source, R.id.txtMemberType, "field 'txtMemberType'", AnyTextView.class);
        target.txtImage = Utils.findRequiredViewAsType(source, R.id.txtImage, "field 'txtImage'", AnyTextView.class);
        // Bound as SwitchPlus despite the img prefix; the class argument, not the field name,
        // decides the cast.
        target.imgSaveForFuture = Utils.findRequiredViewAsType(source, R.id.imgSaveForFuture, "field 'imgSaveForFuture'", SwitchPlus.class);
        // pickerGeneral is a LinearLayout here, so the cast fails if the layout gives that id to a
        // different kind of view.
        target.pickerGeneral = Utils.findRequiredViewAsType(source, R.id.pickerGeneral, "field 'pickerGeneral'", LinearLayout.class);
        target.linForFutureUsage = Utils.findRequiredViewAsType(source, R.id.linForFutureUsage, "field 'linForFutureUsage'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // The field is copied to a local so it can be nulled before the view fields are cleared
        // through the local.
        MemberSearchFragment target = this.target;
        if (target == null)
        {
            // Guards against calling unbind twice on the same binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field bound in the constructor is cleared here, in the same order. A field left out
        // would keep its view referenced after unbind.
        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.linNoOfMembers = null;
        target.edtTxtMemberSearch = null;
        target.imgSearch = null;
        target.txtNoOfMembers = null;
        target.relAddExtGuest = null;
        target.imgContacts = null;
        target.checkBoxAdult = null;
        target.checkBoxChild = null;
        target.btnAddGuest = null;
        target.edtTextGuestName = null;
        target.edtTextGuestEmail = null;
        target.linAdultChild = null;
        target.linSearch = null;
        target.txtViewAddExtGuest = null;
        target.linAdditionalGuests = null;
        target.linRootElement = null;
        target.txtMembersTab = null;
        target.viewMembersTab = null;
        target.relMembers = null;
        target.dividerCenter = null;
        target.txtBuddies = null;
        target.viewBuddies = null;
        target.relBuddies = null;
        target.linSegments = null;
        target.txtGuests = null;
        target.viewGuests = null;
        target.relGuests = null;
        target.dividerCenterSecond = null;
        target.linGuests = null;
        target.edtPhoneNo = null;
        target.btnAddGuestNew = null;
        target.btnAddBuddy = null;
        target.checkBoxSelectAll = null;
        target.txtLabel = null;
        target.relAddBuddy = null;
        target.relSearch = null;
        target.txtMemberType = null;
        target.txtImage = null;
        target.imgSaveForFuture = null;
        target.pickerGeneral = null;
        target.linForFutureUsage = null;
    }
}
