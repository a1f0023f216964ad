/*
 * Keeps one checks list that loadChecks clears and refills and that ChecksAdapter reads by
 * position. memberManager is created in onCreate, before the first load in onViewCreated. The
 * loader brackets every server call: it is shown before the call and hidden in the call's
 * callback. A row tap passes a JSON copy of the check to CheckPaymentDialog; submit sends the
 * dialog's result and then reloads the list, whether or not the call succeeded.
 */
package com.normevo.outrigger.newdesign.front.check;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.normevo.outrigger.R;
import com.normevo.outrigger.callbacks.OnFetchData;
import com.normevo.outrigger.callbacks.OnItemClickCallback;
import com.normevo.outrigger.customviews.AnyTextView;
import com.normevo.outrigger.customviews.CustomTopBar;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.dao.Response;
import com.normevo.outrigger.dao.member.MemberManager;
import com.normevo.outrigger.dialogs.CheckPaymentDialog;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;
import com.normevo.outrigger.model.member.SettingsConfiguration;
import com.normevo.outrigger.model.newdesign.openchecks.MemberCheck;
import com.normevo.outrigger.model.newdesign.openchecks.PaymentRequest;
import com.normevo.outrigger.model.newdesign.valetparking.SurveyFeedback;
import com.normevo.outrigger.utils.Utilities;

import java.util.ArrayList;

/**
 * The member's open checks from the server (grand total, paid amount); a tapped check opens
 * CheckPaymentDialog, whose PaymentRequest or SurveyFeedback goes to the server before a reload.
 */
public class CheckFragment extends BaseFragment {

    RecyclerView recyclerChecks;
    AnyTextView txtNoChecks;
    MemberManager memberManager;
    /**
     * Final and changed in place, so the adapter always reads the same list object.
     */
    private final ArrayList<MemberCheck> checks = new ArrayList<>();

    public static BaseFragment newInstance() {
        return new CheckFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberManager = new MemberManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check, container, false);
        recyclerChecks = view.findViewById(R.id.recyclerChecks);
        txtNoChecks = view.findViewById(R.id.txtNoChecks);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerChecks.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is set before the first load, so the callback's getAdapter() finds it.
        recyclerChecks.setAdapter(new ChecksAdapter());
        loadChecks();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // The title is applied whenever the activity hands over the bar, for example when this
        // screen returns to the top of the stack.
        customTopBar.setTitle(getString(R.string.open_checks));
    }

    @Override
    protected void setEventListeners() {

    }

    /** Fetches the open checks of the signed-in member and shows them. */
    public void loadChecks() {
        try {
            showLoader();
            // getMember() is not null-checked: without a member this throws, the catch logs it,
            // and the loader shown above stays up.
            memberManager.getOpenChecks(String.valueOf(Configuration.getInstance().getMember().getMemberId()), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    // Returns early when no view was ever created, for example if loadChecks runs
                    // before onCreateView; the loader has already been hidden.
                    if (recyclerChecks == null) {
                        return;
                    }
                    // Clearing happens before the validity check, so a failed or malformed answer
                    // empties the list and shows the no-checks text instead of stale rows.
                    checks.clear();
                    // instanceof checks only the list type; the cast relies on the manager having
                    // parsed the elements as MemberCheck.
                    if (response.isValid() && response.getResponse() instanceof ArrayList) {
                        checks.addAll((ArrayList<MemberCheck>) response.getResponse());
                    }
                    recyclerChecks.getAdapter().notifyDataSetChanged();
                    txtNoChecks.setVisibility(checks.isEmpty() ? View.VISIBLE : View.GONE);
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /** Opens the payment dialog for the check; the dialog's answer goes to the server. */
    void openCheck(MemberCheck check) {
        try {
            SettingsConfiguration configuration = prefHelper.getSettingsConfiguration();
            Bundle args = new Bundle();
            // Serialising gives the dialog its own copy, so changes made there do not touch the
            // object bound to this row.
            args.putString("CHECK_PAYMENT", new Gson().toJson(check));
            // Missing settings mean no signature capture.
            args.putBoolean("CAPTURE_MEMBER_SIGNATURE", configuration != null && configuration.isCaptureMemberSignature());
            CheckPaymentDialog dialog = new CheckPaymentDialog();
            dialog.setArguments(args);
            dialog.setCallback(new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object data) {
                    submit(data);
                }
            });
            // The child fragment manager ties the dialog's lifetime to this fragment.
            dialog.show(getChildFragmentManager(), CheckPaymentDialog.class.getSimpleName());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void submit(Object data) {
        // Shared by both server calls: a failed call shows the server's message, and in either
        // case the list reloads so the amounts match the server.
        OnFetchData reload = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (!response.isValid()) {
                    showInfoDialog(response.getResponseMessage());
                }
                // loadChecks shows the loader again, so it stays visible until the reload answers.
                loadChecks();
            }
        };
        showLoader();
        if (data instanceof PaymentRequest) {
            memberManager.payCheck((PaymentRequest) data, reload);
        } else if (data instanceof SurveyFeedback) {
            memberManager.submitSurveyFeedback((SurveyFeedback) data, reload);
        } else {
            hideLoader();
        }
    }

    /** One row per open check: its number, grand total and paid amount. */
    class ChecksAdapter extends RecyclerView.Adapter<ChecksAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            AnyTextView txtCheckName, txtCheckTotal, txtCheckPaid;

            Holder(View itemView) {
                super(itemView);
                txtCheckName = itemView.findViewById(R.id.txtCheckName);
                txtCheckTotal = itemView.findViewById(R.id.txtCheckTotal);
                txtCheckPaid = itemView.findViewById(R.id.txtCheckPaid);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final MemberCheck check = checks.get(position);
            // The check id is formatted into the check_number string resource as text.
            holder.txtCheckName.setText(getString(R.string.check_number, String.valueOf(check.getCheckId())));
            holder.txtCheckTotal.setText(getString(R.string.grand_total, Utilities.getCurrencyWithAmount(check.getGrandTotal())));
            holder.txtCheckPaid.setText(getString(R.string.paid_amount, Utilities.getCurrencyWithAmount(check.getPaidAmount())));
            // The listener captures this row's MemberCheck, so a tap opens the check that was
            // bound, not whatever now sits at that position.
            holder.itemView.setOnClickListener(v -> openCheck(check));
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, which is why every change to it is followed by
            // notifyDataSetChanged.
            return checks.size();
        }
    }
}
