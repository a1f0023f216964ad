/*
 * Fills a card with the club name and, when a member is signed in, the member's online name and
 * formatted number, all read from Configuration after the view exists. The whole fill sits in one
 * try, so any exception is logged and leaves the remaining fields as the layout had them; without
 * a member the two member lines keep their layout text as well.
 */
package com.normevo.outrigger.fragments.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normevo.outrigger.R;
import com.normevo.outrigger.coredata.Member;
import com.normevo.outrigger.customviews.CustomTopBar;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;
import com.normevo.outrigger.utils.Utilities;

/**
 * The signed-in member's club card: club name, member name and member number from Configuration.
 */
public class MemberShipCardFragment extends BaseFragment {

    TextView txtClubName;
    TextView txtMemberName;
    TextView txtMemberNumber;

    public static BaseFragment newInstance() {
        return new MemberShipCardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_ship_card, container, false);
        txtClubName = view.findViewById(R.id.txtClubName);
        txtMemberName = view.findViewById(R.id.txtMemberName);
        txtMemberNumber = view.findViewById(R.id.txtMemberNumber);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Runs before the member check, so the club name shows even when no one is signed in;
            // a null client throws here and skips the member lines.
            txtClubName.setText(Configuration.getInstance().getClient().getClientName());
            Member member = Configuration.getInstance().getMember();
            if (member != null) {
                txtMemberName.setText(member.getOnlineName());
                // getString formats the member_number resource with the member number as its first
                // argument.
                txtMemberNumber.setText(getString(R.string.member_number, member.getMemberNumber()));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // Sets the card title on every bar handed in, including onResume's reapply.
        customTopBar.setTitle(getString(R.string.member_card));
    }
}
