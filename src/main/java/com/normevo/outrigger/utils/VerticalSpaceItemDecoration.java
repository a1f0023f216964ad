/*
 * Adds a fixed gap of the given pixel height below each RecyclerView item.
 */
package com.normevo.outrigger.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

	private final int mVerticalSpaceHeight;

	public VerticalSpaceItemDecoration(int verticalSpaceHeight) {
		mVerticalSpaceHeight = verticalSpaceHeight;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Only the bottom offset is set, so the gap also follows the last item.
		outRect.bottom = mVerticalSpaceHeight;
	}
}
