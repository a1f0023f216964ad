/*
 * Lays out RecyclerView items in one horizontal row, left to right, by fixing a
 * LinearLayoutManager's orientation when it is built.
 */
package com.normevo.outrigger.viewbinders.recyclerviews;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A horizontal list layout for RecyclerViews (a LinearLayoutManager).
 */
public class CustomLayoutManager extends LinearLayoutManager {

    public CustomLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }
}
