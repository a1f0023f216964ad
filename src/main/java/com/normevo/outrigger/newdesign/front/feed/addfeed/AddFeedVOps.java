/*
 * Lists what the add-feed presenter asks its screen to do: show or reset form values, show the
 * type picker and date choices, and leave the screen.
 */
package com.normevo.outrigger.newdesign.front.feed.addfeed;

import com.normevo.outrigger.fragments.abstracts.BaseViewOperations;
import com.normevo.outrigger.model.newdesign.feed.PostType;

import java.util.Date;

public interface AddFeedVOps extends BaseViewOperations {
  void resetFields();

  void showTitle(String title);

  void navigateBack();

  void showDescription(String description);

  void showImage(String url);

  void showPostTypes();

  void setExpireDurationType(int type);

  /**
   * index is the picker's starting position; AddFeedPOpsImpl passes 0 when no type is selected.
   */
  void showPicker(String[] postTypesArray, int index);

  void hidePostTypes();

  void showSelectedType(PostType selectedPostType);


  void setExpireDurationDateTime(String dateTime);

  void isActive(boolean isActive);

  void isPinToTop(boolean isPinToTop);

  void setExpiryPinToTopType(int type);

  void setExpiryPinToTopDateTime(String dateTime);

  void showFromDates(Date selectedfromDate);

  void showSubmitButtonText(String text);

  final class DefaultImpls {
    public static void showSubmitButtonText(AddFeedVOps ops, String text) {
    }
  }
}
