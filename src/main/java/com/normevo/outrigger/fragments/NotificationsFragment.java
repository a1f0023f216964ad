/*
 * Holds the notifications screen's view fields: the list, an empty-state view and bottom
 * delete-all and read-all buttons; it has no code of its own.
 */
package com.normevo.outrigger.fragments;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.outrigger.customviews.AnyButtonView;
import com.normevo.outrigger.customviews.AnyTextView;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;

/**
 * The old notifications list: only the views its binding fills.
 */
public class NotificationsFragment extends BaseFragment {

    RecyclerView listNotifications;
    AnyTextView imgEmpty;
    AnyButtonView btnDeleteAll;
    AnyButtonView btnReadAll;
    RelativeLayout linBottomDelete;
}
