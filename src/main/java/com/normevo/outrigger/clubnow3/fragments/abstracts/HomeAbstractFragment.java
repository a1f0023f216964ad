/*
 * Hosts the home screen: a bottom bar switches between a home web page, a feed and a profile page,
 * and two panels slide up over them, one with a glances web page and one with a left menu web
 * page. onViewCreated builds a five-entry fragment list whose positions are the tab indexes. Tab
 * taps go through the presenter's manageBottomTab, and showMarkedOption colours the chosen icon
 * and shows or creates the matching child page. The static index and isFromFeed are shared by
 * every instance. The panel views come from MainActivity in onCreate, so onCreate must run before
 * any panel is shown or hidden, and onViewCreated must fill the list before any tab or panel is
 * used.
 */
package com.normevo.outrigger.clubnow3.fragments.abstracts;

import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.normevo.outrigger.BaseApplication;
import com.normevo.outrigger.R;
import com.normevo.outrigger.callbacks.OnEventsReceived;
import com.normevo.outrigger.callbacks.OnWebViewScrollListener;
import com.normevo.outrigger.clubnow3.fragments.bottommenu.BottomView;
import com.normevo.outrigger.clubnow3.utils.Constants;
import com.normevo.outrigger.customviews.AnyTextView;
import com.normevo.outrigger.customviews.CustomTopBar;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.dao.sidemenuitem.SideMenuItem;
import com.normevo.outrigger.fragments.HomeFragment;
import com.normevo.outrigger.fragments.SideMenuFragment;
import com.normevo.outrigger.fragments.WebPageFragment;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;
import com.normevo.outrigger.fragments.events.eventsextended.eventdetailsone.EventDetailsFragmentExtended;
import com.normevo.outrigger.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.outrigger.model.event.UpcomingEvent;
import com.normevo.outrigger.model.member.SettingsConfiguration;
import com.normevo.outrigger.model.newdesign.home.Glance;
import com.normevo.outrigger.newdesign.activities.MainActivity;
import com.normevo.outrigger.newdesign.front.feed.FeedFragmentNewDesign;
import com.normevo.outrigger.utils.Utilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the click, bottom-bar event, web view scroll and gesture listener; every gesture
 * callback here reports the event as not consumed and the scroll callbacks do nothing.
 */
public class HomeAbstractFragment extends BaseFragment implements View.OnClickListener, HomeAbstractOperations, OnEventsReceived, OnWebViewScrollListener, GestureDetector.OnGestureListener {
    /**
     * Tab currently marked, static so every instance reads the same value; the select methods
     * compare against it so tapping the tab already marked asks the presenter for nothing.
     */
    public static int index;
    /**
     * Stored by newInstance before the instance exists; while true, both marking methods force the
     * feed tab whatever position they receive, and it is cleared only when the feed is first added
     * to an empty child manager.
     */
    public static boolean isFromFeed;
    /**
     * These match the positions where onViewCreated adds the glances page (3) and the menu page
     * (4), so the two must change together.
     */
    public int INDEX_MENU=3;
    public int INDEX_LEF_MENU=4;

