/*
 * Holds the state of one post being created or edited and turns screen actions into FeedManager
 * calls and view updates. The constructor picks the mode: with no FeedRequest it starts a new one
 * owned by the current member; otherwise it keeps the given request, marks edit mode and pushes
 * its values to the view through manageEditPost. Setters called from the screen write straight
 * into the shared feedRequest, which addFeed then fills with title, content and send date before
 * submitting it. After a successful save or delete it posts a REFRESH event on EventBus and
 * navigates back, and unRegisterBus undoes the registration made in the constructor.
 */
package com.normevo.outrigger.newdesign.front.feed.addfeed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.normevo.outrigger.callbacks.OnFetchData;
import com.normevo.outrigger.coredata.Member;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.dao.Response;
import com.normevo.outrigger.model.MemberProfileProperties;
import com.normevo.outrigger.model.newdesign.feed.FeedManager;
import com.normevo.outrigger.model.newdesign.feed.FeedRequest;
import com.normevo.outrigger.model.newdesign.feed.PostType;
import com.normevo.outrigger.utils.BasePreferenceHelper;
import com.normevo.outrigger.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AddFeedPOpsImpl implements AddFeedPOps {

  private AddFeedVOps viewOps;
  private Context context;

  FeedManager feedManager;
  FeedRequest feedRequest;
  private BasePreferenceHelper preferenceHelper;
  private boolean isEdit;
  private Member member;
  int memberId;
  private File file;
  private String encodeImageData;
  private MemberProfileProperties profileProperties;
  private ArrayList<PostType> postTypes;
  private String[] postTypesArray;
  private PostType selectedPostType;

  /**
   * postTypes is assigned before manageEditPost runs because that method reads it to show the
   * saved type. An exception anywhere here is logged, keeping the fields set so far and skipping
   * the event bus registration.
   */
  public AddFeedPOpsImpl(Context context, AddFeedVOps viewOps, BasePreferenceHelper preferenceHelper, MemberProfileProperties memberProfileProperties,FeedRequest feedRequest, ArrayList<PostType> postTypes) {
    try {
      this.context = context;
      this.viewOps = viewOps;
      this.preferenceHelper = preferenceHelper;
      member = Configuration.getInstance().getMember();
      memberId = member.getMemberId();
      this.profileProperties = memberProfileProperties;

      feedManager = new FeedManager(context);
      this.postTypes = postTypes;

      // A new request gets only the owner id here; its other fields start at FeedRequest's
      // defaults.
      if (feedRequest == null) {
        this.feedRequest = new FeedRequest();
        this.feedRequest.setOwnerId(memberId);
        setEdit(false);
      } else {
        this.feedRequest = feedRequest;
        setEdit(true);
        manageEditPost();
      }
      registerEventBus();

    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  /**
   * Returns the date part as MM/dd/yyyy, or null if the parse or format throws; manageEditPost
   * stores that null as the date.
   */
  private String getDate(String sentDate) {
    try {
      Date date = Utilities.getFormattedDateInDate(sentDate, "MM/dd/yyyy HH:mm:ss", "MMM dd yyyy");
      SimpleDateFormat sdfMMDDYYYY = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
      return sdfMMDDYYYY.format(date);
    } catch (Exception e) {
      Utilities.log(e);
    }
    return null;
  }

  /**
   * The time is formatted on a 12-hour clock, so a Date at 14:05:00 comes out as "02:05 PM". It
   * returns null on failure.
   */
  private String getTime(String sentTime) {
    try {
      Date date = Utilities.getFormattedDateInDate(sentTime, "MM/dd/yyyy HH:mm:ss", "HH:mm:ss");
      SimpleDateFormat sdfhhmmss = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
      return sdfhhmmss.format(date);
    } catch (Exception e) {
      Utilities.log(e);
    }
    return null;
  }

  /**
   * A type id of 0 means no type and shows nothing. If no listed type matches the id,
   * selectedPostType keeps its old value and the view is not updated.
   */
  private void manageSelectedType(FeedRequest feedRequest, ArrayList<PostType> postTypes) {
    try {
      if (feedRequest.getPostTypeId() != 0) {
        for (PostType postType : postTypes) {
          if (postType.getPostTypeId() == feedRequest.getPostTypeId()) {
            setSelectedPostType(postType);
            viewOps.showSelectedType(postType);
            break;
          }
        }
      }
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  @Override
  public void validate(String title, String description) {
  }

  public void setSelectedPostType(PostType selectedPostType) {
    this.selectedPostType = selectedPostType;
  }

  @Override
  public void setImage(File filePath, String encodedBitMap) {
    this.file = filePath;
    this.encodeImageData = encodedBitMap;
    feedRequest.setImageChanged(true);
  }

  /**
   * Does nothing when the list is null or empty. The picker starts at the selected type's
   * position, or 0 when none is selected; indexOf gives -1 if that object is not in the list.
   * Names are copied into postTypesArray only on the first call, and later calls reuse that array.
   */
  @Override
  public void manageTypes() {
    try {
      if (postTypes != null && !postTypes.isEmpty()) {
        int index = 0;
        if (this.selectedPostType != null) {
          index = postTypes.indexOf(this.selectedPostType);
        }
        if (postTypesArray == null) {
          postTypesArray = new String[postTypes.size()];
          int i = 0;
          for (PostType postType : postTypes) {
            postTypesArray[i] = postType.getPostTypeName();
            i++;
          }
        }
        viewOps.showPicker(postTypesArray, index);
      }
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  @Override
  public void getFromDates(Date selectedfromDate) {
    try {
      viewOps.showFromDates(selectedfromDate);
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  /**
   * selectedItem is ignored and only the position picks the type. A position outside postTypes
   * throws inside the try and is only logged, leaving the type unchanged.
   */
  @Override
  public void manageTypePicker(int selectedPosition, String selectedItem) {
    try {
      selectedPostType = postTypes.get(selectedPosition);
      feedRequest.setPostTypeId(selectedPostType.getPostTypeId());
      viewOps.showSelectedType(selectedPostType);
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  @Override
  public void addFeed(String title, String description) {
    try {
      viewOps.showLoaders();
      feedRequest.setTitle(title);
      feedRequest.setContent(description);
      // Every submit stamps a fresh send date, updates of an existing post included.
      feedRequest.setSentDate(Utilities.getCurrentDateInfRequireFormat("yyyy-MM-dd HH:mm:ss"));
      // A null or empty encoded image leaves the earlier imgString in place, so an edit without a
      // new photo sends the image string it already had.
      if (encodeImageData != null && !encodeImageData.isEmpty()) {
        feedRequest.setImgString(encodeImageData);
      }

      feedManager.addFeed(feedRequest, new OnFetchData() {
        @Override
        public void receivedData(Response response) {
          viewOps.hideLoaders();
          // Success needs a valid response whose payload is Boolean true. Any other response only
          // hides the loaders.
          if (response.isValid() && (Boolean) response.getResponse()) {
            viewOps.resetFields();
            StringBuilder result = new StringBuilder();
            result.append("Post ");
            // The wording depends on feedId, not on isEdit. With id 0 the message is "Post added
            // successfully" and the request is reset; with id 5 it is "Post updated successfully".
            if (feedRequest.getFeedId() > 0) {
              result.append("updated ");
            } else {
              result.append("added ");
              resetFeed();
            }
            result.append("successfully");
            viewOps.showMessage(result.toString());
            refreshFeedScreen();
            viewOps.navigateBack();
          }
        }
      });
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  /**
   * Builds a REFRESH WebSocketEvent and posts it on EventBus. It runs after every successful add,
   * update or delete.
   */
  private void refreshFeedScreen() {
    WebSocketEvent sendEvent = new WebSocketEvent(Constants.MESSAGE_TYPES.REFRESH, "REFRESH");
    EventBus.getDefault().post(sendEvent);
  }

  /**
   * Clears only the id, title, content and image; the type, active, pin and notification settings
   * carry over to the next post.
   */
  private void resetFeed() {
    try {
      feedRequest.setFeedId(0);
      feedRequest.setContent(null);
      feedRequest.setTitle(null);
      feedRequest.setImgString(null);
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  /**
   * Sends the current feedId. Unlike addFeed it shows no loaders, and navigateBack runs before the
   * refresh event is posted.
   */
  @Override
  public void deleteFeed() {
    feedManager.deleteFeed(feedRequest.getFeedId(), new OnFetchData() {
      @Override
      public void receivedData(Response response) {
        if (response.isValid() && (Boolean) response.getResponse()) {
          viewOps.showMessage("Post deleted");
          viewOps.navigateBack();
          refreshFeedScreen();
        }
      }
    });
  }

  public void setEdit(boolean isEdit) {
    this.isEdit = isEdit;
  }

  public void manageNewPost() {
  }

  /**
   * Like the other setters below, it only changes feedRequest and takes effect on the next addFeed
   * call.
   */
  public void active(boolean active) {
    try {
      if (feedRequest != null) {
        feedRequest.setActive(active);
      }
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  // Expiry types: 1 = indefinitely, 2 = until a set date and time
  public void setActiveIndefinitely(boolean isActiveIndefinitely) {
    try {
      if (feedRequest != null) {
        if (isActiveIndefinitely) {
          feedRequest.setExpiryDurationType(1);
        } else {
          feedRequest.setExpiryDurationType(2);
        }
      }
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  public String getActiveFeedDate() {
    try {
      if (feedRequest != null) {
        return feedRequest.getActiveDate();
      }
    } catch (Exception e) {
      Utilities.log(e);
    }
    return null;
  }

  public void activeFeedDate(String date) {
    try {
      if (feedRequest != null) {
        feedRequest.setActiveDate(date);
      }
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  public void activeFeedTime(String time) {
    try {
      if (feedRequest != null) {
        feedRequest.setActiveTime(time);
      }
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  public void pinToTop(boolean isPinToTop) {
    try {
      if (feedRequest != null) {
        feedRequest.setPinToTop(isPinToTop);
      }
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  /**
   * Uses the same 1 and 2 codes as setActiveIndefinitely, written to the pin-to-top expiry field.
   */
  public void setPinToTopIndefinitely(boolean isPinToTopIndefinitely) {
    try {
      if (feedRequest != null) {
        if (isPinToTopIndefinitely) {
          feedRequest.setExpiryPinToTopType(1);
        } else {
          feedRequest.setExpiryPinToTopType(2);
        }
      }
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  public void pinToTopDate(String date) {
    try {
      if (feedRequest != null) {
        feedRequest.setPinToTopDate(date);
      }
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  public void pinToTopTime(String time) {
    try {
      if (feedRequest != null) {
        feedRequest.setPinToTopTime(time);
      }
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  public void generateFeedNotification(boolean isGeneratePushNotification) {
    try {
      if (feedRequest != null) {
        feedRequest.setGeneratePushNotification(isGeneratePushNotification);
      }
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  /**
   * For type-2 expiry the saved date-time string is split into the separate date and time fields,
   * so the form starts from those values. The view is then filled in this order: title,
   * description, image (only when both the image string and the application root are set), post
   * types, then active and pin state, each with its date-time only for type 2.
   */
  public void manageEditPost() {
    try {
      if (feedRequest.getExpiryDurationType() == 2) {
        feedRequest.setActiveDate(getDate(feedRequest.getExpiryDateStr()));
        feedRequest.setActiveTime(getTime(feedRequest.getExpiryDateStr()));
      }

      if (feedRequest.getExpiryPinToTopType() == 2) {
        feedRequest.setPinToTopDate(getDate(feedRequest.getPinToTopExpiryDateStr()));
        feedRequest.setPinToTopTime(getTime(feedRequest.getPinToTopExpiryDateStr()));
      }

      viewOps.showTitle(feedRequest.getTitle());
      viewOps.showDescription(feedRequest.getContent());
      if (Utilities.notNullOrEmpty(feedRequest.getImgString()) && Utilities.notNullOrEmpty(Utilities.getApplicationRoot())) {
        viewOps.showImage(Utilities.getApplicationRoot() + feedRequest.getImgString());
      }
      if (!Utilities.isObjectNullOrEmpty(postTypes)) {
        viewOps.showPostTypes();
        manageSelectedType(feedRequest, postTypes);
      } else {
        viewOps.hidePostTypes();
      }
      viewOps.isActive(feedRequest.isActive());
      viewOps.setExpireDurationType(feedRequest.getExpiryDurationType());
      if (feedRequest.getExpiryDurationType() == 2) {
        viewOps.setExpireDurationDateTime(feedRequest.getExpiryDateStr());
      }
      viewOps.isPinToTop(feedRequest.isPinToTop());
      viewOps.setExpiryPinToTopType(feedRequest.getExpiryPinToTopType());
      if (feedRequest.getExpiryPinToTopType() == 2) {
        viewOps.setExpiryPinToTopDateTime(feedRequest.getPinToTopExpiryDateStr());
      }
      // Always true when called from the constructor; a call on a new post leaves the button text
      // unchanged.
      if (isEdit()) {
        viewOps.showSubmitButtonText("Update Post");
      }
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  public boolean isEdit() {
    return isEdit;
  }

  /**
   * Called from the constructor. It registers only when EventBus.getDefault().isRegistered(this) is false.
   */
  public void registerEventBus() {
    try {
      if (!EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().register(this);
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  /**
   * Pairs with the registration done in the constructor, and the isRegistered check lets it be
   * called more than once.
   */
  public void unRegisterBus() {
    try {
      if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this);
      }
    } catch (Exception e) {
      Utilities.log(e);
    }
  }
}
