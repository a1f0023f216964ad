/*
 * Renders a four-tab bottom bar with a round center glance button and forwards taps to an
 * OnEventsReceived callback. Construction inflates the layout into this view. bindViews then
 * collects the four tab icons and labels in order, themes the bar and center button, and wires the
 * click listeners, which also fires the first tab once as the initial selection. The owner later
 * receives the icon list, the label list and the center icon through setOnEventsReceived so it can
 * recolor them. It toggles the center button between its two looks with showHideCenterView, which
 * keeps that state in glanceSelected.
 */
package com.normevo.outrigger.clubnow3.fragments.bottommenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.normevo.outrigger.BaseApplication;
import com.normevo.outrigger.R;
import com.normevo.outrigger.callbacks.OnEventsReceived;
import com.normevo.outrigger.customviews.AnyTextView;
import com.normevo.outrigger.databinding.LayoutBottomViewCnThreeBinding;
import com.normevo.outrigger.model.newdesign.feed.Feed;
import com.normevo.outrigger.model.newdesign.feed.FeedManager;
import com.normevo.outrigger.utils.BasePreferenceHelper;
import com.normevo.outrigger.utils.Utilities;

import java.util.ArrayList;

public class BottomView extends LinearLayout implements BottomViewVOps {

    private View view;
    private Drawable bottomCNThree, glancesActive, glancesInActive;
    private GradientDrawable glancesBtnDrawable;
    private LayoutBottomViewCnThreeBinding binding;
    private ArrayList<Feed> feeds = new ArrayList<>();
    /**
     * Holds the tab icons in bar order: home, feed, glance, then menu. Index 0 is the tab tinted
     * with the accent color at start.
     */
    ArrayList<ImageView> imageViews = new ArrayList<>();
    ArrayList<AnyTextView> textViews = new ArrayList<>();
    /**
     * Read and written only through the accessors; showHideCenterView sets it before choosing
     * colors.
     */
    private boolean glanceSelected = false;
    private FeedManager feedManager;
    private BasePreferenceHelper preferenceHelper;
    private OnEventsReceived onEventsReceived;
    private int memberId;
    View.OnClickListener clickListener;
    Context context;
    LinearLayout linParent;

    public BottomView(Context context, LinearLayout parent, OnClickListener onClickListener, OnEventsReceived onEventsReceived) {
        super(context);
        this.context = context;
        feedManager = new FeedManager(context);
        preferenceHelper = new BasePreferenceHelper(this.context);
        clickListener = onClickListener;
        linParent = parent;
        // Set before initView because bindViews ends in handleEventListeners, which calls
        // onMenu1Clicked on this callback right away.
        this.onEventsReceived = onEventsReceived;
        initView();
    }

