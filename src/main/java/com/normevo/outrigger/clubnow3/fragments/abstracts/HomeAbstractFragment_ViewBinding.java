/*
 * Binds the views of a HomeAbstractFragment to its fields through ButterKnife and clears them
 * again. The constructor looks up fifteen views by resource id in the given source view, checks
 * each one against the expected widget class, and stores it on the target fragment. unbind then
 * drops the link to the fragment and sets each of those fields back to null, so the fragment holds
 * no views once its layout is gone.
 */
package com.normevo.outrigger.clubnow3.fragments.abstracts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.outrigger.R;
import com.normevo.outrigger.customviews.AnyTextView;

public class HomeAbstractFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind and null afterwards, which is how unbind detects a
   * second call.
   */
  private HomeAbstractFragment target;

  public HomeAbstractFragment_ViewBinding(HomeAbstractFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view is not of
    // the given class, and the quoted field name appears in that failure message. Some field names
    // differ from their ids: for example, imgHome comes from imgHomeIcon and imgFeedIcon comes
    // from imgFeedIconNew.
    target.frameChildContent = Utils.findRequiredViewAsType(source, R.id.frameChildContent, "field 'frameChildContent'", FrameLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.linBottomView = Utils.findRequiredViewAsType(source, R.id.linBottomView, "field 'linBottomView'", LinearLayout.class);
    target.linBottomViewCnThree = Utils.findRequiredViewAsType(source, R.id.linBottomViewCnThree, "field 'linBottomViewCnThree'", LinearLayout.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.imgHomeIcon, "field 'imgHome'", ImageView.class);
    target.txtHomeLabel = Utils.findRequiredViewAsType(source, R.id.txtHomeLabel, "field 'txtHomeLabel'", AnyTextView.class);
    target.lingHome = Utils.findRequiredViewAsType(source, R.id.linHome, "field 'lingHome'", LinearLayout.class);
    target.imgFeed = Utils.findRequiredViewAsType(source, R.id.imgFeedIcon, "field 'imgFeed'", ImageView.class);
    target.txtFeed = Utils.findRequiredViewAsType(source, R.id.txtFeed, "field 'txtFeed'", AnyTextView.class);
    target.linFeed = Utils.findRequiredViewAsType(source, R.id.linFeed, "field 'linFeed'", RelativeLayout.class);
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.imgMenuIcon, "field 'imgMenu'", ImageView.class);
    target.imgFeedIcon = Utils.findRequiredViewAsType(source, R.id.imgFeedIconNew, "field 'imgFeedIcon'", ImageView.class);
    target.txtMenu = Utils.findRequiredViewAsType(source, R.id.txtMenuText, "field 'txtMenu'", AnyTextView.class);
    target.linMenu = Utils.findRequiredViewAsType(source, R.id.linMenu, "field 'linMenu'", RelativeLayout.class);
    target.imgNewDot = Utils.findRequiredViewAsType(source, R.id.imgNewDot, "field 'imgNewDot'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeAbstractFragment target = this.target;
    // Because this.target is cleared before the fields are, any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameChildContent = null;
    target.container = null;
    target.linBottomView = null;
    target.linBottomViewCnThree = null;
    target.imgHome = null;
    target.txtHomeLabel = null;
    target.lingHome = null;
    target.imgFeed = null;
    target.txtFeed = null;
    target.linFeed = null;
    target.imgMenu = null;
    target.imgFeedIcon = null;
    target.txtMenu = null;
    target.linMenu = null;
    target.imgNewDot = null;
  }
}
