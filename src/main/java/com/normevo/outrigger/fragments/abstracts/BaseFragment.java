/*
 * Supplies every screen with shared services. onAttach builds a preference helper and copies the
 * app-wide theme; onViewCreated then runs applyFragmentTheme and setEventListeners in that order,
 * each in its own try, so a failure is only logged. Most helpers forward to the host, which
 * getMainActivity casts from getActivity, so they do nothing or fail once the fragment is
 * detached. replaceFragmentWithTag hands the top and bottom bars from parent to child, and
 * shownHere wraps server answers so the loader is hidden before any view is touched.
 */
package com.normevo.outrigger.fragments.abstracts;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.normevo.outrigger.BaseApplication;
import com.normevo.outrigger.activities.DockActivity;
import com.normevo.outrigger.callbacks.OnClickListener;
import com.normevo.outrigger.callbacks.OnFetchData;
import com.normevo.outrigger.callbacks.OnItemClickCallback;
import com.normevo.outrigger.callbacks.OnWebViewScrollListener;
import com.normevo.outrigger.clubnow3.fragments.abstracts.HomeAbstractFragment;
import com.normevo.outrigger.clubnow3.fragments.bottommenu.BottomView;
import com.normevo.outrigger.customviews.CustomTopBar;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.fragments.SideMenuFragment;
import com.normevo.outrigger.model.member.SettingsConfiguration;
import com.normevo.outrigger.theme.Theme;
import com.normevo.outrigger.theme.ThemeManager;
import com.normevo.outrigger.utils.BasePreferenceHelper;
import com.normevo.outrigger.utils.Utilities;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Base of the app's screens: gives them the hosting DockActivity, stored settings, the club theme,
 * the shared top and bottom bars, the loader and dialogs. After the view is made it applies the
 * theme (applyFragmentTheme) and wires the listeners (setEventListeners).
 */
