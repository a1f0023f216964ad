/*
 * Hosts the login screen: on creation it reads the client from Configuration, sets up the theme,
 * and then either shows a server-down dialog or fetches the app settings, whose login page URL is
 * loaded into a web page fragment. When that page reports a member through onLoginSuccessful, the
 * member is checked against the login mode in settingsConfiguration, optionally encrypted, and
 * sent to memberManager.validateMember. A valid response leads, after an optional prompt about
 * other devices, to navigateToMainScreen, which stores the member locally and in Configuration.
 * settingsConfiguration is shared state that stays null until the settings fetch succeeds.
 */
package com.normevo.outrigger.clubnow3.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.biometric.BiometricPrompt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.outrigger.BaseApplication;
import com.normevo.outrigger.R;
import com.normevo.outrigger.activities.DockActivity;
import com.normevo.outrigger.activities.WebViewActivity;
import com.normevo.outrigger.callbacks.OnClickListener;
import com.normevo.outrigger.callbacks.OnFetchData;
import com.normevo.outrigger.callbacks.OnItemClickCallback;
import com.normevo.outrigger.coredata.Client;
import com.normevo.outrigger.coredata.Member;
import com.normevo.outrigger.coredata.MemberCD;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.dao.Constants;
import com.normevo.outrigger.dao.Response;
import com.normevo.outrigger.dao.client.ClientManager;
import com.normevo.outrigger.dao.member.MemberManager;
import com.normevo.outrigger.dao.sidemenuitem.SideMenuItem;
import com.normevo.outrigger.dialogs.GenericConfirmationDialog;
import com.normevo.outrigger.fragments.WebPageFragment;
import com.normevo.outrigger.model.member.SettingsConfiguration;
import com.normevo.outrigger.newdesign.activities.MainActivity;
import com.normevo.outrigger.newdesign.retrofit.RetrofitCallback;
import com.normevo.outrigger.theme.Theme;
import com.normevo.outrigger.theme.ThemeManager;
import com.normevo.outrigger.utils.Utilities;

public class LoginActivity extends DockActivity implements View.OnTouchListener, View.OnClickListener {
    /**
     * Bundle key sent with the value "1" when the settings icon opens MainActivity, marking that
     * the launch came from this screen.
     */
    public static final String KEY_FROM_LOGIN = "key_from_login";
    @BindView(R.id.frame_child_content)
    FrameLayout frameChildContent;
    @BindView(R.id.imgSettings)
    ImageView imgSettings;
    MemberManager memberManager;
    ClientManager clientManager;
    WebPageFragment loginPageFragment;
    private BiometricPrompt.PromptInfo promptInfo;
    private String dialogMessage;
    Client client = null;
    /**
     * Set from the SERVER_DOWN intent extra in onCreate; while true the settings fetch is skipped,
     * the theme is reset to a fresh Theme and an error dialog is shown.
     */
    boolean serverDownFlag = false;
    /**
     * Null until getAppConfigurations succeeds; loadView and the login-mode and encryption steps
     * in loginMember are skipped while it is null.
     */
    private SettingsConfiguration settingsConfiguration;
    /**
     * Closes this screen when a local broadcast with action com.nsplus.finishactivity arrives;
     * registered in onResume and unregistered in onDestroy.
     */
    private BroadcastReceiver finishBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public int getContentFrameId() {
        // Needs ButterKnife.bind in onCreate to have run first; before that frameChildContent is
        // null and this throws.
        return frameChildContent.getId();
    }

