/*
 * Container class for the tee sheet header row holder. The holder's view fields are filled by
 * ButterKnife when the holder is built, not by findViewById.
 */
package com.normevo.outrigger.adapters.newteesheet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * The tee sheet list; only its header row holder, with the views its binding fills.
 */
public class TeeSheetListView {

    /** Header row of the tee sheet: its views come from TeeSheetListView$HeaderHolder_ViewBinding. */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are package-private because ButterKnife's generated binding assigns them
         * directly and cannot reach private fields.
         */
        LinearLayout linHeader;
        TextView txtTimeSlotTeeTime;
        RelativeLayout relAllViews;
        LinearLayout linRoot;
        View viewBlockSlot;
        View viewBlockTime;
        CardView cardViewParent;
        RelativeLayout relRoot;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            // Must run in the constructor; until it does, every view field is null.
            ButterKnife.bind(this, itemView);
        }
    }
}
