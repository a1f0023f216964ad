/*
 * Connects a page running in a WebView with the native screens. The page calls action with a JSON
 * message, which is parsed into a Response and filtered for rapid repeats of action type 1040. It
 * is then dispatched by action type to navigation and UI methods on the DockActivity, or on
 * mContext cast to MainActivity. JavascriptInterface calls arrive on a background thread, so most
 * branches post their work with runOnUiThread. Other page entry points reload the WebView, restart
 * MainActivity when the session expires, or show a toast, while sendEventToWebView sends data the
 * other way through the page's invokeActionFromApp function.
 */
package com.normevo.outrigger.utils;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.normevo.outrigger.activities.DockActivity;
import com.normevo.outrigger.callbacks.OnReceivedCallBack;
import com.normevo.outrigger.clubnow3.fragments.abstracts.HomeAbstractFragment;
import com.normevo.outrigger.clubnow3.utils.Constants;
import com.normevo.outrigger.coredata.Member;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.dao.Response;
import com.normevo.outrigger.dao.notification.Notification;
import com.normevo.outrigger.dao.sidemenuitem.SideMenuItem;
import com.normevo.outrigger.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;
import com.normevo.outrigger.fragments.settings.SettingsFragment;
import com.normevo.outrigger.fragments.user.MemberShipCardFragment;
import com.normevo.outrigger.model.ImageInfo;
import com.normevo.outrigger.model.concierge.ConciergeReservation;
import com.normevo.outrigger.model.member.SettingsConfiguration;
import com.normevo.outrigger.model.newdesign.feed.Feed;
import com.normevo.outrigger.newdesign.activities.MainActivity;
import com.normevo.outrigger.newdesign.front.check.CheckFragment;
import com.normevo.outrigger.newdesign.front.home.AnnouncementDetailsFragment;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * This class is used to exchange data between the web application and the mobile application.
 */
public class WebAppInterface {

	/**
	 * Many branches of action cast this to MainActivity, so those branches need the context passed
	 * in to be a MainActivity instance.
	 */
	Context mContext;
	Context context;
	/**
	 * Receives most navigation callbacks and supplies runOnUiThread for work that touches views.
	 */
	DockActivity dockActivity;
	/**
	 * Only onPullToRefresh reads this field; sendEventToWebView uses the WebView passed to it
	 * instead.
	 */
	private WebView webView;
	/**
	 * Supplies the glances page URL and is handed on when building web page fragments.
	 */
	private final SettingsConfiguration settingsConfiguration;
	/**
	 * Invoked only for action type 1040 with response code "20" while active is true, and always
	 * with a null first argument.
	 */
	private final OnReceivedCallBack onReceivedCallBack;

	public WebAppInterface(Context context, DockActivity dockActivity, WebView webView, SettingsConfiguration settingsConfiguration, OnReceivedCallBack onReceivedCallBack) {
		this.mContext = context;
		this.dockActivity = dockActivity;
		this.webView = webView;
		this.settingsConfiguration = settingsConfiguration;
		this.onReceivedCallBack = onReceivedCallBack;
	}

	/**
	 * Time in milliseconds of the last message that got past the repeat check; each new message in
	 * action is compared against it.
	 */
	private long lastActionTimestamp = 0;
	/**
	 * When false, action skips only the onReceivedCallBack notification; logging and the dispatch
	 * switch still run.
	 */
	private boolean active = true;