    @Override
    public void onBackStackChanged() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press hides the keyboard; returning false leaves the event unconsumed,
        // so the touched view still handles it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utilities.hideKeyboard(this);
        }
        return false;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Request code for the web view launch; onActivityResult acts only on results carrying this
     * code.
     */
    private int LAUNCH_WEBVIEW_ACTIVITY=1;

    @Override
    public void handleWebView(SideMenuItem sideMenuItem) {
        // Items without a web page are ignored and nothing opens.
        if (sideMenuItem != null && sideMenuItem.getWebPage() != null) {

            Intent webIntent = new Intent(this, WebViewActivity.class);
            // The menu item reaches WebViewActivity as a Gson JSON string stored under
            // KEY_WEB_VIEW.
            Gson gson = new Gson();
            String miniJson=gson.toJson(sideMenuItem);
            webIntent.putExtra(Constants.KEY_WEB_VIEW, miniJson);
            startActivityForResult(webIntent,LAUNCH_WEBVIEW_ACTIVITY);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Window features must be requested before setContentView adds content or Android
            // throws, so the no-title and fullscreen setup come first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            // Stores this activity in the shared static BaseApplication.dockActivity.
            BaseApplication.dockActivity = this;
            ButterKnife.bind(this);
            client = Configuration.getInstance().getClient();
            if (client != null) {
                // An existing theme is reused; a new Theme and ThemeManager are made only when
                // none exists yet.
                if (BaseApplication.theme == null) {
                    BaseApplication.theme = new Theme();
                    BaseApplication.themeManager = new ThemeManager(BaseApplication.theme, getApplicationContext());
                }
                memberManager = new MemberManager(this);
                clientManager = new ClientManager(this);
                initProgressBar();
                setEditDoneListener();

                // Both extras are optional: without SERVER_DOWN the flag stays false, and without
                // SERVER_DOWN_MESSAGE the dialog below falls back to the connection-timeout text.
                if (getIntent().hasExtra("SERVER_DOWN")) {
                    Bundle extras = getIntent().getExtras();
                    serverDownFlag = extras.getBoolean("SERVER_DOWN");
                    if (getIntent().hasExtra("SERVER_DOWN_MESSAGE")) {
                        dialogMessage = extras.getString("SERVER_DOWN_MESSAGE");
                    }
                }

                // The settings request runs asynchronously; the login page appears only when its
                // callback calls loadView.
                if (!serverDownFlag) {
                    getAppConfigurations();
                }

                applyTheme();

                // For example, an intent with SERVER_DOWN true and no message shows
                // RetrofitCallback.NETWORK_ERROR_CONNECTION_TIMOEUT.
                if (isServerDownFlag())
                    showDialog(Utilities.notNullOrEmpty(dialogMessage) ? dialogMessage : RetrofitCallback.NETWORK_ERROR_CONNECTION_TIMOEUT);


                validateSettingsIcon(imgSettings);
                // Opens MainActivity with KEY_FROM_LOGIN set to "1"; any failure is only logged.
                imgSettings.setOnClickListener(v -> {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString(KEY_FROM_LOGIN, "1");

                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (Exception ex) {
                            Utilities.log(ex);
                    }
                });
            } else {
                // Without a client nothing else is set up: the dialog is shown and the activity is
                // finished.
                showDialog("Client not found");
                finish();
            }
        } catch (Exception e) {
                // Any exception during setup is logged and not rethrown.
                Utilities.log(e);
        }
    }

    private void applyTheme() {
        // In server-down mode the stored theme is replaced by a fresh Theme; in either case the
        // ThemeManager is rebuilt around whatever BaseApplication.theme now holds.
        if (isServerDownFlag()) {
            BaseApplication.theme = new Theme();
        }
        BaseApplication.themeManager = new ThemeManager(BaseApplication.theme, getApplicationContext());
    }

    private void setEditDoneListener() {
    }

    private void getAppConfigurations() {
        showLoader();
        memberManager.getAppSettingsConfigurations(0, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // The loader is hidden on every response, but settings are kept and the page
                // loaded only for a valid, non-null response; otherwise no login page is shown.
                hideLoader();
                if (response.isValid() && response.getResponse() != null) {
                    settingsConfiguration = (SettingsConfiguration) response.getResponse();
                    // Persists the settings through basePreferenceHelper as well as keeping them
                    // in settingsConfiguration.
                    basePreferenceHelper.putSettingsConfiguration(settingsConfiguration);
                    loadView();
                }
            }
        });
    }


    private void loadView() {
        try {
            // Nothing loads until settings exist. The redirectToLogin flag is added only when
            // basePreferenceHelper.getIsShowLoginScreen() is true; otherwise the URL is used
            // unchanged.
            if (settingsConfiguration!=null) {
                 // The flag is appended to the query string. For example, ".../login" becomes
                 // ".../login?redirectToLogin=true" and ".../login?club=1" ".../login?club=1&redirectToLogin=true".
                 loginPageFragment = (WebPageFragment) Utilities.getWebPage(this, basePreferenceHelper.getIsShowLoginScreen() ? settingsConfiguration.getLoginPageUrl() + (settingsConfiguration.getLoginPageUrl().contains("?") ? "&" : "?") + "redirectToLogin=true" : settingsConfiguration.getLoginPageUrl(), "Login Activity", settingsConfiguration, false, false, 2, false);
                 replaceFragment(loginPageFragment);
            }
        } catch (Exception e) {
                Utilities.log(e);
        }
    }


    private void initProgressBar() {

    }

    private void validateAndLogin(Member member) {
        loginMember(member);
    }


    private void loginMember(Member member) {
        try {
            // The loader shown here is hidden either on the invalid-email return or in the
            // validateMember callback.
            showLoader();
            int companyId = client.getCompanyId();
            int siteId = client.getSiteId();

            if (settingsConfiguration != null) {
                // Only one identifier is sent: email mode validates the email and blanks the
                // member number, and any other mode blanks the email. With no settings, neither
                // field is touched.
                if (settingsConfiguration.getLoginVia() == Constants.TYPE_EMAIL) {
                    if (!isEmailValid(member.getPrimaryEmail())) {
                        hideLoader();
                        showDialog("Please enter valid email address");
                        return;
                    } else {
                        member.setMemberNumber("");
                    }

                } else {
                    member.setPrimaryEmail("");
                }
            }

            if (settingsConfiguration != null) {
                // Password fields are encrypted with the settings' Nskey only when useNewService
                // is set; the same flag is then copied onto the member.
                if (useNewService) {
                    member = Utilities.encryptPasswordFields(member, settingsConfiguration.getNskey(), useNewService);
                }
            }

            // Company and site ids come from the client read in onCreate and are set after
            // encryption, so every validateMember call carries them.
            member.setCompanyId(companyId);
            member.setSiteId(siteId);
            member.setUseNewService(useNewService);

            memberManager.validateMember(member, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        Member responseMember = (Member) response.getResponse();
                        if (responseMember != null) {
                            // Ask before logging out other devices when multiple logins are not allowed
                            if (!settingsConfiguration.isEnableMultipleLogins() && responseMember.getDeviceUniqueId() != null && (responseMember.getDeviceUniqueId() == null || !responseMember.getDeviceUniqueId().isEmpty())) {
                                // Reached only when multiple logins are disabled and the returned
                                // device id is non-null and non-empty; isMultipleLogin decides
                                // whether the user must confirm first.
                                if (isMultipleLogin(responseMember)) {
                                    String message = "If you proceed, other devices will be logout automatically.\nDo you want to continue?";
                                    showMultipleLoginDialog(message, new OnClickListener() {
                                        @Override
                                        public void onOkayPressed() {
                                            navigateToMainScreen(responseMember);
                                        }

                                        @Override
                                        public void onCrossClicked() {

                                        }

                                        @Override
                                        public void onCancelledPressed() {
                                            // Declining does not navigate; it only stops the login
                                            // page loading.
                                            loginPageFragment.stopLoading();
                                        }
                                    });

                                } else {
                                    navigateToMainScreen(responseMember);
                                }

                            } else
                                navigateToMainScreen(responseMember);

                            // Returning here skips the error dialog below for any valid response
                            // with a member, whichever branch ran.
                            return;
                        }
                    }
                    // Reached when the response is invalid or carries no member: the server's
                    // message is shown and the page stops loading.
                    showDialog(response.getResponseMessage());
                    loginPageFragment.stopLoading();


                }
            });
        } catch (Exception ex) {
                Utilities.log(ex);
        }
    }


    private void navigateToMainScreen(Member responseMember) {
        try {


            // Stored credentials are written only if any of the three is missing, and then all
            // three are overwritten; when all exist they are kept as they are.
            if (basePreferenceHelper.getUserName() == null || basePreferenceHelper.getPassword() == null || basePreferenceHelper.getPrimaryEmail() == null) {
                basePreferenceHelper.setUserName(responseMember.getMemberNumber());
                basePreferenceHelper.setPassword(responseMember.getPassword());
                basePreferenceHelper.setPrimaryEmail(responseMember.getPrimaryEmail());
            }

            // Keeps the encrypted member id as the member key and tags the member with the current
            // client's id.
            responseMember.setMemberUK(responseMember.getEncryptedMemberId());
            responseMember.setClientId(Configuration.getInstance().getClient().getClientId());
            MemberCD memberCd = responseMember.getMemberCd();
            // The stored member record is deleted first; the copy encrypted with Nskey is saved
            // after the device id update.
            memberManager.deleteMemberCD(memberCd);

            MemberCD encryptMember = Utilities.encryptMember(memberCd, settingsConfiguration.getNskey());

            // The device id is registered under the encrypted member id together with this
            // device's Android unique id.
            updateDeviceUniqueId(encryptMember.getEncryptedMemberId(), Utilities.getAndroidUniqueId());
            memberManager.saveMemberCD(encryptMember);

            // A decryption failure is only logged; the member then goes into Configuration as it
            // was returned.
            try {
                responseMember= Utilities.decryptMember(responseMember,settingsConfiguration.getNskey(),useNewService);
            }catch (Exception ex){
                Utilities.log(ex);
            }
            // Configuration holds the member before the multi-site update and theme request run.
            Configuration.getInstance().setMember(responseMember);
            updateMultiSiteCase(settingsConfiguration);
            getAppTheme();
        } catch (Exception ex) {
                Utilities.log(ex);
        }
    }

    @Override
    public void showDialog(String message) {
        // Info-only dialog: empty title and cancel text, an Ok button, and callbacks that do
        // nothing.
        GenericConfirmationDialog successMessageDialog = new GenericConfirmationDialog();
        Bundle b = new Bundle();
        b.putString("title", "");
        b.putString("info", message);
        b.putString("cancel_info", "");
        b.putString("okay_info", "Ok");
        successMessageDialog.setArguments(b);
        successMessageDialog.setCallBack(new OnClickListener() {
            @Override
            public void onOkayPressed() {

            }

            @Override
            public void onCrossClicked() {

            }

            @Override
            public void onCancelledPressed() {

            }
        });
        // Tagged in the support fragment manager with the dialog's class name.
        successMessageDialog.show(getSupportFragmentManager(), GenericConfirmationDialog.class.getSimpleName());
    }


    public void setServerDownFlag(boolean serverDownFlag) {
        this.serverDownFlag = serverDownFlag;
    }

    public boolean isServerDownFlag() {
        return serverDownFlag;
    }


    @Override
    protected void onResume() {
        super.onResume();


        // Registered on each resume and removed in onDestroy; the action string must match the
        // sender's exactly.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishBroadCastReceiver, new IntentFilter("com.nsplus.finishactivity"));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // On RESULT_OK, each bundle extra that is present shows its message, forgot password
            // first and then guest registration, so both can appear; each message sits in its
            // bundle under the same key as the bundle itself.
            if (requestCode == LAUNCH_WEBVIEW_ACTIVITY) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getBundleExtra(Constants.KEY_FORGOT_PASSWORD)!=null) {
                        showDialog(data.getBundleExtra(Constants.KEY_FORGOT_PASSWORD).getString(Constants.KEY_FORGOT_PASSWORD), new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object data) {

                            }
                        });
                    }
                    if (data != null && data.getBundleExtra(Constants.KEY_GUEST_REGISTRATION)!=null) {
                        showDialog(data.getBundleExtra(Constants.KEY_GUEST_REGISTRATION).getString(Constants.KEY_GUEST_REGISTRATION), new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object data) {

                            }
                        });
                    }
                }
                // A cancelled web view only writes a log line.
                if (resultCode == Activity.RESULT_CANCELED) {
                    Utilities.log(Constants.KEY_PACKAGE , "Task Could not be completed");
                }
            }
        }
        catch (Exception ex){
                Utilities.log(ex);
        }
    }

    @Override
    public void onLoginSuccessful(Member member) {
        // Posts validateAndLogin to the main thread, so the loader, dialogs and fragment calls run
        // on the UI thread whichever thread reports the login.
        runOnUiThread(() -> validateAndLogin(member));
    }

    @Override
    protected void onDestroy() {
        try {
            // The finish receiver is removed before super.onDestroy; any exception here is logged.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishBroadCastReceiver);
            super.onDestroy();
            dismissPopUpWindow();
        } catch (Exception ex) {
                Utilities.log(ex);
        }
    }

    private void dismissPopUpWindow() {
    }





}
