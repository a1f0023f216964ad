/*
 * Connects NotificationsFragment's list, empty-state text and two bottom buttons to its inflated
 * layout, and releases them again, using the ButterKnife Unbinder contract. The constructor fails
 * with an exception if any id is missing or has a view of another class. unbind clears the same
 * five fields and throws when called a second time.
 */
package com.normevo.outrigger.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.outrigger.R;
import com.normevo.outrigger.customviews.AnyButtonView;
import com.normevo.outrigger.customviews.AnyTextView;

public class NotificationsFragment_ViewBinding implements Unbinder
{
    private NotificationsFragment target;

    @UiThread
    public NotificationsFragment_ViewBinding(NotificationsFragment target, View source)
    {
        this.target = target;

        target.listNotifications = Utils.findRequiredViewAsType(source, R.id.listNotifications, "field 'listNotifications'", RecyclerView.class);
        // Bound as AnyTextView despite the img prefix; the class argument, not the field name,
        // decides the cast.
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", AnyTextView.class);
        target.btnDeleteAll = Utils.findRequiredViewAsType(source, R.id.btnDeleteAll, "field 'btnDeleteAll'", AnyButtonView.class);
        target.btnReadAll = Utils.findRequiredViewAsType(source, R.id.btnReadAll, "field 'btnReadAll'", AnyButtonView.class);
        // A RelativeLayout despite the lin prefix, so the layout must declare that id as a
        // RelativeLayout.
        target.linBottomDelete = Utils.findRequiredViewAsType(source, R.id.linBottomDelete, "field 'linBottomDelete'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // The local copy lets this.target be nulled first while the fields are still cleared
        // through it.
        NotificationsFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these references lets the views be collected once nothing else holds them.
        target.listNotifications = null;
        target.imgEmpty = null;
        target.btnDeleteAll = null;
        target.btnReadAll = null;
        target.linBottomDelete = null;
    }
}
