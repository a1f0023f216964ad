/*
 * Shows one notification's description as a local HTML page in a WebView, with a row of attachment
 * buttons under it. Arguments from newInstance carry the GeneralDetails as JSON, which
 * onViewCreated parses into the details field before loadData and initViews run, so the stored
 * details drive both the page and the attachment list. The page is written to a temp file and
 * loaded by file URL, and every link it tries to follow goes through shouldOverrideUrlLoading:
 * document links are fetched and opened as PDFs, mail and phone links go to system intents, and
 * anything else is handed to an outside app.
 */
package com.normevo.outrigger.fragments;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.normevo.outrigger.R;
import com.normevo.outrigger.adapters.AttachmentsAdapter;
import com.normevo.outrigger.callbacks.OnReceivedCallBack;
import com.normevo.outrigger.customviews.CustomTopBar;
import com.normevo.outrigger.dao.Constants;
import com.normevo.outrigger.dao.notification.NotificationManagerNS;
import com.normevo.outrigger.email.AttachmentCampaign;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;
import com.normevo.outrigger.model.notifications.GeneralDetails;
import com.normevo.outrigger.newdesign.activities.MainActivity;
import com.normevo.outrigger.utils.NorthstarJSON;
import com.normevo.outrigger.utils.PdfUtils;
import com.normevo.outrigger.utils.Utilities;
import com.normevo.outrigger.utils.WebAppInterface;
import com.normevo.outrigger.viewbinders.recyclerviews.CustomLayoutManager;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

/**
 * Also acts as the click listener for attachment buttons and as the OnReceivedCallBack handed to
 * the adapter and WebAppInterface.
 */
public class OfflineContentWebPageFragment extends BaseFragment implements View.OnClickListener,OnReceivedCallBack{

    /**
     * Root view from onCreateView; resolveLink uses its context to start outside activities.
     */
    View view;
    /**
     * Parsed from the arguments in onViewCreated; loadData, initViews and setCustomTopBar all read
     * it, so it stays null when no arguments were passed.
     */
    private  GeneralDetails details;

    /**
     * Name and extension for the temp file that holds the description HTML in loadData.
     */
    private final String FILE_NAME = "test";
    private final String FILE_EXTENSIONS = ".html";
    private final String FALL_BACK_URL = "browser_fallback_url";
    private final String INTENT = "intent://";

    /**
     * Link types are matched with contains anywhere in the URL, not only as a scheme or file
     * extension.
     */
    private final String TYPE_PDF = "pdf";
    private final String TYPE_EMAIL = "mailto:";
    private final String TYPE_NUMBER = "tel:";

