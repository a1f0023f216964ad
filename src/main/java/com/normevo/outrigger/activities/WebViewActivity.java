/*
 * Screen that shows a single web page, taken from a SideMenuItem passed as JSON in the intent.
 * When the page posts a message, the screen ends and hands that message back to its caller.
 * onCreate parses the item and opens it through the inherited handleWebView. onErrorReceived
 * compares the page URL with the configured guest URL to choose the result key, then finishes.
 */
package com.normevo.outrigger.activities;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.normevo.outrigger.BaseApplication;
import com.normevo.outrigger.R;
import com.normevo.outrigger.dao.Constants;
import com.normevo.outrigger.dao.Response;
import com.normevo.outrigger.dao.sidemenuitem.SideMenuItem;
import com.normevo.outrigger.model.member.SettingsConfiguration;
import com.normevo.outrigger.utils.Utilities;

/**
 * Shows one web page (the SideMenuItem given as JSON under Constants.KEY_WEB_VIEW) on its own
 * screen, e.g. forgot password or guest registration from the login screen, and hands the page's
 * message back to it.
 */
public class WebViewActivity extends DockActivity {
    private SideMenuItem sideMenuItem;

    @Override
    public int getContentFrameId() {
        return R.id.frameWebView;
    }

    @Override
    public void onBackStackChanged() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Set here, before onResume, so this screen becomes BaseApplication.dockActivity before
        // the page starts loading.
        BaseApplication.dockActivity = this;
        try {
            sideMenuItem = new Gson().fromJson(getIntent().getStringExtra(Constants.KEY_WEB_VIEW), SideMenuItem.class);
            handleWebView(sideMenuItem);
        } catch (Exception e) {
            // Missing or unreadable JSON is logged, and the screen stays empty.
            Utilities.log(e);
        }
    }

    /**
     * The page's message returns to the login screen as the guest-registration result when this is
     * the configured guest page, else as the forgot-password result.
     */
    @Override
    public void onErrorReceived(Response data) {
        SettingsConfiguration configuration = prefHelper.getSettingsConfiguration();
        String url = sideMenuItem != null && sideMenuItem.getWebPage() != null ? sideMenuItem.getWebPage().getUrl() : null;
        // The match is exact string equality, so a URL that differs only in a trailing slash
        // counts as forgot password. A null item also falls to forgot password.
        boolean guest = configuration != null && url != null && url.equals(configuration.getGuestWebviewUrl());
        String key = guest ? Constants.KEY_GUEST_REGISTRATION : Constants.KEY_FORGOT_PASSWORD;
        Bundle bundle = new Bundle();
        bundle.putString(key, data.getResponseMessage());
        runOnUiThread(() -> {
            // The result extra is a Bundle stored under the same key as the message inside it.
            setResult(RESULT_OK, new Intent().putExtra(key, bundle));
            finish();
        });
    }
}
