/*
 * Holds view references for a home layout with a profile header, three value panels, bell and
 * glance icons, check badges, a video area, a weather row and event and announcement sections. The
 * class adds no behaviour of its own, so these fields stay null unless something outside this
 * class assigns them.
 */
package com.normevo.outrigger.newdesign.front.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.normevo.outrigger.customviews.PrimaryTextView;
import com.normevo.outrigger.customviews.TitleTextView;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;

/**
 * The earlier native home screen: only the views its binding fills.
 */
public class HomeFragmentNewDesign extends BaseFragment {

    LinearLayout linUI;
    ImageView imgProfile;
    PrimaryTextView txtWelcomeMessage;
    TitleTextView txtBottomMessage;
    LinearLayout linTopCenter;
    LinearLayout linBottomTop;
    LinearLayout linBottomBottom;
    LinearLayout linBottom;
    LinearLayout linTop;
    ImageView imgLogo;
    LinearLayout linLogo;
    LinearLayout linEmpty;
    /**
     * Three numbered value and description pairs, each grouped in linPart1, linPart2 or linPart3.
     */
    TitleTextView txtValue1;
    PrimaryTextView txtValue1Description;
    LinearLayout linPart1;
    TitleTextView txtValue2;
    PrimaryTextView txtValue2Description;
    LinearLayout linPart2;
    TitleTextView txtValue3;
    PrimaryTextView txtValue3Description;
    LinearLayout linPart3;
    ImageView imgBell;
    ImageView imgGlances;
    LinearLayout linRight;
    /**
     * Typed as TextView despite the img prefix, so this one and imgRedCircleCheck can carry text.
     */
    TextView imgRedCircle;
    ImageView imgDefaultBanner;
    View viewDummy;
    TextView imgCheck;
    View viewDummy1;
    TextView imgRedCircleCheck;
    View viewAnimation;
    View linDivider1;
    View linDivider2;
    View linDivider3;
    VideoView videoView;
    LinearLayout linVideo;
    ImageView imgWeather;
    PrimaryTextView txtDegrees;
    TextView txtHumidity;
    TextView txtWinds;
    LinearLayout linRow1;
    TextView txtClubsName;
    TextView txtOtherInfo;
    LinearLayout linH2Bg;
    LinearLayout linWeather;
    RelativeLayout relParent;
    RelativeLayout relChecks;
    LinearLayout linEvent;
    LinearLayout linAnnouncement;
    ImageView imgGlance1;
    ImageView imgGlance2;
    ImageView imgGlance3;
}
