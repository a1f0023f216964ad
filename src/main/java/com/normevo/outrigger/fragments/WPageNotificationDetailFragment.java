/*
 * Shows one notification's HTML detail inside a WebView. Once the view exists, onViewCreated takes
 * the id of the notification held by the main activity and asks NotificationManagerNS for its
 * details. On a valid response it marks that notification read and passes the returned
 * Notification to loadData, which puts its title on the top bar and its detail HTML into the
 * WebView. Tapped links either open in an external ACTION_VIEW activity or load in the same
 * WebView, depending on the notification's own flag. The manager must be created in onCreate
 * before onViewCreated calls into it.
 */
package com.normevo.outrigger.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.outrigger.R;
import com.normevo.outrigger.callbacks.OnFetchData;
import com.normevo.outrigger.customviews.CustomTopBar;
import com.normevo.outrigger.dao.Response;
import com.normevo.outrigger.dao.notification.Notification;
import com.normevo.outrigger.dao.notification.NotificationManagerNS;
import com.normevo.outrigger.dao.sidemenuitem.SideMenuItem;
import com.normevo.outrigger.dialogs.ConfirmationDialog;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;
import com.normevo.outrigger.utils.Utilities;

public class WPageNotificationDetailFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.navigateBack)
    ImageView navigateBack;
    @BindView(R.id.navigateForward)
    ImageView navigateForward;
    @BindView(R.id.relWpNavigation)
    RelativeLayout relWpNavigation;
    @BindView(R.id.rel_background)
    RelativeLayout relBackground;
    private SideMenuItem sideMenuItem;
    View view;
    /**
     * Id of the notification to fetch; onViewCreated overwrites any value given to setReferenceId
     * when the main activity holds a notification.
     */
    private Integer referenceId;
    /**
     * Created in onCreate from the host activity; every fetch and mark-as-read call goes through
     * it.
     */
    NotificationManagerNS notificationManagerNS;
    public WPageNotificationDetailFragment() {
        // Required empty public constructor
    }

    public Integer getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(Integer referenceId) {
        this.referenceId = referenceId;
    }

    public SideMenuItem getSideMenuItem() {
        return sideMenuItem;
    }

    public void setSideMenuItem(SideMenuItem sideMenuItem) {
        this.sideMenuItem = sideMenuItem;
    }

    /**
     * Returns a bare instance; referenceId and sideMenuItem stay null until set or until
     * onViewCreated reads the activity's notification.
     */
    public static BaseFragment newInstance() {
        return new WPageNotificationDetailFragment();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);

        // The right icon is hidden and the title blanked until loadData sets the notification's
        // title.
        customTopBar.hideRightIcon();
        customTopBar.setTitle("");
    }

    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    protected void setEventListeners() {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationManagerNS = new NotificationManagerNS(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_wpage_extended, container, false);
        // Fills the @BindView fields through WPageNotificationDetailFragment_ViewBinding; they are
        // null until this runs.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no notification on the activity, or one with a null id, nothing is fetched and the
        // WebView stays empty.
        if (getMainActivity().getNotification() != null) {
            referenceId = getMainActivity().getNotification().getId();
            if (referenceId != null) {
                // The null check above keeps the unboxing of the Integer to int from throwing.
                getNotificationDetail(getReferenceId());
            }
        }
        // relWpNavigation is hidden whether or not a fetch was started.
        relWpNavigation.setVisibility(View.GONE);
    }

    /**
     * Shows the loader, then fetches through the manager; the callback hides it and, only for a
     * valid response, marks the notification read and renders it. An invalid response leaves the
     * page empty with the loader hidden.
     */
    private void getNotificationDetail(int referenceId) {
        showLoader();
        notificationManagerNS.getNotificationDetails(referenceId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    // The read call shows the loader again until its own callback hides it.
                    readSingleNotification(referenceId);
                    // The payload is cast to Notification here, outside loadData's try, so a
                    // payload of another type throws ClassCastException at this point.
                    loadData((Notification) response.getResponse());
                }
            }
        });
    }

    /**
     * Does nothing for a null notification. Any exception while configuring or loading is logged
     * and swallowed, so a failure leaves a partly set up page instead of crashing.
     */
    private void loadData(final Notification notification) {
        if (notification != null) {

            try {
                webView.getSettings().setJavaScriptEnabled(true); // enable javascript
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setLoadsImagesAutomatically(true);
                webView.getSettings().setBuiltInZoomControls(true);
                // LOAD_NO_CACHE sends each load to the network instead of serving it from the
                // WebView cache.
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                getCustomTopBar().setTitle(notification.getTitle());
                // The detail string is the page body itself, not a URL, rendered as text/html in
                // UTF-8.
                webView.loadData(notification.getDetail(), "text/html", "UTF-8");


                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(final WebView view, final String url) {
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            if (notification.isOpenLinksInNewWindow()) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(browserIntent);
                            } else
                                view.loadUrl(url);

                            return true;
                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                        return false;
                    }
                });


            } catch (Exception e) {
                Utilities.log(e);
            }


        }
    }

    /**
     * Asks the manager to mark this id read; the response is used only to hide the loader shown
     * here.
     */
    private void readSingleNotification(int notificationId) {
        showLoader();
        notificationManagerNS.readSingleNotification(notificationId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(WPageNotificationDetailFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        // Only R.id.rightIconTopBar opens the confirmation dialog; other ids do nothing.
        switch (v.getId()) {
            case R.id.rightIconTopBar:
                showDialog();
                break;
        }
    }

    public void showDialog() {
        ConfirmationDialog confirmationDialog = new ConfirmationDialog();
        // Tagged with the dialog's simple class name; getActivity must be non-null, so this works
        // only while the fragment is attached.
        confirmationDialog.show(getActivity().getSupportFragmentManager(), ConfirmationDialog.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
