/*
 * Shows the signed-in member's name, number and primary e-mail, read from Configuration once the
 * view exists; no server call is made, so it shows whatever Configuration holds then. Without a
 * member all three views keep their layout text, and an exception while filling them is logged and
 * stops the rest.
 */
package com.normevo.outrigger.fragments.user.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normevo.outrigger.R;
import com.normevo.outrigger.coredata.Member;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;
import com.normevo.outrigger.utils.Utilities;

/**
 * The built-in profile tab (used when the club has no profile page): the signed-in member's name,
 * member number and e-mail.
 */
public class ProfileAbstractFragment extends BaseFragment {

    TextView txtProfileName;
    TextView txtProfileNumber;
    TextView txtProfileEmail;

    public static BaseFragment newInstance() {
        return new ProfileAbstractFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_abstract, container, false);
        txtProfileName = view.findViewById(R.id.txtProfileName);
        txtProfileNumber = view.findViewById(R.id.txtProfileNumber);
        txtProfileEmail = view.findViewById(R.id.txtProfileEmail);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Read once here; later changes to the member are not shown until the view is created
            // again.
            Member member = Configuration.getInstance().getMember();
            if (member != null) {
                txtProfileName.setText(member.getOnlineName());
                // Uses the same member_number format string as the membership card, with the
                // number as its first argument.
                txtProfileNumber.setText(getString(R.string.member_number, member.getMemberNumber()));
                txtProfileEmail.setText(member.getPrimaryEmail());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