    private void initView() {
        try {
            // Inflates with attachToParent true, so the layout's views become children of this
            // LinearLayout.
            binding = LayoutBottomViewCnThreeBinding.inflate(LayoutInflater.from(context),this, true);
            bindViews();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Leaves feedManager, preferenceHelper, clickListener and onEventsReceived unset. The initial
     * onMenu1Clicked inside handleEventListeners therefore throws and is logged, and tab taps need
     * setOnEventsReceived to have run first.
     */
    public BottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    @Override
    public void showMenu(int index) {
        try {
            // Accepts indices 1 to 4 for linMenu1 to linMenu4; any other value changes nothing.
            switch (index) {
                case 1:
                    binding.linMenu1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    binding.linMenu2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    binding.linMenu3.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    binding.linMenu4.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void hideMenu(int index) {
        try {
            switch (index) {

                case 1:
                    // INVISIBLE keeps the tab's space in the layout, unlike hideBottomView, which
                    // uses GONE for the whole bar.
                    binding.linMenu1.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    binding.linMenu2.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    binding.linMenu3.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    binding.linMenu4.setVisibility(View.INVISIBLE);
                    break;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void selectMenu(int index) {
        try {
            // Ignores index and always reports the fourth tab as clicked.
            onEventsReceived.onMenu4Clicked();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void unSelectMenu(int index) {
    }

    @Override
    public void showUnSelectedGlance(int index) {

    }

    @Override
    public void showSelectedGlance() {

    }

    @Override
    public void unselectMenu() {
        try {
            // Clears only the selected state of the menu icon; the other tabs are left as they
            // are.
            binding.imgMenu.setSelected(false);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showBottomView() {
        try {
            binding.linBottom.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void showHideCenterView(boolean isGlance) {
        try {
            setGlanceSelected(isGlance);
            // false gives a white circle with the glance icon, and true gives a circle in the
            // theme primary color with the close icon. An unparsable color string throws and is
            // logged.
            binding.imgCentralGlance.setSelected(isGlanceSelected());
            if (!isGlanceSelected()) {
                glancesBtnDrawable.setColor(Color.WHITE);
                binding.imgCentralGlance.setImageDrawable(glancesActive);
            } else {
                glancesBtnDrawable.setColor(Color.parseColor(BaseApplication.theme.getPrimaryColor()));
                binding.imgCentralGlance.setImageDrawable(glancesInActive);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void hideBottomView() {
        try {
            binding.linBottom.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public boolean isGlanceSelected() {
        return glanceSelected;
    }

    public void setGlanceSelected(boolean glanceSelected) {
        this.glanceSelected = glanceSelected;
    }

    public void setOnEventsReceived(OnEventsReceived onEventsReceived) {
        // Hands the new callback the icon list, the label list and the center icon right away.
        // binding must already exist, because this runs outside any try block.
        this.onEventsReceived = onEventsReceived;
        this.onEventsReceived.onIconsReceived(imageViews);
        this.onEventsReceived.onTextReceived(textViews);
        this.onEventsReceived.onCenterMenuIconReceived(binding.imgCentralGlance);
    }

    @Override
    public void handleEventListeners() {
        try {
            binding.linMenu1.setOnClickListener(v -> onEventsReceived.onMenu1Clicked());
            binding.linMenu2.setOnClickListener(v -> onEventsReceived.onMenu2Clicked());
            binding.linMenu3.setOnClickListener(v -> onEventsReceived.onMenu3Clicked());
            binding.linMenu4.setOnClickListener(v -> onEventsReceived.onMenu4Clicked());
            // Only tab 0 is colored here, matching the onMenu1Clicked call that selects it at the
            // end.
            BaseApplication.themeManager.applyIconsColorFilter(imageViews.get(0), BaseApplication.theme.getAccentColor());
            BaseApplication.themeManager.applyCustomFontColor(textViews.get(0), BaseApplication.theme.getAccentColor());
            // The center button ignores taps for the first 3000 ms because its listener is
            // attached only after that delay. The Handler posts to the looper of the thread that
            // calls this method.
            new Handler().postDelayed(() -> {
                binding.imgCentralGlance.setOnClickListener(v -> {
                    onEventsReceived.onGlanceClicked();
                });
            }, 3000);
            // Selects the first tab once at start; calling this method again fires it again and
            // schedules another center listener.
            onEventsReceived.onMenu1Clicked();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public OnEventsReceived getOnEventsReceived() {
        return onEventsReceived;
    }

    /**
     * Order matters. handleEventListeners reads imageViews.get(0) and textViews.get(0), so the lists are filled first.
     * glancesBtnDrawable is created after it, so anything reaching showHideCenterView during that
     * call finds it null.
     */
    private void bindViews() {
        try {
            imageViews.add(binding.imgHome);
            imageViews.add(binding.imgFeed);
            imageViews.add(binding.imgGlance3);
            imageViews.add(binding.imgMenu);
            textViews.add(binding.txtValue1Description);
            textViews.add(binding.txtValue2Description);
            textViews.add(binding.txtValue3Description);
            textViews.add(binding.txtValue4Description);
            // The bar background and the glance icon are passed through the theme manager with the
            // primary color. The close icon is forced to white with SRC_IN, which keeps its shape
            // and replaces its color.
            bottomCNThree = Utilities.getDrawableForViews(context, R.drawable.cn_three_bottom_bar);
            BaseApplication.themeManager.getColoredDrawable(bottomCNThree, BaseApplication.theme.getPrimaryColor());
            glancesActive = Utilities.getDrawableForViews(context, R.drawable.glance_three_icon);
            BaseApplication.themeManager.getColoredDrawable(glancesActive, BaseApplication.theme.getPrimaryColor());
            glancesInActive = Utilities.getDrawableForViews(context, R.drawable.close_icon_cross_red);
            // Home starts as the selected tab.
            binding.imgHome.setSelected(true);
            glancesInActive.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.imgCentralGlance.setImageDrawable(glancesActive);
            binding.linBottom.setBackground(bottomCNThree);
            handleEventListeners();
            glancesBtnDrawable = new GradientDrawable();
            glancesBtnDrawable.setColor(Color.WHITE);
            glancesBtnDrawable.setShape(GradientDrawable.OVAL);
            binding.imgCentralGlance.setBackground(glancesBtnDrawable);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
