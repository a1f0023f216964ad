/*
 * Finds views in an inflated layout by resource id and stores each one in a matching field of an
 * UpcomingEventsListExtended, then clears those fields again when unbound. The constructor does
 * every lookup at once, so each id must exist in the source view tree. unbind nulls the same
 * fields and drops the target, so a binding can be released only once.
 */
package com.normevo.outrigger.fragments.events.eventsextended.upcomingevents;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.outrigger.R;
import com.normevo.outrigger.customviews.AnyButtonView;
import com.normevo.outrigger.customviews.AnyEditTextView;
import com.normevo.outrigger.customviews.AnyTextView;

public class UpcomingEventsListExtended_ViewBinding implements Unbinder {
    /**
     * Holds the object whose fields are filled in. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private UpcomingEventsListExtended target;

    /**
     * Utils.findRequiredViewAsType raises an exception if an id is absent or the view is not of
     * the given class. The quoted description names the field in that error, so it should match
     * the field it assigns.
     */
    public UpcomingEventsListExtended_ViewBinding(UpcomingEventsListExtended target, View source) {
        this.target = target;

        // The class argument must match the field's declared type: the title is an editable
        // AnyEditTextView, while the other text fields are AnyTextView or AnyButtonView.
        target.txtEventTitle = Utils.findRequiredViewAsType(source, R.id.txt_event_title, "field 'txtEventTitle'", AnyEditTextView.class);
        target.txtEventLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtEventLocation'", AnyTextView.class);
        target.txtFrom = Utils.findRequiredViewAsType(source, R.id.txt_from, "field 'txtFrom'", AnyTextView.class);
        target.txtTo = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'txtTo'", AnyTextView.class);
        target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txtSearch'", AnyButtonView.class);
        target.txtSearchQuery = Utils.findRequiredViewAsType(source, R.id.txt_search_query, "field 'txtSearchQuery'", AnyTextView.class);
        target.linUpComingEventsSearch = Utils.findRequiredViewAsType(source, R.id.lin_upcoming_events, "field 'linUpComingEventsSearch'", LinearLayout.class);
        target.linSeach = Utils.findRequiredViewAsType(source, R.id.lin_seach, "field 'linSeach'", LinearLayout.class);
        target.imgCrossLocation = Utils.findRequiredViewAsType(source, R.id.img_cross_location, "field 'imgCrossLocation'", ImageView.class);
        target.imgCrossFrom = Utils.findRequiredViewAsType(source, R.id.img_cross_from, "field 'imgCrossFrom'", ImageView.class);
        target.imgCrossTo = Utils.findRequiredViewAsType(source, R.id.img_cross_to, "field 'imgCrossTo'", ImageView.class);
        target.linEventLocations = Utils.findRequiredViewAsType(source, R.id.lin_event_location, "field 'linEventLocations'", RelativeLayout.class);
        target.linFrom = Utils.findRequiredViewAsType(source, R.id.lin_from, "field 'linFrom'", RelativeLayout.class);
        target.linTo = Utils.findRequiredViewAsType(source, R.id.lin_to, "field 'linTo'", RelativeLayout.class);
        target.linH2Dialog = Utils.findRequiredViewAsType(source, R.id.lin_h2_dialog, "field 'linH2Dialog'", LinearLayout.class);
        target.txtEventType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtEventType'", AnyTextView.class);
        target.linEventType = Utils.findRequiredViewAsType(source, R.id.lin_event_type, "field 'linEventType'", RelativeLayout.class);
        target.imgCrossType = Utils.findRequiredViewAsType(source, R.id.img_cross_type, "field 'imgCrossType'", ImageView.class);
        target.btnRemoveFilter = Utils.findRequiredViewAsType(source, R.id.btn_remove_filter, "field 'btnRemoveFilter'", AnyButtonView.class);
        target.imgHideSearchBar = Utils.findRequiredViewAsType(source, R.id.img_hide_search_bar, "field 'imgHideSearchBar'", ImageView.class);
        target.relativeRoot = Utils.findRequiredViewAsType(source, R.id.relative_root, "field 'relativeRoot'", RelativeLayout.class);
        target.listUpComingEvents = Utils.findRequiredViewAsType(source, R.id.list_upcoming_events, "field 'listUpComingEvents'", RecyclerView.class);
        // relRoot is looked up under the id rel_rot, which is a different id from relative_root
        // bound to relativeRoot above. Both ids must be present in the layout.
        target.relRoot = Utils.findRequiredViewAsType(source, R.id.rel_rot, "field 'relRoot'", RelativeLayout.class);
        target.pickerGeneral = Utils.findRequiredViewAsType(source, R.id.picker_general, "field 'pickerGeneral'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is reset, so its view fields can still
        // be cleared after this.target becomes null.
        UpcomingEventsListExtended target = this.target;
        // A second unbind, or unbind after the target was already cleared, fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the target's references to the view tree, so the views can be
        // collected even while the target object itself stays alive.
        target.txtEventTitle = null;
        target.txtEventLocation = null;
        target.txtFrom = null;
        target.txtTo = null;
        target.txtSearch = null;
        target.txtSearchQuery = null;
        target.linUpComingEventsSearch = null;
        target.linSeach = null;
        target.imgCrossLocation = null;
        target.imgCrossFrom = null;
        target.imgCrossTo = null;
        target.linEventLocations = null;
        target.linFrom = null;
        target.linTo = null;
        target.linH2Dialog = null;
        target.txtEventType = null;
        target.linEventType = null;
        target.imgCrossType = null;
        target.btnRemoveFilter = null;
        target.imgHideSearchBar = null;
        target.relativeRoot = null;
        target.listUpComingEvents = null;
        target.relRoot = null;
        // This list must mirror the constructor: a field bound there but not cleared here would
        // keep its view reachable after unbind.
        target.pickerGeneral = null;
    }
}
