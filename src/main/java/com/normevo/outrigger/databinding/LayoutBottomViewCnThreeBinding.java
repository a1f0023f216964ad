/*
 * Binds the bottom bar's views to typed fields once, at construction. inflate creates the layout
 * without attaching it, adds it to the parent only when asked, and then looks each view up by id.
 * The fields are final, so the binding always points at one inflated tree. A field is null when
 * its id is missing from the layout.
 */
package com.normevo.outrigger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.normevo.outrigger.R;
import com.normevo.outrigger.customviews.AnyTextView;

/**
 * Hand-written view binding of res/layout/layout_bottom_view_cn_three.xml (the bottom bar).
 */
public final class LayoutBottomViewCnThreeBinding {

    public final LinearLayout linBottom;
    public final LinearLayout linMenu1;
    public final LinearLayout linMenu2;
    public final LinearLayout linMenu3;
    public final LinearLayout linMenu4;
    public final ImageView imgHome;
    public final ImageView imgFeed;
    public final ImageView imgGlance3;
    public final ImageView imgMenu;
    public final ImageView imgCentralGlance;
    public final AnyTextView txtValue1Description;
    public final AnyTextView txtValue2Description;
    public final AnyTextView txtValue3Description;
    public final AnyTextView txtValue4Description;

    private LayoutBottomViewCnThreeBinding(LinearLayout root) {
        linBottom = root.findViewById(R.id.linBottom);
        linMenu1 = root.findViewById(R.id.linMenu1);
        linMenu2 = root.findViewById(R.id.linMenu2);
        linMenu3 = root.findViewById(R.id.linMenu3);
        linMenu4 = root.findViewById(R.id.linMenu4);
        imgHome = root.findViewById(R.id.imgHome);
        imgFeed = root.findViewById(R.id.imgFeed);
        imgGlance3 = root.findViewById(R.id.imgGlance3);
        imgMenu = root.findViewById(R.id.imgMenu);
        imgCentralGlance = root.findViewById(R.id.imgCentralGlance);
        txtValue1Description = root.findViewById(R.id.txtValue1Description);
        txtValue2Description = root.findViewById(R.id.txtValue2Description);
        txtValue3Description = root.findViewById(R.id.txtValue3Description);
        txtValue4Description = root.findViewById(R.id.txtValue4Description);
    }

    public static LayoutBottomViewCnThreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // the cast below needs. The root is added by hand only when attachToParent is true, and
        // the parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_bottom_view_cn_three, parent, false);
        if (attachToParent)
            parent.addView(root);
        // The layout's root must be a LinearLayout, or this cast throws a ClassCastException.
        return new LayoutBottomViewCnThreeBinding((LinearLayout) root);
    }
}
