/*
 * Connects a HomeFragmentNewDesign to the views of its inflated layout and later disconnects it.
 * The constructor looks up each view by resource id inside the given source view and writes it
 * straight into the fragment's fields, so those fields can be used as soon as construction
 * returns. The only state the binding keeps is the fragment reference. unbind reads that
 * reference, clears it, then sets every view field the constructor filled back to null. The
 * expected order is one construction followed by at most one unbind, because a second unbind finds
 * the reference already cleared and throws.
 */
package com.normevo.outrigger.newdesign.front.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.outrigger.R;
import com.normevo.outrigger.customviews.PrimaryTextView;
import com.normevo.outrigger.customviews.TitleTextView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and release all of its
 * view fields with a single unbind call.
 */
public class HomeFragmentNewDesign_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; it becomes null after unbind, and that null is how
     * a repeated unbind is detected.
     */
    private HomeFragmentNewDesign target;

    /**
     * source must contain every id used below. A lookup that finds no view, or finds one of the
     * wrong class, throws at once with a message built from the third argument naming the field.
     * Construction then stops at that line, and fields assigned before it stay set.
     */
    public HomeFragmentNewDesign_ViewBinding(HomeFragmentNewDesign target, View source) {
        this.target = target;

        // Each typed lookup searches source's view tree by id and casts the result to the class
        // argument. If the layout's view class for an id changes, both this argument and the
        // fragment's field type must be changed with it.
        target.linUI = Utils.findRequiredViewAsType(source, R.id.linUI, "field 'linUI'", LinearLayout.class);
        target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
        target.txtWelcomeMessage = Utils.findRequiredViewAsType(source, R.id.txtWelcomeMessage, "field 'txtWelcomeMessage'", PrimaryTextView.class);
        target.txtBottomMessage = Utils.findRequiredViewAsType(source, R.id.txtBottomMessage, "field 'txtBottomMessage'", TitleTextView.class);
        target.linTopCenter = Utils.findRequiredViewAsType(source, R.id.linTopCenter, "field 'linTopCenter'", LinearLayout.class);
        target.linBottomTop = Utils.findRequiredViewAsType(source, R.id.linBottomTop, "field 'linBottomTop'", LinearLayout.class);
        target.linBottomBottom = Utils.findRequiredViewAsType(source, R.id.linBottomBottom, "field 'linBottomBottom'", LinearLayout.class);
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'linBottom'", LinearLayout.class);
        target.linTop = Utils.findRequiredViewAsType(source, R.id.linTop, "field 'linTop'", LinearLayout.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
        target.linLogo = Utils.findRequiredViewAsType(source, R.id.linLogo, "field 'linLogo'", LinearLayout.class);
        target.linEmpty = Utils.findRequiredViewAsType(source, R.id.linEmpty, "field 'linEmpty'", LinearLayout.class);
        target.txtValue1 = Utils.findRequiredViewAsType(source, R.id.txtValue1, "field 'txtValue1'", TitleTextView.class);
        target.txtValue1Description = Utils.findRequiredViewAsType(source, R.id.txtValue1Description, "field 'txtValue1Description'", PrimaryTextView.class);
        target.linPart1 = Utils.findRequiredViewAsType(source, R.id.linPart1, "field 'linPart1'", LinearLayout.class);
        target.txtValue2 = Utils.findRequiredViewAsType(source, R.id.txtValue2, "field 'txtValue2'", TitleTextView.class);
        target.txtValue2Description = Utils.findRequiredViewAsType(source, R.id.txtValue2Description, "field 'txtValue2Description'", PrimaryTextView.class);
        target.linPart2 = Utils.findRequiredViewAsType(source, R.id.linPart2, "field 'linPart2'", LinearLayout.class);
        target.txtValue3 = Utils.findRequiredViewAsType(source, R.id.txtValue3, "field 'txtValue3'", TitleTextView.class);
        target.txtValue3Description = Utils.findRequiredViewAsType(source, R.id.txtValue3Description, "field 'txtValue3Description'", PrimaryTextView.class);
        target.linPart3 = Utils.findRequiredViewAsType(source, R.id.linPart3, "field 'linPart3'", LinearLayout.class);
        target.imgBell = Utils.findRequiredViewAsType(source, R.id.imgBell, "field 'imgBell'", ImageView.class);
        target.imgGlances = Utils.findRequiredViewAsType(source, R.id.imgGlances, "field 'imgGlances'", ImageView.class);
        target.linRight = Utils.findRequiredViewAsType(source, R.id.linRight, "field 'linRight'", LinearLayout.class);
        // The class passed here is TextView, so the view with this id must be a TextView or a
        // subclass. imgCheck and imgRedCircleCheck below follow the same rule.
        target.imgRedCircle = Utils.findRequiredViewAsType(source, R.id.imgRedCircle, "field 'imgRedCircle'", TextView.class);
        target.imgDefaultBanner = Utils.findRequiredViewAsType(source, R.id.imgDefaultBanner, "field 'imgDefaultBanner'", ImageView.class);
        // This untyped lookup checks only that a view with the id exists, not its class, so any
        // View satisfies it. The same is true for viewDummy1, viewAnimation and the three
        // linDivider lookups.
        target.viewDummy = Utils.findRequiredView(source, R.id.viewDummy, "field 'viewDummy'");
        target.imgCheck = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'imgCheck'", TextView.class);
        target.viewDummy1 = Utils.findRequiredView(source, R.id.viewDummy1, "field 'viewDummy1'");
        target.imgRedCircleCheck = Utils.findRequiredViewAsType(source, R.id.imgRedCircleCheck, "field 'imgRedCircleCheck'", TextView.class);
        target.viewAnimation = Utils.findRequiredView(source, R.id.viewAnimation, "field 'viewAnimation'");
        target.linDivider1 = Utils.findRequiredView(source, R.id.linDivider1, "field 'linDivider1'");
        target.linDivider2 = Utils.findRequiredView(source, R.id.linDivider2, "field 'linDivider2'");
        target.linDivider3 = Utils.findRequiredView(source, R.id.linDivider3, "field 'linDivider3'");
        // The view with this id must be a VideoView or a subclass for the cast to succeed.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        target.linVideo = Utils.findRequiredViewAsType(source, R.id.linVideo, "field 'linVideo'", LinearLayout.class);
        target.imgWeather = Utils.findRequiredViewAsType(source, R.id.imgWeather, "field 'imgWeather'", ImageView.class);
        target.txtDegrees = Utils.findRequiredViewAsType(source, R.id.txtDegrees, "field 'txtDegrees'", PrimaryTextView.class);
        target.txtHumidity = Utils.findRequiredViewAsType(source, R.id.txtHumidity, "field 'txtHumidity'", TextView.class);
        target.txtWinds = Utils.findRequiredViewAsType(source, R.id.txtWinds, "field 'txtWinds'", TextView.class);
        target.linRow1 = Utils.findRequiredViewAsType(source, R.id.linRow1, "field 'linRow1'", LinearLayout.class);
        target.txtClubsName = Utils.findRequiredViewAsType(source, R.id.txtClubsName, "field 'txtClubsName'", TextView.class);
        target.txtOtherInfo = Utils.findRequiredViewAsType(source, R.id.txtOtherInfo, "field 'txtOtherInfo'", TextView.class);
        target.linH2Bg = Utils.findRequiredViewAsType(source, R.id.linH2Bg, "field 'linH2Bg'", LinearLayout.class);
        target.linWeather = Utils.findRequiredViewAsType(source, R.id.linWeather, "field 'linWeather'", LinearLayout.class);
        target.relParent = Utils.findRequiredViewAsType(source, R.id.relParent, "field 'relParent'", RelativeLayout.class);
        target.relChecks = Utils.findRequiredViewAsType(source, R.id.relChecks, "field 'relChecks'", RelativeLayout.class);
        target.linEvent = Utils.findRequiredViewAsType(source, R.id.linEvent, "field 'linEvent'", LinearLayout.class);
        target.linAnnouncement = Utils.findRequiredViewAsType(source, R.id.linAnnouncement, "field 'linAnnouncement'", LinearLayout.class);
        target.imgGlance1 = Utils.findRequiredViewAsType(source, R.id.imgGlance1, "field 'imgGlance1'", ImageView.class);
        target.imgGlance2 = Utils.findRequiredViewAsType(source, R.id.imgGlance2, "field 'imgGlance2'", ImageView.class);
        target.imgGlance3 = Utils.findRequiredViewAsType(source, R.id.imgGlance3, "field 'imgGlance3'", ImageView.class);
    }

    /**
     * Drops the fragment's references to the bound views. After the first call those fields read
     * null, and any further call throws instead of doing the work again.
     */
    @Override
    public void unbind() {
        HomeFragmentNewDesign target = this.target;
        // The first call clears target below, so any later call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding stops holding the fragment. A
        // repeated call then fails at the check above, even though this call goes on to reset the
        // fields.
        this.target = null;

        // Resets each field set in the constructor, in the same order. A field added to the
        // constructor must also be nulled here, or the fragment keeps that view after unbinding.
        target.linUI = null;
        target.imgProfile = null;
        target.txtWelcomeMessage = null;
        target.txtBottomMessage = null;
        target.linTopCenter = null;
        target.linBottomTop = null;
        target.linBottomBottom = null;
        target.linBottom = null;
        target.linTop = null;
        target.imgLogo = null;
        target.linLogo = null;
        target.linEmpty = null;
        target.txtValue1 = null;
        target.txtValue1Description = null;
        target.linPart1 = null;
        target.txtValue2 = null;
        target.txtValue2Description = null;
        target.linPart2 = null;
        target.txtValue3 = null;
        target.txtValue3Description = null;
        target.linPart3 = null;
        target.imgBell = null;
        target.imgGlances = null;
        target.linRight = null;
        target.imgRedCircle = null;
        target.imgDefaultBanner = null;
        target.viewDummy = null;
        target.imgCheck = null;
        target.viewDummy1 = null;
        target.imgRedCircleCheck = null;
        target.viewAnimation = null;
        target.linDivider1 = null;
        target.linDivider2 = null;
        target.linDivider3 = null;
        target.videoView = null;
        target.linVideo = null;
        target.imgWeather = null;
        target.txtDegrees = null;
        target.txtHumidity = null;
        target.txtWinds = null;
        target.linRow1 = null;
        target.txtClubsName = null;
        target.txtOtherInfo = null;
        target.linH2Bg = null;
        target.linWeather = null;
        target.relParent = null;
        target.relChecks = null;
        target.linEvent = null;
        target.linAnnouncement = null;
        target.imgGlance1 = null;
        target.imgGlance2 = null;
        target.imgGlance3 = null;
    }
}