public abstract class BaseFragment extends Fragment {
    protected BasePreferenceHelper prefHelper;
    /**
     * One Gson per fragment, which subclasses can use to parse or write JSON.
     */
    protected Gson gson = new Gson();
    protected Theme theme;
    protected ThemeManager themeManager;
    /**
     * Never assigned in this class; subclasses that use these fields must fill them first, or
     * getRunTimeParameters returns null.
     */
    protected OnWebViewScrollListener scrollListener;
    protected Map<String, String> runTimeParameters;
    /**
     * Handed in through setCustomTopBar by the parent; subclasses override that method to put
     * their title on the bar.
     */
    private CustomTopBar customTopBar;
    private BottomView bottomBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created from the context at each attach, so prefHelper is null before onAttach;
        // getSettingsConfigurations checks for that.
        prefHelper = new BasePreferenceHelper(context);
        theme = BaseApplication.theme;
        themeManager = BaseApplication.themeManager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Theming and listener wiring sit in separate try blocks, so a theming error still lets
        // the listeners be wired.
        try {
            // Theming is skipped while either the theme or its manager is null.
            if (theme != null && themeManager != null) {
                applyFragmentTheme();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        try {
            setEventListeners();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /** Reapplies this screen's top-bar state when it comes back on top. */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Calling setCustomTopBar again lets a subclass override put its title back when the
            // screen returns; hidden screens are skipped so they don't overwrite the visible
            // screen's title.
            if (customTopBar != null && !isHidden()) {
                setCustomTopBar(customTopBar);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    protected void applyFragmentTheme() {
    }

    protected void setEventListeners() {
    }

    public DockActivity getMainActivity() {
        // The cast gives null while the fragment is detached, which is why most helpers below
        // check the result.
        return (DockActivity) getActivity();
    }

    public void setCustomTopBar(CustomTopBar customTopBar) {
        this.customTopBar = customTopBar;
    }

    public CustomTopBar getCustomTopBar() {
        return customTopBar;
    }

    public void setBottomBar(BottomView bottomBar) {
        this.bottomBar = bottomBar;
    }

    public SettingsConfiguration getSettingsConfigurations() {
        return prefHelper != null ? prefHelper.getSettingsConfiguration() : null;
    }

    public String getMemberId() {
        // Precondition: a member must be signed in, since getMember() is dereferenced directly.
        // The id becomes its decimal string, e.g. 42 gives "42".
        return String.valueOf(Configuration.getInstance().getMember().getMemberId());
    }

    public Map<String, String> getRunTimeParameters() {
        return runTimeParameters;
    }

    public void showLoader() {
        if (getMainActivity() != null) getMainActivity().showLoader();
    }

    public void hideLoader() {
        if (getMainActivity() != null) getMainActivity().hideLoader();
    }

    /**
     * A server callback that hides the loader and, while this screen is still added, shows the
     * server's message for an invalid answer or hands a valid answer's payload to show.
     */
    protected OnFetchData shownHere(Consumer<Object> show) {
        // The loader is hidden before the isAdded check, so every answer, valid or not, ends the
        // loader while the host is attached; the check then keeps show away from a detached
        // screen's views.
        return response -> {
            hideLoader();
            if (!isAdded()) return;
            try {
                if (!response.isValid()) {
                    showInfoDialog(response.getResponseMessage());
                    return;
                }
                // show gets the payload as Object and the caller casts it; a failed cast or a
                // throwing view update lands in the catch and is only logged.
                show.accept(response.getResponse());
            } catch (Exception e) {
                Utilities.log(e);
            }
        };
    }

    public void showInfoDialog(String message) {
        showInfoDialog(message, null);
    }

    public void showInfoDialog(String message, OnItemClickCallback callback) {
        // callback may be null and is passed on as it is.
        if (getMainActivity() != null) getMainActivity().showDialog(message, callback);
    }

    /** Tells that the page is unavailable; onOkay (may be null) runs after Ok. */
    public void showErrorDialog(Runnable onOkay) {
        // Wraps onOkay in an OnItemClickCallback that ignores the item data it is given.
        showInfoDialog("The page is not available at the moment. Please try again later.", data -> {
            if (onOkay != null) onOkay.run();
        });
    }

    /** Explains that the permission (by its label) is needed and offers the app's settings. */
    public void getPermissionSettings(String label) {
        try {
            // getMainActivity() has no null check here; when detached the resulting exception is
            // caught and logged, and no dialog appears.
            getMainActivity().showConfirmation("Permission required", "Please allow " + label + " access for this app in its settings.",
                    "Settings", "Cancel", new OnClickListener() {
                        // Only Ok does something; Cancel and the cross have empty handlers here.
                        @Override
                        public void onOkayPressed() {
                            Utilities.openAppPermissionSettings(getMainActivity());
                        }

                        @Override
                        public void onCancelledPressed() {
                        }

                        @Override
                        public void onCrossClicked() {
                        }
                    });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void onBackPressed() {
        if (getMainActivity() != null) getMainActivity().onBackPressed();
    }

    public void replaceFragment(BaseFragment fragment) {
        // No null check, unlike the loader helpers, so this must be called while attached.
        getMainActivity().replaceFragment(fragment);
    }

    /** Puts fragment into this screen's containerId under the tag "class name + position". */
    public void replaceFragmentWithTag(BaseFragment fragment, int containerId, boolean add, int position) {
        // The child gets this screen's bars before the commit, so its own onResume can reapply its
        // top bar.
        fragment.setCustomTopBar(getCustomTopBar());
        fragment.setBottomBar(bottomBar);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Tag example: an EventDetailsFragmentExtended at position 2 is tagged
        // "EventDetailsFragmentExtended2", so the same class at the same position reuses one tag.
        String tag = fragment.getClass().getSimpleName() + position;
        // add stacks the child over whatever the container already holds; replace removes that
        // first.
        if (add) {
            ft.add(containerId, fragment, tag);
        } else {
            ft.replace(containerId, fragment, tag);
        }
        // commit runs later on the main thread and throws if it is called after the state has been
        // saved.
        ft.commit();
    }

    /** Removes the activity's stack down to the main screen's tabbed home (every fragment where there is none). */
    public void clearStack() {
        DockActivity activity = getMainActivity();
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // Removals are only queued while listFragments is walked; the list itself is trimmed
        // afterwards with removeIf, so the loop never sees it change.
        for (Fragment fragment : activity.listFragments) {
            if (!(fragment instanceof HomeAbstractFragment)) ft.remove(fragment);
        }
        ft.commit();
        // Keeps listFragments in step with the transaction: both drop exactly the fragments that
        // are not HomeAbstractFragment.
        activity.listFragments.removeIf(fragment -> !(fragment instanceof HomeAbstractFragment));
    }

    /** Marks this screen as the top one and keeps the bottom bar shown. */
    public void handleBottomMenu(String fragmentName) {
        SideMenuFragment.currentTopFragment = fragmentName;
        // The name is recorded even when detached, but the bar is shown only when a host exists.
        if (getMainActivity() != null) getMainActivity().showBottomBar();
    }

    public void hideKeyboard() {
        Utilities.hideKeyboard(getActivity());
    }

    public String getText(EditText editText) {
        // The text is trimmed, e.g. "  Ann " gives "Ann".
        return editText.getText().toString().trim();
    }

    /** Shows a bar that collapse shrank. */
    public static void expand(View view) {
        if (view == null) return;
        // WRAP_CONTENT brings back the natural height; requestLayout is needed because changing
        // the LayoutParams field in place does not start a layout pass.
        view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setVisibility(View.VISIBLE);
        view.requestLayout();
    }

    /** Shrinks a bar to no height. */
    public static void collapse(View view) {
        if (view == null) return;
        // Only the height changes and visibility stays as it was, which is why expand also sets
        // VISIBLE.
        view.getLayoutParams().height = 0;
        view.requestLayout();
    }
}
