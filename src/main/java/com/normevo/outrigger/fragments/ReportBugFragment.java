/*
 * Collects a subject and description from the user and submits them as a bug report through
 * BugReportManager. The submit button, wired by the binding class, calls the no-argument onClick,
 * which validates both fields before fileABugReport builds the report with the client admin email
 * and a trace of account details. On success the user confirms a dialog and the back stack is
 * cleared in favour of the home screen.
 */
package com.normevo.outrigger.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normevo.outrigger.R;
import com.normevo.outrigger.callbacks.OnFetchData;
import com.normevo.outrigger.callbacks.OnItemClickCallback;
import com.normevo.outrigger.customviews.AnyButtonView;
import com.normevo.outrigger.customviews.AnyEditTextView;
import com.normevo.outrigger.customviews.CustomTopBar;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.dao.Response;
import com.normevo.outrigger.dao.bugreport.BugReport;
import com.normevo.outrigger.dao.bugreport.BugReportManager;
import com.normevo.outrigger.dialogs.ConfirmationDialog;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;
import com.normevo.outrigger.utils.Utilities;

public class ReportBugFragment extends BaseFragment implements View.OnClickListener {

    View view;
    @BindView(R.id.edtBugSubject)
    AnyEditTextView edtBugSubject;
    @BindView(R.id.edtBugDescription)
    AnyEditTextView edtBugDescription;
    @BindView(R.id.btnSubmit)
    AnyButtonView btnSubmit;

    /**
     * Created in onCreate, so it exists before the submit button can be pressed.
     */
    BugReportManager bugReportManager;


    public ReportBugFragment() {
        // Required empty public constructor
    }

    /**
     * Bound to the submit button; the View overload below serves the OnClickListener interface.
     */
    @OnClick(R.id.btnSubmit)
    public void onClick() {
        if(validateFields()){
            fileABugReport();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bugReportManager = new BugReportManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_report_bug, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.hideNotificationIcon();
        customTopBar.setTitle("Report a Problem");
    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void applyFragmentTheme() {
        // Tints the description field's background shape with the theme's secondary font colour.
        themeManager.setShapeBackgroundColorEditText(edtBugDescription.getBackground(),theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
    }

    /**
     * Checks the subject first and then the description; the first empty one gets focus and the
     * method returns false, so with both empty only the subject is focused.
     */
    private boolean validateFields() {
        boolean result = true;
        if (getText(edtBugSubject).isEmpty()) {
            result = false;
            edtBugSubject.requestFocus();
        } else if (getText(edtBugDescription).isEmpty()) {
            result = false;
            edtBugDescription.requestFocus();
        }

        return result;
    }

    public static BaseFragment newInstance() {
        return new ReportBugFragment();
    }


    public void fileABugReport() {
        final BugReport bugReport = new BugReport();
        bugReport.setSubject(getText(edtBugSubject));
        bugReport.setDescription(getText(edtBugDescription));
        bugReport.setEmail(Configuration.instance.getClient().getClientAdminEmail());
        bugReport.setTrace(getTrace());
        // The loader is shown before the request and hidden first thing in the callback, on both
        // the error and success paths.
        showLoader();
        bugReportManager.fileBugReport(bugReport, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // An invalid response shows the server's message and keeps the form so the user
                // can retry.
                if (!response.isValid()) {
                    showInfoDialog(response.getResponseMessage());
                    return;
                }
                showInfoDialog("Your request has been submitted.", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object data) {
                        // Clearing the stack before replacing makes home the only screen, so back
                        // does not return to the form.
                        clearStack();
                        HomeFragment homeFragment=HomeFragment.newInstance();
                        replaceFragment(homeFragment);
                    }
                });

            }
        });
    }

    /**
     * Builds an HTML fragment with one br-separated line each for the club id and name, member id
     * and number, and fixed version and build strings. It reads Configuration's client and member
     * directly, so both must be set before a report is filed.
     */
    private String getTrace() {
        String trace = "";
        trace += "<br/> Club Id : " + Configuration.getInstance().getClient().getClientId();
        trace += "<br/> Club Name : " + Configuration.getInstance().getClient().getClientName();
        trace += "<br/> Member Id : " + Configuration.getInstance().getMember().getMemberId();
        trace += "<br/> Member Number : " + Configuration.getInstance().getMember().getMemberNumber();
        trace += "<br/> Version Number : 1.0.45";
        trace += "<br/> Build Number : 46";
        return trace;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard left open by the text fields when the view goes away.
        Utilities.hideKeyboard(getActivity());

    }

    public void showDialog() {
        ConfirmationDialog confirmationDialog=new ConfirmationDialog();
        confirmationDialog.show(getActivity().getSupportFragmentManager(),ConfirmationDialog.class.getSimpleName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txtHistory:{
                showDialog();
                break;
            }
        }
    }
}
