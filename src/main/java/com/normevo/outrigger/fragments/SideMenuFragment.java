/*
 * Carries the side menu's view fields, with no lifecycle code, plus one static string naming the
 * top screen.
 */
package com.normevo.outrigger.fragments;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.normevo.outrigger.customviews.AnyTextView;
import com.normevo.outrigger.customviews.ScrollListenerListView;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;

/**
 * The old side menu: only the views its binding fills, and the simple name of the fragment on top of
 * the stack (DockActivity keeps it current).
 */
public class SideMenuFragment extends BaseFragment {

    /**
     * Static and shared by every screen; BaseFragment.handleBottomMenu writes it, and it starts
     * empty until the first such call.
     */
    public static String currentTopFragment = "";

    RoundedImageView profilePicture;
    AnyTextView txtLblWelcome;
    AnyTextView txtUserName;
    ScrollListenerListView listMenu;
    ImageView viewScroll;
    RelativeLayout relSideMenu;
    ImageView imgMemberCard;
    LinearLayout linHeader;
}
