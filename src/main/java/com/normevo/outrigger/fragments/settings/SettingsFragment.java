package com.normevo.outrigger.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normevo.outrigger.R;
import com.normevo.outrigger.customviews.AnyTextView;
import com.normevo.outrigger.customviews.CustomTopBar;
import com.normevo.outrigger.fragments.ReportBugFragment;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;

/**
 * The settings screen: a "Report a Problem" entry that opens ReportBugFragment.
 */
public class SettingsFragment extends BaseFragment {

    AnyTextView txtReportProblem;

    public static BaseFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        txtReportProblem = view.findViewById(R.id.txtReportProblem);
        return view;
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.setTitle(getString(R.string.sa_settings));
    }

    @Override
    protected void setEventListeners() {
        txtReportProblem.setOnClickListener(v -> getMainActivity().replaceFragment(ReportBugFragment.newInstance()));
    }
}
