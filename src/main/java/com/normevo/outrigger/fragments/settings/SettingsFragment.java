/*
 * Inflates the settings layout and wires two text entries, hiding both when Configuration holds no
 * member. One opens the bug-report screen in the hosting activity; the other builds an Email from
 * the preferences, client and member and passes it to EmailManager to compose. Hiding happens in
 * onCreateView, before BaseFragment.onViewCreated calls setEventListeners, so the listeners are
 * attached to hidden views as well.
 */
package com.normevo.outrigger.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normevo.outrigger.R;
import com.normevo.outrigger.customviews.AnyTextView;
import com.normevo.outrigger.customviews.CustomTopBar;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.email.Email;
import com.normevo.outrigger.email.EmailManager;
import com.normevo.outrigger.fragments.ReportBugFragment;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;

/**
 * The settings screen: for a signed-in member, a "Report a Problem" entry that opens
 * ReportBugFragment and one that starts the bug-report e-mail.
 */
public class SettingsFragment extends BaseFragment {

    AnyTextView txtReportProblem;
    AnyTextView txtEmailProblem;

    public static BaseFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        txtReportProblem = view.findViewById(R.id.txtReportProblem);
        txtEmailProblem = view.findViewById(R.id.txtEmailProblem);
        // Both name the member (the report's trace, the e-mail's subject).
        if (Configuration.getInstance().getMember() == null) {
            txtReportProblem.setVisibility(View.GONE);
            txtEmailProblem.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // Sets the title on every bar handed in, including the one reapplied in onResume; a null
        // bar throws here.
        customTopBar.setTitle(getString(R.string.settings));
    }

    @Override
    protected void setEventListeners() {
        // Both handlers read Configuration when tapped, not when wired, so they use the client and
        // member current at that moment.
        txtReportProblem.setOnClickListener(v -> getMainActivity().replaceFragment(ReportBugFragment.newInstance()));
        txtEmailProblem.setOnClickListener(v -> new EmailManager().composeEmail(getActivity(),
                new Email(prefHelper, Configuration.getInstance().getClient(), Configuration.getInstance().getMember()), null));
    }
}
