/*
 * ListView subclass that passes both constructors straight to ListView and adds no behaviour of
 * its own.
 */
package com.normevo.outrigger.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The side menu's list (a plain ListView).
 */
public class ScrollListenerListView extends ListView {

    public ScrollListenerListView(Context context) {
        super(context);
    }

    public ScrollListenerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