    /**
     * Read from the application's preference helper in onCreate; onViewCreated takes every page
     * URL from it, so if it is null the first getter there throws, the catch logs it and
     * listFragments stays empty.
     */
    public SettingsConfiguration settingsConfiguration;
    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.lin_feed)
    RelativeLayout linFeed;
    @BindView(R.id.lin_home)
    LinearLayout lingHome;
    @BindView(R.id.txt_home_label)
    AnyTextView txtHomeLabel;
    @BindView(R.id.img_feed)
    ImageView imgFeed;
    @BindView(R.id.txt_feed)
    AnyTextView txtFeed;

    MainActivity mainActivity;
    @BindView(R.id.frame_child_content)
    FrameLayout frameChildContent;
    @BindView(R.id.container)
    LinearLayout container;


    @BindView(R.id.lin_bottom_view_cn_three)
    LinearLayout linBottomViewCnThree;
    @BindView(R.id.lin_bottom_view)
    LinearLayout linBottomView;
    @BindView(R.id.lin_menu)
    RelativeLayout linMenu;

    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.txt_menu)
    AnyTextView txtMenu;

    @BindView(R.id.img_feed_icon)
    ImageView imgFeedIcon;

    @BindView(R.id.img_new_dot)
    ImageView imgNewDot;

    HomeAbstractPOpsImpl presenter;

    /**
     * Views owned by MainActivity and fetched in onCreate: linMenuWebView holds the glances page
     * inside frameChildContentMenu, and linMenuWebViewDrawerMenu holds the left menu page inside
     * frameChildContentMenuDrawer.
     */
    LinearLayout linMenuWebView;
    FrameLayout frameChildContentMenu;



    FrameLayout linMenuWebViewDrawerMenu;
    FrameLayout frameChildContentMenuDrawer;


    /**
     * Stored by setBottomBar; showMenu and hideMenu toggle its center view.
     */
    private BottomView bottomBar;

    View view;

    /**
     * Last tab chosen by selectHome, selectFeed or selectProfile, and null until one of them runs;
     * refreshBottomIcons marks this tab again after the glances panel closes.
     */
    public Integer indexNew;

    /**
     * Bottom tab icons and labels, each filled once; the marking loops walk the icons and read the
     * label at the same position, so textViews needs at least as many entries, in the same order.
     */
    private ArrayList<ImageView> listBottomView = new ArrayList<>();
    private ArrayList<AnyTextView> textViews = new ArrayList<>();
    /**
     * Page fragments by tab index; replaceChildFragment and showMarkedOption both index into it,
     * so it must hold all five pages before either runs.
     */
    private ArrayList<BaseFragment> listFragments = new ArrayList<>();
    /**
     * Fragments that clearAllFragments leaves in the activity's fragment manager: this fragment
     * plus the glances and menu pages, added in onViewCreated.
     */
    ArrayList<BaseFragment> fragmentsToKeep = new ArrayList<>();
    private GestureDetector gestureDetector;
    private ImageView centerIcon;

    /**
     * Loaded in onViewCreated; the slide-out animation sets the drawer to GONE when it ends.
     */
    private Animation animationSlideInLeft,animationSlideOutLeft;



    /**
     * Slides the glances panel up to the glances height stored on MainActivity, shows the bottom
     * bar's center view and attaches or shows the glances page. When the stored height is 0,
     * selectedGlanceCount(6) is called first and the height is read again before sliding.
     */
    private void showMenu() {
        try {
            int height=((MainActivity)getMainActivity()).glancesHeight;
            if(height==0){
                getMainActivity().selectedGlanceCount(6);
                height=((MainActivity) getMainActivity()).glancesHeight;
            }
           Utilities.slideUp(linMenuWebView, height);
            bottomBar.showHideCenterView(true);
            replaceChildFragment(INDEX_MENU,frameChildContentMenu);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Only a WebPageFragment flagged isServerDown gets handlePage called again when it is shown
     * again; any other fragment passes through untouched.
     */
    private void checkFragmentToReload(Fragment tempFragment) {
        try {
            if (tempFragment instanceof WebPageFragment) {
                WebPageFragment pf=(WebPageFragment)tempFragment;
                if(pf.isServerDown){
                   pf.handlePage();
                }
            }
        }catch(Exception e){
            Utilities.log(e);
        }

    }

    /**
     * Drops every pushed screen: the activity's own list is cut down to this fragment, then each
     * fragment in the support fragment manager that is not in fragmentsToKeep is removed in its
     * own commit.
     */
    private void clearAllFragments() {
        try {
            Utilities.log("Clearing all fragments","Clearing all the fragments");
            // A menu screen count of 0 is what lets refreshBottomIcons mark the saved tab again;
            // menuClicked is cleared for the same check.
            Constants.menuScreenCount=0;
            Constants.menuClicked=false;
            for (Iterator<Fragment> iterator = getMainActivity().listFragments.iterator(); iterator.hasNext(); ) {
                Fragment fragment= iterator.next();
                // keep only this fragment, null entries are dropped too
                if(fragment != this){
                    iterator.remove();
                }
            }
            FragmentManager taskFm = getActivity().getSupportFragmentManager();
            for (Fragment fragment : taskFm.getFragments()) {
                if(fragment!=null){
                    if(!fragmentsToKeep.contains(fragment)){
                        taskFm.beginTransaction().remove(fragment).commit();
                        SideMenuFragment.currentTopFragment = "";
                    }
                }
            }

            // The left text and currentTopFragment are reset here as well, so they end cleared
            // even when no fragment was removed.
            getCustomTopBar().hideLeftText();
            SideMenuFragment.currentTopFragment = "";

        }catch(Exception e){
            Utilities.log(e);
        }

    }

    /**
     * Asks Firebase Messaging for the current FCM token; when the task completes it hands the
     * token to MainActivity.updateDeviceToken. A failed task or a null token is only logged, and
     * the result arrives after onCreate has returned.
     */
    private void getDeviceToken() {
        try {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            Utilities.log("FCM", "Failed to get FCM token" + task.getException());
                            return;
                        }
                        String token = task.getResult();
                        if(token!=null){
                            Utilities.log(HomeFragment.class.getSimpleName(),token);
                            getMainActivity().updateDeviceToken(token);
                        } else{
                            Utilities.log(HomeFragment.class.getSimpleName(),"NULL TOKEN");
                        }
                    });
        }catch(Exception e){
            Log.d(HomeFragment.class.getSimpleName(),"Unable to upload device token");
            Utilities.log(e);
        }

    }

    /**
     * Does nothing unless the drawer is visible, so calling it while closed does not show the
     * bottom bar again.
     */
    private void hideDrawerMenu() {
        try {
            if (linMenuWebViewDrawerMenu.getVisibility() == View.VISIBLE) {
                Utilities.slideDown(linMenuWebViewDrawerMenu);
                getMainActivity().showBottomBar();
            }
        }catch(Exception e){
            Utilities.log(e);
        }

    }

    /**
     * Unlike hideDrawerMenu it does not check visibility: it always slides the panel down, hides
     * the center view and lets refreshBottomIcons restore the saved tab's icon.
     */
    private void hideMenu() {
        try {
            Utilities.slideDown(linMenuWebView);
            bottomBar.showHideCenterView(false);
            refreshBottomIcons();

        }catch(Exception e){
            Utilities.log(e);
        }

    }

    /**
     * The flag is static, so it is stored before the new instance exists and also affects any
     * instance that reads it later.
     */
    public static BaseFragment newInstance(boolean isfromfeed) {
        isFromFeed=isfromfeed;
        return new HomeAbstractFragment();
    }

    /**
     * Runs onResume again only on the page whose list position equals the current index and that
     * is visible; every other page is left alone.
     */
    private void refreshTopBar() {
        try {
            for (int i = 0; i < listFragments.size(); i++) {
                if (listFragments.get(i) != null && listFragments.get(i).isVisible() && index == i) {
                    listFragments.get(i).onResume();
                }
            }
        }catch(Exception e){
            Utilities.log(e);
        }

    }

    /**
     * Skips everything when the feed is already marked; otherwise it hides the new-feed indicator
     * before asking the presenter to switch.
     */
    private void selectFeed() {
        try {
            if (index != Constants.FEED) {
                hideNewFeedButton();
                presenter.manageBottomTab(Constants.FEED);
                indexNew = Constants.FEED;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Unlike selectFeed and selectProfile, indexNew is set to HOME even when home is already
     * marked.
     */
    private void selectHome() {
        try {
            if (index != Constants.HOME) {
                presenter.manageBottomTab(Constants.HOME);
            }
            indexNew = Constants.HOME;
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Leaves indexNew unchanged, so refreshBottomIcons keeps returning to the last non-menu tab.
     */
    private void selectMenu() {
        try {
            if (index != Constants.MENU) {
                presenter.manageBottomTab(Constants.MENU);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    private void selectProfile() {
        try {
            if (index != Constants.PROFILE) {
                presenter.manageBottomTab(Constants.PROFILE);
                indexNew = Constants.PROFILE;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Closes the glances panel first so that only one panel is open, then slides the drawer up to
     * the display height less 100 pixels, hides the bottom bar and attaches or shows the menu page
     * at INDEX_LEF_MENU. For example, on a 2000-pixel-tall display the drawer rises to 1900
     * pixels.
     */
    private void showDrawerMenu() {
        try {
            hideMenu();
            if (linMenuWebViewDrawerMenu != null) {
                int height = getResources().getDisplayMetrics().heightPixels - 100;
                Utilities.slideUp(linMenuWebViewDrawerMenu, height);
                mainActivity.hideBottomBar();
                replaceChildFragment(INDEX_LEF_MENU, frameChildContentMenuDrawer);

            }

        } catch (Exception e) {
            Utilities.log(e);
        }

    }


    @Override
    protected void applyFragmentTheme() {
        try {
            themeManager.applyBackgroundCustomColor(container, "#EDF0F1");
            themeManager.applyPrimaryColor(linBottomView);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void disableBottomView() {

    }

    @Override
    public void getArgumentsData() {

    }

    public int getIndex() {
        return index;
    }

    public ArrayList<BaseFragment> getListFragments() {
        return listFragments;
    }


    /**
     * A null glance is ignored; any other glance goes to the presenter's manageNavigation.
     */
    public void goToGlances(Glance glance) {
        if(glance!=null) {
            try {
                presenter.manageNavigation(glance);
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    @Override
    public void handleNavigation(SideMenuItem menuItem) {
        try{
            getMainActivity().handleMenuNavigation(menuItem);
        }catch(Exception e){
            Utilities.log(e);
        }
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void hideMenuDot() {
        try {
            imgNewDot.setVisibility(View.GONE);
        }catch(Exception e){
            Utilities.log(e);
        }
    }
    /**
     * Closes both panels and then the soft keyboard.
     */
    @Override
    public void hideMenus() {
        try {
            hideDrawerMenu();
            hideMenu();
            Utilities.hideKeyboard(getContext());

        }catch(Exception e){
            Utilities.log(e);
        }
    }

    @Override
    public void hideNewFeedButton() {
        try {
            imgFeedIcon.setVisibility(View.GONE);

        }catch(Exception e){
            Utilities.log(e);
        }

    }

    /**
     * Goes through the home row's click listener set in setEventListeners, so it takes the same
     * selectHome path as a user tap.
     */
    @Override
    public void homeMenu() {
        try {
            lingHome.performClick();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Builds the presenter, registers it on the event bus, then shows or hides the menu dot from
     * the stored preference; a null prefHelper counts as hidden.
     */
    @Override
    public void initPresenters() {
        try {
            presenter = new HomeAbstractPOpsImpl(getMainActivity(), this, prefHelper);
            presenter.registerEventBus();
            if (prefHelper != null && prefHelper.getMenuDot()) {
                presenter.handleMenuDot(com.normevo.outrigger.dao.Constants.SHOW_DOTS);
            } else {
                presenter.handleMenuDot(com.normevo.outrigger.dao.Constants.HIDE_DOTS);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * A null event becomes an empty UpcomingEvent so the id checks run on it instead of failing.
     * When checkForEventWebview returns false, side menu item 23 decides: if it is active, a
     * positive id opens the event details screen and any other id opens the Upcoming Events list;
     * if not, the inactive-menu dialog is shown.
     */
    public void navigateToDetails(UpcomingEvent event) {
        try {
            if(event==null){event=new UpcomingEvent();}

            if(!getMainActivity().checkForEventWebview(event.getEventId())){
                if(getMainActivity().sideMenuActive(23)) {
                    if (event.getEventId() > 0)
                        replaceFragment(EventDetailsFragmentExtended.newInstance(event.getEventId(), 2, 0));
                    else
                        handleNavigation(new SideMenuItem("Upcoming Events", 23));
                }
                else{
                    getMainActivity().showDialog(Constants.inActiveMenuItem);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onCenterMenuIconReceived(ImageView centerIcon)
    {
        this.centerIcon = centerIcon;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Reads the stored settings, starts the configuration requests and the token request, then
     * takes the panel views from the host activity and registers this fragment for its events.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            settingsConfiguration = BaseApplication.dockActivity.prefHelper.getSettingsConfiguration();
            if (prefHelper.getSettingsConfiguration() == null) {
                // With no stored settings, configuration is fetched and the screen is made again
                // once it arrives. Otherwise the stored currency symbol becomes the client unit.
                getMainActivity().getAppConfigurations(true, aBoolean -> {
                    if (aBoolean) mainActivity.recreate();
                });
            } else
                Configuration.getInstance().getClient().setUnit(prefHelper.getSettingsConfiguration().getCurrencySymbol());

              // This second configuration request, with false, runs in both branches; its callback
              // shows the privacy policy dialog whatever value it gets.
              getMainActivity().getAppConfigurations(false, aBoolean -> getMainActivity().showPrivacyPolicyDialog());
              getDeviceToken();
            // The host context is cast to MainActivity; the panel views come from it, so every
            // panel method depends on this block having run.
            mainActivity = (MainActivity) getContext();
            if (mainActivity != null) {
                linMenuWebViewDrawerMenu = mainActivity.getLinMenuWebViewDrawerMenu();
                frameChildContentMenuDrawer = mainActivity.getFrameChildContentMenuDrawer();
                linMenuWebView = mainActivity.getLinMenuWebView();
                frameChildContentMenu = mainActivity.getFrameChildContentMenu();
                mainActivity.onEventsReceived = this;
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding fills every @BindView field; they are null until this runs.
        view = inflater.inflate(R.layout.abstract_fragment_home_cn_three, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in initPresenters, which has not run when settings were missing.
        if (presenter != null) presenter.unRegisterBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Toggles the glances panel based on its current visibility.
     */
    @Override
    public void onGlanceClicked() {
        try {
            if (linMenuWebView.getVisibility() == View.VISIBLE) {
                hideMenu();
            } else {
                showMenu();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Attaches the glances and menu pages to their panel frames early, so a later showMenu or
     * showDrawerMenu finds them by tag and only shows them.
     */
    public void onHomePageLoaded() {
        try{
            replaceChildFragment(INDEX_MENU,frameChildContentMenu);
            replaceChildFragment(INDEX_LEF_MENU,frameChildContentMenuDrawer);
        }catch (Exception e){
            Utilities.log(e);
        }


    }

    @Override
    public void onIconsReceived(List<ImageView> tabs) {
        try {
            // Only the first list is kept; later calls leave the icons as they are, so the
            // positions stay stable.
            if (listBottomView.isEmpty()) {
                listBottomView.addAll(tabs);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Clears pushed screens, collapses the top bar and marks home, then closes both panels and
     * refreshes the notification count.
     */
    @Override
    public void onMenu1Clicked() {
        try{
            clearAllFragments();
            BaseFragment.collapse(getCustomTopBar());
            selectHome();
            hideMenu();
            hideDrawerMenu();
            ((MainActivity)getMainActivity()).updateNotificationCount();

        }catch (Exception e){
            Utilities.log(e);
        }
    }

    @Override
    public void onMenu2Clicked() {
        try{
            clearAllFragments();
            selectFeed();
            hideMenu();
            hideDrawerMenu();

        }catch (Exception e){
            Utilities.log(e);
        }

    }

    /**
     * Sets the title and expands the top bar before clearing, where home collapses it instead.
     */
    @Override
    public void onMenu3Clicked() {
        try{
            getMainActivity().setTitleText("My Profile");
            BaseFragment.expand(getCustomTopBar());
            clearAllFragments();
            selectProfile();
            hideMenu();

            hideDrawerMenu();

        }catch (Exception e){
            Utilities.log(e);
        }

    }

    /**
     * Marks the menu icon, toggles the drawer based on its visibility, then has the presenter mark
     * the menu tab whichever way the drawer went.
     */
    @Override
    public void onMenu4Clicked() {
        try {

            imgMenu.setSelected(true);
            if (linMenuWebViewDrawerMenu.getVisibility() == View.VISIBLE) {
                hideDrawerMenu();
            } else {
                showDrawerMenu();
            }
            presenter.manageBottomTab(Constants.MENU);
        }catch(Exception e){
            Utilities.log(e);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshTopBar();

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onScrollUp() {
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onTextReceived(List<AnyTextView> tabTexts) {
        try {
            // Only the first label list is kept; manageBottomTab then runs again for the current
            // index, now that labels exist for the marking loop.
            if (textViews.isEmpty()) {
                textViews.addAll(tabTexts);
            }
            presenter.manageBottomTab(index);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }


    /**
     * Builds the five pages in tab order: home web page, feed, profile, glances and left menu. The
     * profile is a web page when the settings carry a non-empty profile URL and the built-in
     * profile screen otherwise.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            BaseFragment feedFragment = FeedFragmentNewDesign.newInstance();
            BaseFragment profile = null;

            if(settingsConfiguration.getMyProfileWebViewUrl()!=null && !settingsConfiguration.getMyProfileWebViewUrl().isEmpty()){
                profile = Utilities.getWebPage(getMainActivity(),settingsConfiguration.getMyProfileWebViewUrl(),"My Profile",settingsConfiguration,false,true,2,true);

            }else{
                profile = ProfileAbstractFragment.newInstance();
            }


            BaseFragment interaction = Utilities.getWebPage(getMainActivity(),settingsConfiguration.getHomePageUrl(),"Home",settingsConfiguration,false,false,2,false);
            BaseFragment glancesFragment = Utilities.getWebPage(getMainActivity(),settingsConfiguration.getGlancesPageUrl(),"",settingsConfiguration,false,false,2,false);
            BaseFragment menuFragment = Utilities.getWebPage(getMainActivity(),settingsConfiguration.getLeftPageUrl(),"",settingsConfiguration,false,false,2,false);
            // list position is the tab index used in the fragment tags
            listFragments.add(interaction);
            listFragments.add(feedFragment);
            listFragments.add(profile);
            listFragments.add(glancesFragment);
            listFragments.add(menuFragment);

            fragmentsToKeep.add(this);
            fragmentsToKeep.add(glancesFragment);
            fragmentsToKeep.add(menuFragment);

            // Runs after the list is complete and before the first tab selection, which calls the
            // presenter.
            initPresenters();

            // newInstance(true) opens on the feed tab; otherwise home is selected.
            if(isFromFeed) {
                selectFeed();
            }else
                selectHome();


            // With the mobile feed turned off only the feed row is hidden; the feed fragment stays
            // at list position 1.
            if(!settingsConfiguration.isShowMobileFeed()){
                linFeed.setVisibility(View.GONE);
            }


            animationSlideOutLeft = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_left);
            animationSlideOutLeft.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    linMenuWebViewDrawerMenu.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            animationSlideInLeft = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left);

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Marks the tab saved in indexNew again only when no menu screens are counted, a tab has been
     * chosen, it differs from the marked index and no menu click is pending. For example, after
     * the menu tab marked index as MENU with indexNew at HOME, the home icon is marked again.
     * menuClicked is cleared on every call, so a pending click blocks only one refresh.
     */
    public void refreshBottomIcons() {
        try {
            if(Constants.menuScreenCount==0) {
                if (indexNew != null) {
                    if (indexNew != index && !Constants.menuClicked) {
                        showMarkedOptionForIcon(indexNew);
                    }
                }
            }
            Constants.menuClicked=false;
        }catch(Exception e){
            Utilities.log(e);
        }
    }

    /**
     * The tag joins the page's class simple name and the index, so two pages of the same class at
     * 3 and 4 get distinct tags. The first call replaces the frame's content with the page; later
     * calls only show the existing fragment and reload it if its server was down. It uses the
     * activity's fragment manager, not the child manager, so these pages live outside this
     * fragment's own children.
     */
    public void replaceChildFragment(int index,FrameLayout frameLayout) {
        try {

            Fragment tempFragment = mainActivity.getSupportFragmentManager().findFragmentByTag(listFragments.get(index).getClass().getSimpleName()+index);
            if (tempFragment == null) {
                mainActivity.getSupportFragmentManager().beginTransaction().replace(frameLayout.getId(), listFragments.get(index), listFragments.get(index).getClass().getSimpleName()+index).commit();

            }else{
                mainActivity.getSupportFragmentManager().beginTransaction().show(tempFragment).commit();
                checkFragmentToReload(tempFragment);

            }

        } catch (Exception e) {
            Utilities.log(e);

        }

    }

    /**
     * A null bar is passed to the superclass but not stored, so the previous bar stays in place.
     */
    @Override
    public void setBottomBar(BottomView bottomBar) {
        super.setBottomBar(bottomBar);
        if (bottomBar != null){
            this.bottomBar = bottomBar;
            bottomBar.setOnEventsReceived(this);
        }

    }

    /**
     * This screen hides the shared top bar and its right icons whenever a bar is set.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        if (customTopBar != null)
            try {
                customTopBar.setVisibility(View.GONE);
                customTopBar.hideRightIcons();
            } catch (Exception e) {
                Utilities.log(e);
            }

    }

    /**
     * Each tab's icon and its row call the same select method.
     */
    @Override
    protected void setEventListeners() {

       imgHome.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               selectHome();
           }
       });
        lingHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectHome();
            }
        });
        imgFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFeed();
            }
        });
        linFeed.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           selectFeed();
                                       }
                                   });
         imgMenu.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 selectMenu();
             }
         });
        linMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMenu();
            }
        });
    }
    /**
     * Writes the static field, so every instance sees the change.
     */
    public void setIndex(int index) {
        HomeAbstractFragment.index = index;

    }

    /**
     * Replaces the list wholesale; positions in the new list become the tab indexes for
     * replaceChildFragment and showMarkedOption.
     */
    public void setListFragments(ArrayList<BaseFragment> listFragments) {
        this.listFragments = listFragments;
    }

    @Override
    public void showFeedView(BaseFragment fragment) {

    }

    @Override
    public void showGlances(BaseFragment fragment) {

    }

    @Override
    public void showHome(BaseFragment fragment) {

    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    /**
     * Marks the chosen tab's icon and label and shows its page in the child frame. While
     * isFromFeed is set, the position and index are forced to the feed whatever was passed.
     */
    @Override
    public void showMarkedOption(int position) {
        try {
            hideKeyboard();
            if(isFromFeed){
                position=Constants.FEED;
                index=Constants.FEED;
            }  else index = position;


            if (listBottomView != null) {
                for (int i = 0; i < listBottomView.size(); i++) {
                    String colorImplementation;
                    if (i != position) {
                        colorImplementation = theme.getFontPrimaryColor();
                        listBottomView.get(i).setSelected(false);
                    } else {
                        colorImplementation = theme.getFontPrimaryColor();
                        themeManager.applyPrimaryColor(linBottomView);

                        listBottomView.get(i).setSelected(true);
                    }
                    themeManager.applyIconsColorFilter(listBottomView.get(i), colorImplementation);
                    themeManager.applyCustomFontColor(textViews.get(i), colorImplementation);
                }
            }


            // The menu tab has no page in frameChildContent, so only its icon is marked.
            if (position != Constants.MENU) {



                // When child pages exist, each gets its own transaction: the one whose tag matches
                // the class simple name plus position, ignoring case, is shown and reloaded if
                // needed, and the rest are hidden. If none matches, the page is added with its
                // tag.
                if (!Utilities.isObjectNullOrEmpty(this.getChildFragmentManager().getFragments())) {
                    boolean isalreadyCreated = false;
                    for (Fragment fragment : this.getChildFragmentManager().getFragments()) {
                        FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
                        if (fragment.getTag() != null && fragment.getTag().equalsIgnoreCase(listFragments.get(position).getClass().getSimpleName()+position)) {
                            BaseFragment baseFragment = (BaseFragment) fragment;
                                    // Passing the page its own top bar runs its setCustomTopBar
                                    // override again, so the page sets up the bar as it is shown.
                                    baseFragment.setCustomTopBar(baseFragment.getCustomTopBar());
                                    checkFragmentToReload(fragment);
                                    ft.show(fragment);

                            isalreadyCreated = true;
                        } else {
                            ft.hide(fragment);
                        }
                        ft.commit();
                    }
                    if (!isalreadyCreated)
                        replaceFragmentWithTag(listFragments.get(position), frameChildContent.getId(),true,position);
                }
                else {
                    // With no child pages yet and isFromFeed set, the feed is added and the flag
                    // is cleared, so later taps follow the position they are given.
                    if(isFromFeed){
                        replaceFragmentWithTag(listFragments.get(Constants.FEED), frameChildContent.getId(),true,position);
                        isFromFeed=false;
                    }
                    else{
                        replaceFragmentWithTag(listFragments.get(position), frameChildContent.getId(),true,position);
                    }

                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Marks icons and labels exactly as showMarkedOption does, including the isFromFeed override,
     * but leaves the child pages as they are.
     */
    @Override
    public void showMarkedOptionForIcon(int position) {
        try {
            hideKeyboard();

            if(isFromFeed){
                position=Constants.FEED;
                index=Constants.FEED;
            }  else index = position;


            if (listBottomView != null) {
                for (int i = 0; i < listBottomView.size(); i++) {
                    String colorImplementation;
                    if (i != position) {
                        colorImplementation = theme.getFontPrimaryColor();
                        listBottomView.get(i).setSelected(false);
                    } else {
                        colorImplementation = theme.getFontPrimaryColor();
                        themeManager.applyPrimaryColor(linBottomView);

                        listBottomView.get(i).setSelected(true);
                    }
                    themeManager.applyIconsColorFilter(listBottomView.get(i), colorImplementation);
                    themeManager.applyCustomFontColor(textViews.get(i), colorImplementation);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showMenu(BaseFragment fragment) {

    }

    @Override
    public void showMenuDot() {
        try {
            imgNewDot.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void showMessage(String message) {
        showInfoDialog(message);
    }

    @Override
    public void showNewFeedButton() {
        try {
            imgFeedIcon.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            Utilities.log(e);
        }


    }

}