    private final String TYPE_DOCUMENT = "document";


    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.txtAttachments)
    TextView txtAttachments;
    @BindView(R.id.listHorizontalLocations)
    RecyclerView listHorizontalLocations;
    @BindView(R.id.linHorizontalLocations)
    LinearLayout linHorizontalLocations;



    private AttachmentsAdapter horizontalAdapters;
    private CustomLayoutManager recyclerLayoutManager;

    /**
     * Bridge object exposed to page scripts under the name Android; built in loadData.
     */
    private WebAppInterface webAppInterface;

    NotificationManagerNS notificationManagerNS;

    public OfflineContentWebPageFragment() {
        // Required empty public constructor
    }

    public GeneralDetails getDetails() {
        return details;
    }

    public void setDetails(GeneralDetails details) {
        this.details = details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationManagerNS = new NotificationManagerNS(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_offline_content_web_page, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a fragment built with details in its arguments loads a page; otherwise the WebView
        // keeps its layout visibility and details stay null.
        if (getArguments() != null && getArguments().containsKey(Constants.KEY_ANNOUNCEMENTS_DESC)) {
            webview.setVisibility(View.VISIBLE);
            String json = getArguments().getString(Constants.KEY_ANNOUNCEMENTS_DESC);
            setDetails(gson.fromJson(json, GeneralDetails.class));
            loadData(getDetails());
        }
        // Runs even without arguments, in which case details are null and the attachment row is
        // hidden.
        initViews();

    }

    private void initViews() {
        try {
            // The attachment row appears only when the additional info is an ArrayList instance;
            // any other type, or null, hides both the label and the list.
            if(getDetails()!=null && getDetails().getAdditionalInfo()!=null && getDetails().getAdditionalInfo() instanceof ArrayList){
                txtAttachments.setVisibility(View.VISIBLE);
                linHorizontalLocations.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                listHorizontalLocations.setLayoutManager(linearLayoutManager);
                // The raw additional info is converted into AttachmentCampaign items; any failure
                // here is caught below and leaves the row visible but without an adapter.
                ArrayList<AttachmentCampaign> attachments=NorthstarJSON.getJsonEncodedObjectGson(getDetails().getAdditionalInfo(),AttachmentCampaign.class);
                horizontalAdapters = new AttachmentsAdapter(attachments, getMainActivity(), this);
                listHorizontalLocations.setAdapter(horizontalAdapters);
                // Announces every item from index 0, so a list of 3 attachments reports positions
                // 0 to 2 as inserted.
                horizontalAdapters.notifyItemRangeInserted(0, attachments.size());

            }else{
                linHorizontalLocations.setVisibility(View.GONE);
                txtAttachments.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }



    @Override
    public void onReceived(Object sender, int value) {

    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(OfflineContentWebPageFragment.class.getSimpleName());
    }

    @Override
    protected void applyFragmentTheme() {

    }

    /**
     * Configures the WebView, installs the script bridge, writes the description to a temp HTML
     * file and loads it, then sets the clients that handle navigation, new windows and permission
     * requests. Null details do nothing; any exception is only logged, so a failure partway can
     * leave the view half set up.
     */
    private void loadData(GeneralDetails details){
        if(details!=null){
            try{
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setDomStorageEnabled(true);
                webview.getSettings().setLoadsImagesAutomatically(true);
                webview.getSettings().setBuiltInZoomControls(true);
                webview.getSettings().setAllowContentAccess(true);
                webview.getSettings().setAllowFileAccess(true);
                webview.getSettings().setLoadWithOverviewMode(true);
                webview.getSettings().setUseWideViewPort(true);
                // Pages and their resources are always fetched fresh rather than read from the
                // WebView cache.
                webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webAppInterface = new WebAppInterface(getMainActivity(), getMainActivity(), webview, MainActivity.settingsConfiguration,this);
                webview.addJavascriptInterface(webAppInterface, "Android");
                if(getCustomTopBar()!=null){
                    getCustomTopBar().setTitle(details.getTitle());
                }
                if(details.getDescription()!=null){
                    // The description is passed through getValidHtml before being saved, so the
                    // file holds that result rather than the raw text.
                    String desc=Utilities.getValidHtml(details.getDescription());
                    File file=Utilities.createTempFile(getMainActivity(),FILE_NAME,desc,FILE_EXTENSIONS);
                    if(file!=null) {
                        // The page is loaded from disk by file URL, which depends on file access
                        // having been allowed above.
                        webview.loadUrl("file://" + file.getAbsolutePath());
                    }else{
                        // Shown when the temp file could not be created; with a null description
                        // nothing is loaded and no dialog appears.
                        showInfoDialog("Content not found");
                    }

                }
                webview.setWebViewClient(new WebViewClient() {
                    public void onPageFinished(WebView view, String url) {


                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        try {

                            // Any URL containing this text is dropped without opening anything.
                            if(url.contains("logmein")){
                                return  true;
                            }

                            // The outer check accepts pdf, ppt, doc, docx, mail and phone URLs,
                            // but the inner branches only act on pdf, document, mailto and tel, so
                            // a URL such as one ending in .ppt passes here yet still falls through
                            // to resolveLink.
                            if (getUrlResolveMethod(url)) {
                                if (url.contains(TYPE_PDF) || url.contains(TYPE_DOCUMENT)) {
                                    // Local cached file links are mapped back to their remote https address
                                    if (isFileUrl(url) && extractRelativeUrl(url) != null) {
                                        openUrl(webview, extractRelativeUrl(url));
                                    } else {
                                        openUrl(webview, url);
                                    }
                                    return true;
                                } else if (url.contains(TYPE_EMAIL)) {
                                    // ACTION_SENDTO with the mailto URI lets a mail app compose to
                                    // that address.
                                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                                    return true;
                                } else if (url.contains(TYPE_NUMBER)) {
                                    // ACTION_DIAL fills in the dialer with the number without
                                    // placing the call.
                                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                                    return true;
                                }
                            }
                            // Other links open outside, away from this view's bridge and file access.
                            resolveLink(url);

                            return true;
                        } catch (Exception ex) {
                            Utilities.log(ex);
                            return false;
                        }
                    }
                });
                webview.setWebChromeClient(new WebChromeClient() {
                    // Instead of opening a new window, the link under the touch point is read from
                    // the hit test and handed to openUrl; returning false tells the WebView no
                    // window was created.
                    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
                        try {
                            WebView.HitTestResult result = view.getHitTestResult();
                            String url = result.getExtra();
                            if (null != url) {
                                openUrl(webview,url);
                            }
                        } catch (Exception ex1) {
                            Utilities.log(ex1);
                        }
                        return false;
                    }

                    @Override

                    public void onPermissionRequest(final PermissionRequest request) {

                        getActivity().runOnUiThread(new Runnable() {

                            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                            @Override
                            public void run() {
                                try {
                                    request.deny();
                                }catch (Exception e){
                                    Utilities.log(e);
                                }
                            }
                        });

                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                    }
                });
            }catch (Exception ex){
                Utilities.log(ex);
            }
        }

    }


    /**
     * Fetches the URL as a file through FileLoader into its directory and, once a file arrives,
     * opens it with the PDF viewer. A null WebView skips the load. Errors from the loader are
     * ignored, so a failed download shows nothing to the user.
     */
    private void openUrl(final WebView webView, String url) {
        if (webView != null) {
            try {

                FileLoader.with(getActivity())
                        .load("" + url, false)
                        .fromDirectory("clubNow", 2)
                        .asFile(new FileRequestListener<File>() {
                            @Override
                            public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                                File loadedFile = response.getBody();
                                if (loadedFile != null) {
                                    // Every file reached this way goes to the PDF opener,
                                    // including links matched only by the document keyword.
                                    openPdfOffline(loadedFile);
                                }
                            }

                            @Override
                            public void onError(FileLoadRequest request, Throwable throwable) {
                            }
                        });
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }


    /**
     * Writes the attachment content to a file named after the attachment on external storage and
     * opens it with Utilities.openFile. Nothing happens when the attachment, its file name or its
     * content is null, or when the file could not be created.
     */
    private void handleAttachment(AttachmentCampaign campaign) {
        try{
            if(campaign!=null && campaign.getFileName()!=null && campaign.getContent()!=null){
                File file=Utilities.createFileOnSdCard(getMainActivity(),campaign.getFileName(),campaign.getContent());
                if(file!=null){
                    String extension= FilenameUtils.getExtension(campaign.getFileName());
                    if(extension!=null) {
                        Utilities.openFile(getMainActivity(), file);
                    }
                }
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        if(customTopBar!=null){
            customTopBar.hideRightIcons();
            if(getDetails()!=null && getDetails().getDescription()!=null){
                customTopBar.setTitle(getDetails().getTitle());
            }else{
                getCustomTopBar().setTitle("Details");
            }
            if(customTopBar.getVisibility()==View.GONE){
                customTopBar.setVisibility(View.VISIBLE);
            }else if(customTopBar.getHeight()<10){
                expand(customTopBar);
            }
        }
    }

    /**
     * Serialises the details to JSON under the key that onViewCreated reads back. If serialisation
     * throws, a fragment without arguments is returned, which then loads no page and hides the
     * attachment row.
     */
    public static OfflineContentWebPageFragment newInstance(GeneralDetails generalDetails) {
        try {
            Bundle args = new Bundle();
            Gson gson = new Gson();
            String json = gson.toJson(generalDetails);
            args.putString(Constants.KEY_ANNOUNCEMENTS_DESC, json);
            OfflineContentWebPageFragment fragment = new OfflineContentWebPageFragment();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            Utilities.log(e);
        }
        return new OfflineContentWebPageFragment();
    }

    /**
     * The WebView is hidden first, so once the PDF viewer is open the page is no longer shown
     * behind it.
     */
    private void openPdfOffline(final File pdf) {
        try {

            webview.setVisibility(View.GONE);
            PdfUtils.getInstance().openPdf(getMainActivity(), pdf.getAbsolutePath(), false, null);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Returns true when the URL contains any of the listed markers, checked in order with the
     * first match winning; for example a tel link returns true, while an ordinary https page with
     * none of the markers returns false and is sent to resolveLink by the caller.
     */
    private boolean getUrlResolveMethod(String url) {
        boolean resolvable = false;
        if (url != null) {
            if (url.contains(TYPE_PDF)) {
                resolvable = true;
            } else if (url.contains("ppt")) {
                resolvable = true;
            } else if (url.contains("doc")) {
                resolvable = true;
            } else if (url.contains("docx")) {
                resolvable = true;
            } else if (url.contains(TYPE_EMAIL)) {
                resolvable = true;
            } else if (url.contains(TYPE_NUMBER)) {
                resolvable = true;
            }
        }
        return resolvable;
    }

    /**
     * Opens the URL with ACTION_VIEW in whatever app handles it; if no app can, the exception is
     * logged and nothing is shown.
     */
    private void resolveLink(String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(i);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private static boolean isFileUrl(String url) {
        return   url!=null && url.startsWith("file://");
    }

    private static String extractRelativeUrl(String url) {
        String filePath=url.substring(7);
        String keyword="cache/";
        int startIndex=filePath.indexOf(keyword);
        if(startIndex==-1){
            return null;
        }
        int actualIndex=startIndex+keyword.length();
        String relativeUrl=filePath.substring(actualIndex);
        return "https://"+relativeUrl;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLocationUrl: {
                // The clicked view's tag is expected to hold the AttachmentCampaign for that
                // button.
                AttachmentCampaign attachmentCampaign = (AttachmentCampaign) view.getTag();
                handleAttachment(attachmentCampaign);
                break;
            }

        }
    }
}
