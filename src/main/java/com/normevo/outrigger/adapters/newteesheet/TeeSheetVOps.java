/*
 * Declares the view operations used to show or hide a tee sheet row's header, interval, block
 * marker and multi-reservation arrow, and to set its slot texts. Each method is handed the widget
 * to change, so an implementation acts on the views passed in.
 */
package com.normevo.outrigger.adapters.newteesheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.outrigger.dao.teetime.TimeSlotTeeTime;

public interface TeeSheetVOps {
    public void showHeader(TextView txtBoldHeader,String text);
    public void hideHeader(LinearLayout mRelHeader);
    public void setHeaderColor(TextView txtBoldHeader, String color);
    public void hideInterval(TextView txtInterval);
    public void showInterval(TextView txtInterval, String interval);
    public void showBlock(View imgBlocked);
    public void hideblock(View imgBlocked);
    /**
     * Also takes the row layout and the slot data, while the other methods get only a widget and
     * possibly a string.
     */
    public void showArrowForMultiReservation(ImageView arrow, LinearLayout relRoot, TimeSlotTeeTime timeSlotTeeTime);
    public void showSlotTopText(TextView txtMessage, String message);
    public void showSlotBottomText(TextView txtMembersRemaining, String mouseOverText);
    public void hideArrow(ImageView arrow);
}