	/**
	 * Handles each message in order: the repeat filter, the optional callback, logging, and then
	 * either dispatch by action type for code "20" or onErrorReceived. Exceptions thrown directly
	 * here are caught and logged at the end; exceptions inside runOnUiThread lambdas are thrown
	 * later on the UI thread, outside this try.
	 */
	@JavascriptInterface
	public void action(String jsonMessage) {
		try {
			Response response = NorthstarJSON.getJsonEncodedObjectGson(jsonMessage, Response.class);
			long now = System.currentTimeMillis();
			// The timestamp is updated for every message that passes, so a 1040 arriving under 500
			// ms after any earlier message is dropped. For example, a message at t=1000 followed
			// by a 1040 at t=1300 gives 300 < 500, so it returns and the stored time stays 1000.
			if (now - lastActionTimestamp < 500 && response.getActionType() == 1040) {
				return; // ignore duplicate taps within 500ms
			}
			lastActionTimestamp = now;
			if (active)
				if (response.getResponseCode().equalsIgnoreCase("20") && response.getActionType() == 1040) {
					this.onReceivedCallBack.onReceived(null, response.getActionType());

				}
			Utilities.log(WebAppInterface.class.getSimpleName(), jsonMessage);
			// Only code "20" is dispatched by action type; any other code goes to onErrorReceived.
			if (response.getResponseCode().equalsIgnoreCase("20")) {
				switch (response.getActionType()) {
					case Constants.HOME_LOADED:
						dockActivity.onHomePageLoaded();
						break;
					case Constants.LOGIN_SUCCESSFULL:
						Member member = NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Member.class);
						// A null parse result skips the login callback without any error.
						if (member != null)
							dockActivity.onLoginSuccessful(member);
						break;
					case Constants.GO_TO_EVENT:
					case Constants.GO_TO_EVENTS:
						dockActivity.runOnUiThread(() -> {
							((MainActivity) mContext).hideMenu(response);
							dockActivity.goToEvents(response);
						});
						break;
					case Constants.EDIT_RESERVATION:
						dockActivity.runOnUiThread(() -> {
							ConciergeReservation reservation = NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), ConciergeReservation.class);
							dockActivity.editReservation(reservation);
						});

						break;
					case Constants.GO_TO_NOTIFICATION:
						((MainActivity) mContext).replaceNotificationsScreen();
						break;
					case Constants.GO_TO_PROFILE:
						// Builds a menu item by title and id instead of looking one up, then
						// routes it through the same handler as a menu tap.
						SideMenuItem menuItem = new SideMenuItem("My Profile", 1);
						dockActivity.runOnUiThread(() -> {
							((MainActivity) mContext).handleEventListener(menuItem);
							((MainActivity) mContext).updateMenuScreenCount();
							((MainActivity) mContext).hideMenu(response);
						});
						break;
					case Constants.GO_TO_HOME:
						dockActivity.runOnUiThread(() -> {
							ArrayList<Fragment> listFragments = ((MainActivity) mContext).listFragments;
							if (listFragments != null && !listFragments.isEmpty()) {
								// Assumes the last fragment in the list is a HomeAbstractFragment;
								// a null or empty list does nothing.
								HomeAbstractFragment homeFragment = (HomeAbstractFragment) listFragments.get(listFragments.size() - 1);
								homeFragment.onMenu1Clicked();
								((MainActivity) mContext).showBottomBar();
							}
						});
						break;
					case Constants.ON_LOGOUT:
						((MainActivity) mContext).logOutMemberFromServer();
						break;
					case Constants.GO_TO_GLANCE:
						dockActivity.runOnUiThread(() -> {
							((MainActivity) mContext).hideMenu(response);
							dockActivity.goToGlance(response);
						});
						break;
					case Constants.GO_TO_EDIT_GLANCE:
					case Constants.GO_TO_EDIT_GLANCE_BACK:
						dockActivity.runOnUiThread(() -> {
							// Replaces the message payload with the configured glances page URL,
							// so goToWebview opens that page whatever the page sent.
							response.setResponse(settingsConfiguration.getGlancesPageUrl());
							dockActivity.goToWebview(response);
						});
						break;
					case Constants.SELECTED_GLANCES_COUNT:
						// The payload must already be a Double here; for example, a count of 3.0
						// gives intValue 3.
						Double count = (Double) response.getResponse();
						dockActivity.runOnUiThread(() -> {
							((MainActivity) mContext).selectedGlanceCount(count.intValue());
						});
						break;
					case Constants.NAVIGATE_BACK:
						// The activity sheet flag is cleared on the calling thread before the back
						// press is posted to the UI thread.
						dockActivity.setActivitySheetActive(false);
						dockActivity.runOnUiThread(dockActivity::onBackPressed);
						break;
					case 1002:
						((MainActivity) mContext).replaceFragment(MemberShipCardFragment.newInstance());
						break;
					case Constants.GO_TO_IMAGE_VIEW:
						dockActivity.runOnUiThread(() -> {
							try {
								((MainActivity) mContext).hideMenu(response);
								// Uses the cached member from Configuration, not the payload; if
								// the member, its picture or the image info is missing, nothing is
								// shown.
								Member profileMember = Configuration.getInstance().getMember();
								if (profileMember != null && profileMember.getPictureImage() != null && profileMember.getPictureImage().getImageInfo() != null) {
									ImageInfo imageInfo = new ImageInfo();
									imageInfo.setImageUrl(profileMember.getPictureImage().getImageInfo());
									imageInfo.setTitle(profileMember.getOnlineName());
									imageInfo.setImageDescription("");
									dockActivity.showImageViewEdit(imageInfo, profileMember.getMemberId());
								}
							} catch (Exception e) {
								Utilities.log(e);
							}
						});

						break;

					case Constants.GO_TO_MEMBER_CARD:
						dockActivity.runOnUiThread(() -> {
							// Looks up the side menu item with id 119 from MainActivity and routes
							// it as a menu selection.
							SideMenuItem sideMenuItem = ((MainActivity) mContext).getSideMenuItem(119);
							((MainActivity) mContext).handleEventListener(sideMenuItem);
						});
						break;
					case Constants.GO_TO_OPEN_CHECKS:
						dockActivity.runOnUiThread(() -> {
							((MainActivity) mContext).replaceFragment(CheckFragment.newInstance());
						});
						break;
					case Constants.VIEW_MY_RESERVATION_PORTLET:
						dockActivity.runOnUiThread(() -> {
							// String.valueOf turns a null payload into the text "null" instead of
							// throwing.
							String url = String.valueOf(response.getResponse());
							BaseFragment demandFragment = Utilities.getWebPage(dockActivity, url, "My Reservations", settingsConfiguration, false, false, 2, false);
							dockActivity.replaceFragment(demandFragment);
						});
						break;
					case Constants.EDIT_REQUEST:
						dockActivity.runOnUiThread(() -> {
							LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), LotteryReservationTeeTimeExtended.class);
							// Wraps the parsed tee time in a ConciergeReservation keyed by its
							// reservation id before tee-time navigation.
							ConciergeReservation reservation = new ConciergeReservation(lotteryReservationTeeTimeExtended.getReservationId(), true, lotteryReservationTeeTimeExtended);
							dockActivity.handleTeeTimeNavigation(reservation, false);
						});
						break;
					case Constants.GO_TO_NOTIFICATION_DETAILS:
						dockActivity.runOnUiThread(() -> {
							Notification notification = NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Notification.class);
							dockActivity.handleNotification(notification);
						});

						break;
					case Constants.SHARE_TO_WHATSAPP:
						dockActivity.runOnUiThread(() -> {
							// The payload is converted to text and handed to the share helper
							// together with the context.
							Utilities.handleShareToWhatsApp(String.valueOf(response.getResponse()), mContext);
						});
						break;
					case Constants.SHARE_TO_MAIL:
						dockActivity.runOnUiThread(() -> {
							Utilities.handleShareToMail(String.valueOf(response.getResponse()), mContext);
						});
						break;
					case Constants.COPY_TO_CLIPBOARD:
						dockActivity.runOnUiThread(() -> {
							Utilities.handleCopyToClipboard(String.valueOf(response.getResponse()), mContext);
						});
						break;

					case Constants.ACTIVITIES_RESERVATIONS_OPENED:
						// Records that the activities and reservations sheet is open;
						// NAVIGATE_BACK and the CLOSED action both clear it.
						dockActivity.setActivitySheetActive(true);
						break;
					case Constants.ACTIVITIES_RESERVATIONS_CLOSED:
						dockActivity.setActivitySheetActive(false);
						break;

					case Constants.HIDE_BOTTOM_BAR:
						dockActivity.hideBottomBar();
						break;
					case Constants.SHOW_BOTTOM_BAR:
						dockActivity.showBottomBar();
						break;
					case Constants.GO_TO_NOTIFICATION_SETTINGS:
						Utilities.openAppPermissionSettings(mContext);
						break;
					case Constants.GO_TO_SETTINGS:
						dockActivity.runOnUiThread(() -> {
							((MainActivity) mContext).replaceFragment(SettingsFragment.newInstance());
							((MainActivity) mContext).updateMenuScreenCount();
							((MainActivity) mContext).hideMenu(response);
						});
						break;
					case Constants.GO_TO_MENU:
						dockActivity.runOnUiThread(() -> {
							// The payload itself is parsed as the SideMenuItem to open, then
							// handled like a menu tap.
							SideMenuItem selectedItem = NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), SideMenuItem.class);
							((MainActivity) mContext).handleEventListener(selectedItem);
							((MainActivity) mContext).updateMenuScreenCount();
							((MainActivity) mContext).hideMenu(response);
						});
						break;
					case Constants.CLOSE_SIDE_MENU:
						dockActivity.runOnUiThread(() -> {
							((MainActivity) mContext).hideMenu(response);
						});
						break;
					case Constants.GO_TO_ANNOUNCEMENT:
						Feed feed = NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Feed.class);
						((MainActivity) mContext).replaceFragment(AnnouncementDetailsFragment.newInstance(feed));
						break;
					case Constants.SHOW_BIOMETRICS:
						Utilities.showBiometricPopup(mContext);
						break;
					// Unknown action types are ignored.
					default:
						break;
				}
			} else {
				// Error responses reach onErrorReceived only when dockActivity is set.
				if (dockActivity != null)
					dockActivity.onErrorReceived(response);
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}


	/**
	 * Read and written by the host to turn the 1040 callback in action on or off.
	 */
	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Reloads the WebView on the UI thread, then tells the page 800 ms after the load starts that
	 * the reload is done.
	 */
	@JavascriptInterface
	public void onPullToRefresh() {
		try {
			dockActivity.runOnUiThread(() -> {
				if (webView == null) return;
				// Reload current page
				String url = webView.getUrl();
				// The current URL is loaded again when one is known; reload() covers a null or
				// empty URL.
				if (url != null && !url.isEmpty()) {
					webView.loadUrl(url);
				} else {
					webView.reload();
				}
				// Wait a bit, then notify the page that the reload finished
				webView.postDelayed(() -> {
					webView.evaluateJavascript(
							"if (typeof window.onNativeReloadComplete === 'function') { window.onNativeReloadComplete(); }",
							null
					);
				}, 800);
			});
		} catch (Exception ex) {
			Utilities.log(ex);
		}
	}

	/**
	 * Restarts MainActivity in a fresh task when the page reports an expired session, but only
	 * while the app is in the foreground; the JSON argument is not read.
	 */
	@JavascriptInterface
	public void onSessionExpired(String jsonMessage) {
		try {
			if (Utilities.isAppInForeground()) {
				dockActivity.runOnUiThread(() -> {
					// The static sessionExpired flag makes repeated expiry calls restart the app
					// only once, until other code clears it. The menu counters are reset at the
					// same time.
					if (!Constants.sessionExpired) {
						Constants.menuScreenCount = 0;
						Constants.menuClicked = false;
						Constants.sessionExpired = true;
						Intent intent = new Intent(mContext, MainActivity.class);
						// NEW_TASK together with CLEAR_TASK clears the task's existing activities
						// and makes MainActivity its new root; NEW_TASK also permits starting from
						// a non-activity Context.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						mContext.startActivity(intent);
					}
				});
			}
		} catch (Exception ex) {
			Utilities.log(ex);
		}
	}

	@JavascriptInterface
	public void buttonClicked(String buttonName) {
		// Shows the string the page passed as a short toast.
		Toast.makeText(mContext, buttonName, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Sends jsonData to the page by calling its global invokeActionFromApp function on the UI
	 * thread; null or empty data sends nothing.
	 */
	public void sendEventToWebView(String jsonData, WebView webView) {
		try {
			if (Utilities.notNullOrEmpty(jsonData)) {
				Utilities.log(WebAppInterface.class.getSimpleName(), jsonData);
				dockActivity.runOnUiThread(() -> {
					// JSONObject.quote turns the data into a quoted, escaped JavaScript string, so
					// {"a":1} is passed as "{\"a\":1}" and the page receives JSON text, not an
					// object. The callback logs whatever the function returns.
					webView.evaluateJavascript("javascript:invokeActionFromApp(" + JSONObject.quote(jsonData) + ")", new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String s) {
							Utilities.log(WebAppInterface.class.getSimpleName(), "Value: " + s);
						}
					});
				});
			}
		} catch (Exception ex) {
			Utilities.log(ex);
		}
	}
}
