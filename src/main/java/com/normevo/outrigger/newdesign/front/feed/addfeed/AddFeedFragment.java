/*
 * A form for creating or editing a post that sends each user choice to AddFeedPOpsImpl, which
 * drives the view back through the AddFeedVOps callbacks implemented here. Once the views exist,
 * onViewCreated starts a post-type fetch, and only its reply creates the presenter, so presenter
 * stays null until then. Date and time dialogs return their results through the small DateCallback
 * and TimeCallback interfaces. Dates reach the presenter as MM/dd/yyyy text and times as hh:mm a
 * text. Values coming back as MM/dd/yyyy HH:mm:ss are split into the same two display forms.
 */
package com.normevo.outrigger.newdesign.front.feed.addfeed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normevo.outrigger.R;
import com.normevo.outrigger.callbacks.OnFetchData;
import com.normevo.outrigger.customviews.AnyButtonView;
import com.normevo.outrigger.customviews.AnyEditTextView;
import com.normevo.outrigger.customviews.AnyTextView;
import com.normevo.outrigger.customviews.AnyTextViewNoBg;
import com.normevo.outrigger.customviews.CustomNumberPicker;
import com.normevo.outrigger.customviews.CustomTopBar;
import com.normevo.outrigger.customviews.SwitchPlus;
import com.normevo.outrigger.dao.Response;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;
import com.normevo.outrigger.model.newdesign.feed.FeedManager;
import com.normevo.outrigger.model.newdesign.feed.FeedRequest;
import com.normevo.outrigger.model.newdesign.feed.PostType;
import com.normevo.outrigger.utils.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Adds a feed post, or edits one of the member's own posts, through AddFeedPOpsImpl: title,
 * description, post type, image, active and pin-to-top periods, push notification, delete.
 */
public class AddFeedFragment extends BaseFragment implements AddFeedVOps {

    /**
     * Request code given to startActivityForResult by the Add photo button; onActivityResult
     * ignores any result carrying a different code.
     */
    private static final int REQUEST_IMAGE = 4101;
    /**
     * Month first, then day, with two digits each and a four-digit year; used both for what the
     * fields show and for what the presenter receives.
     */
    private static final String DATE_FORMAT = "MM/dd/yyyy";
    /**
     * 12-hour clock with an English AM/PM marker, so hour 14 and minute 5 become 02:05 PM;
     * pickTime and showDateTime both use it.
     */
    private static final String TIME_FORMAT = "hh:mm a";

    /**
     * View references used by the listeners and view callbacks below; numberPickerTypes and
     * btnPickerDone are the only ones this class assigns itself, in onCreateView.
     */
    AnyTextView lblPostTitle;
    AnyEditTextView edtPostTitle;
    AnyTextView lblDescription;
    AnyEditTextView edtDescription;
    AnyButtonView btnAddPhoto;
    LinearLayout linSearchBar;
    AnyButtonView btnSubmitFeed;
    ImageView imgPick;
    ImageView imgDelete;
    RelativeLayout relRoot2;
    LinearLayout pickerGeneral;
    LinearLayout relRoot1;
    AnyTextView lblTypes;
    AnyTextViewNoBg edtType;
    SwitchPlus activeFeed;
    LinearLayout activeFeedPref;
    /**
     * Expire versus Active indefinitely tabs; selectTab colours their underline views to mark the
     * chosen one.
     */
    AnyTextView txtExpireTab;
    AnyTextView txtActiveIndefinitelyTab;
    View viewExpireTab;
    View viewTxtActiveIndefinitelyTab;
    LinearLayout activeFeedDateTime;
    AnyTextView txtActiveFeedDate;
    ImageView imgCrossActiveFeedDate;
    AnyTextView txtActiveFeedTime;
    ImageView imgCrossActiveFeedTime;
    SwitchPlus pinToTopFeed;
    LinearLayout pinToTopPref;
    /**
     * Unpin versus Pin indefinitely tabs, handled the same way as the active-period tabs above.
     */
    AnyTextView txtUnPinTab;
    AnyTextView txtPinToTopIndefinitelyTab;
    View viewUnPinTab;
    View viewTxtPinToTopIndefinitelyTab;
    LinearLayout pinToTopDateTime;
    AnyTextView txtPinToTopDate;
    ImageView imgCrossPinToTopDate;
    AnyTextView txtPinToTopTime;
    ImageView imgCrossPinToTopTime;
    SwitchPlus generatePushNotification;

    CustomNumberPicker numberPickerTypes;
    AnyButtonView btnPickerDone;

    /**
     * Post being edited, or null for a new post; set only by newInstance and handed to the
     * presenter as is.
     */
    private FeedRequest feedRequest;
    /**
     * Created only in initPresenters after the post-type reply; the switch, delete and type
     * listeners check it for null.
     */
    private AddFeedPOpsImpl presenter;
    /**
     * Labels from the last showPicker call; the Done button indexes it with the picker value,
     * which showPicker limits to 0..length-1.
     */
    private String[] pickerValues;
    /**
     * Post types from the server, or null when the reply was invalid or not a list.
     */
    private ArrayList<PostType> postTypes;

    /** feedRequest is null for a new post, or the member's post to edit. */
    public static AddFeedFragment newInstance(FeedRequest feedRequest) {
        AddFeedFragment fragment = new AddFeedFragment();
        // Kept in a field rather than in the arguments Bundle.
        fragment.feedRequest = feedRequest;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_feed, container, false);
        ButterKnife.bind(this, view);
        // These two are fetched from the inflated view directly.
        numberPickerTypes = view.findViewById(R.id.numberPickerTypes);
        btnPickerDone = view.findViewById(R.id.btnPickerDone);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Delete is offered only when editing an existing post.
        imgDelete.setVisibility(feedRequest != null ? View.VISIBLE : View.GONE);
        // Starts the type fetch; the presenter is made only in its callback.
        getArgumentsData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter is still null if the screen closes before the type reply arrives.
        if (presenter != null) {
            presenter.unRegisterBus();
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.setTitle(getString(R.string.add_feed));
    }

    /** Fetches the post types, then makes the presenter (with no types when the fetch fails). */
    @Override
    public void getArgumentsData() {
        // The loader stays up until the type reply comes back, valid or not.
        showLoaders();
        new FeedManager(getActivity()).getPostTypes(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoaders();
                // Any reply other than a valid ArrayList gives null, and the presenter then gets
                // no types.
                postTypes = response.isValid() && response.getResponse() instanceof ArrayList ? (ArrayList<PostType>) response.getResponse() : null;
                // A null edtPostTitle is taken to mean the view is gone, and then no presenter is
                // made.
                if (edtPostTitle != null) {
                    initPresenters();
                }
            }
        });
    }

    @Override
    public void initPresenters() {
        presenter = new AddFeedPOpsImpl(getActivity(), this, prefHelper, null, feedRequest, postTypes);
        // Only a new post gets defaults here: active, with both the expiry and the pin-to-top
        // periods indefinite. The presenter and the tab views are set to match.
        if (feedRequest == null) {
            if (Utilities.isObjectNullOrEmpty(postTypes)) {
                // With no types to choose from, the type row is hidden.
                hidePostTypes();
            }
            presenter.active(true);
            presenter.setActiveIndefinitely(true);
            presenter.setPinToTopIndefinitely(true);
            isActive(true);
            // Type 1 selects the indefinite tab and hides the date and time row.
            setExpireDurationType(1);
            setExpiryPinToTopType(1);
        }
    }

    @Override
    protected void setEventListeners() {
        btnSubmitFeed.setOnClickListener(v -> submit());
        imgDelete.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.deleteFeed();
            }
        });
        edtType.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.manageTypes();
            }
        });
        // Hands the chosen index and its label to the presenter.
        btnPickerDone.setOnClickListener(v -> {
            pickerGeneral.setVisibility(View.GONE);
            int value = numberPickerTypes.getValue();
            presenter.manageTypePicker(value, pickerValues[value]);
        });
        btnAddPhoto.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, btnAddPhoto.getText()), REQUEST_IMAGE);
        });
        // The presenter fills an edited post's switches while it is being made, hence the checks.
        activeFeed.setOnCheckedChangeListener((b, checked) -> {
            if (presenter != null) presenter.active(checked);
            activeFeedPref.setVisibility(checked ? View.VISIBLE : View.GONE);
        });
        txtExpireTab.setOnClickListener(v -> {
            // Expire shows the date and time row. Going back to Active indefinitely hides it but
            // leaves any picked date and time in the fields.
            presenter.setActiveIndefinitely(false);
            setExpireDurationType(2);
        });
        txtActiveIndefinitelyTab.setOnClickListener(v -> {
            presenter.setActiveIndefinitely(true);
            setExpireDurationType(1);
        });
        // Unlike the pin-to-top date below, the active date is not written to its field here;
        // showFromDates does that when it is called.
        txtActiveFeedDate.setOnClickListener(v -> pickDate(date -> presenter.getFromDates(date)));
        txtActiveFeedTime.setOnClickListener(v -> pickTime(time -> {
            txtActiveFeedTime.setText(time);
            presenter.activeFeedTime(time);
        }));
        // The cross icons clear both the field and the presenter's value, using null as the
        // cleared value.
        imgCrossActiveFeedDate.setOnClickListener(v -> {
            txtActiveFeedDate.setText(null);
            presenter.activeFeedDate(null);
        });
        imgCrossActiveFeedTime.setOnClickListener(v -> {
            txtActiveFeedTime.setText(null);
            presenter.activeFeedTime(null);
        });
        pinToTopFeed.setOnCheckedChangeListener((b, checked) -> {
            if (presenter != null) presenter.pinToTop(checked);
            pinToTopPref.setVisibility(checked ? View.VISIBLE : View.GONE);
        });
        txtUnPinTab.setOnClickListener(v -> {
            presenter.setPinToTopIndefinitely(false);
            setExpiryPinToTopType(2);
        });
        txtPinToTopIndefinitelyTab.setOnClickListener(v -> {
            presenter.setPinToTopIndefinitely(true);
            setExpiryPinToTopType(1);
        });
        txtPinToTopDate.setOnClickListener(v -> pickDate(date -> {
            // Formatted here, so the field and the presenter get the same MM/dd/yyyy text.
            String text = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(date);
            txtPinToTopDate.setText(text);
            presenter.pinToTopDate(text);
        }));
        txtPinToTopTime.setOnClickListener(v -> pickTime(time -> {
            txtPinToTopTime.setText(time);
            presenter.pinToTopTime(time);
        }));
        imgCrossPinToTopDate.setOnClickListener(v -> {
            txtPinToTopDate.setText(null);
            presenter.pinToTopDate(null);
        });
        imgCrossPinToTopTime.setOnClickListener(v -> {
            txtPinToTopTime.setText(null);
            presenter.pinToTopTime(null);
        });
        generatePushNotification.setOnCheckedChangeListener((b, checked) -> {
            if (presenter != null) presenter.generateFeedNotification(checked);
        });
    }

    /** An empty title, then an empty description, is refused before any request. */
    private void submit() {
        String title = getText(edtPostTitle);
        String description = getText(edtDescription);
        // Before the presenter exists, a tap does nothing.
        if (presenter == null) {
            return;
        }
        // The title is checked first, so when both fields are empty only the title prompt appears
        // and the title field takes focus.
        if (title.isEmpty()) {
            edtPostTitle.requestFocus();
            showMessage(getString(R.string.enter_title));
        } else if (description.isEmpty()) {
            edtDescription.requestFocus();
            showMessage(getString(R.string.enter_description));
        } else {
            presenter.addFeed(title, description);
        }
    }

    /** The picked image is copied to the cache folder and handed to the presenter as Base64. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without a content Uri.
        if (requestCode != REQUEST_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The streams are closed even if copying fails. Any failure is only logged; a failure
        // before setImage leaves the presenter's image and the preview unchanged.
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
            // The whole image is read into memory once and used for both the file and the Base64
            // text.
            byte[] bytes = org.apache.commons.io.IOUtils.toByteArray(in);
            // The file name is fixed, so each pick overwrites the previous copy.
            File file = new File(getActivity().getCacheDir(), "feed_image.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            // NO_WRAP gives Base64 text on a single line with no line breaks.
            presenter.setImage(file, Base64.encodeToString(bytes, Base64.NO_WRAP));
            imgPick.setImageURI(Uri.fromFile(file));
            imgPick.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Lets pickDate hand back a Date, so each caller decides how to format and store it.
     */
    private interface DateCallback {
        void onDate(Date date);
    }

    private interface TimeCallback {
        void onTime(String time);
    }

    private void pickDate(DateCallback callback) {
        // The dialog opens on today's date.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(getActivity(), (picker, y, m, d) -> {
            // Starts from now and overwrites year, month and day, so the Date keeps the current
            // time of day; the month is zero-based, as both the dialog and Calendar use it.
            Calendar picked = Calendar.getInstance();
            picked.set(y, m, d);
            callback.onDate(picked.getTime());
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickTime(TimeCallback callback) {
        Calendar c = Calendar.getInstance();
        // false asks for the 12-hour dialog layout.
        new TimePickerDialog(getActivity(), (picker, h, min) -> {
            // Only hour and minute are set on today's date, and just the formatted time is passed
            // on; h=14 and min=5 give 02:05 PM.
            Calendar picked = Calendar.getInstance();
            picked.set(Calendar.HOUR_OF_DAY, h);
            picked.set(Calendar.MINUTE, min);
            callback.onTime(new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(picked.getTime()));
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show();
    }

    /** Shows "MM/dd/yyyy HH:mm:ss" as a date and a time in the two fields. */
    private void showDateTime(String dateTime, TextView date, TextView time) {
        // Null or text that does not match the pattern is only logged, and both fields keep their
        // old text; a time part of 14:05:00 shows as 02:05 PM.
        try {
            Date parsed = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH).parse(dateTime);
            date.setText(new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(parsed));
            time.setText(new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(parsed));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void selectTab(View selected, View other) {
        // Fully opaque black marks the selected underline, and fully transparent hides the other.
        selected.setBackgroundColor(0xFF000000);
        other.setBackgroundColor(0x00000000);
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void showMessage(String message) {
        showInfoDialog(message);
    }

    @Override
    public void resetFields() {
        // Clears only the text and the image preview; switches, tabs and dates stay as they are.
        edtPostTitle.setText(null);
        edtDescription.setText(null);
        imgPick.setImageDrawable(null);
        imgPick.setVisibility(View.GONE);
    }

    @Override
    public void showTitle(String title) {
        edtPostTitle.setText(title);
    }

    @Override
    public void navigateBack() {
        getMainActivity().onBackPressed();
    }

    @Override
    public void showDescription(String description) {
        edtDescription.setText(description);
    }

    /** Loads the post's stored image from the server in the background. */
    @Override
    public void showImage(String url) {
        // The view is shown at once and the bitmap arrives later. The download runs on its own
        // thread because Android forbids network I/O on the main thread, and the bitmap is posted
        // back to the main looper because views may be touched only there.
        imgPick.setVisibility(View.VISIBLE);
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (imgPick != null) {
                        imgPick.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception e) {
                Utilities.log(e);
            }
        }).start();
    }

    @Override
    public void showPostTypes() {
        linSearchBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setExpireDurationType(int type) {
        // 2 selects Expire and shows the date and time row; every other value, not just 1, selects
        // Active indefinitely and hides the row.
        if (type == 2) {
            selectTab(viewExpireTab, viewTxtActiveIndefinitelyTab);
            activeFeedDateTime.setVisibility(View.VISIBLE);
        } else {
            selectTab(viewTxtActiveIndefinitelyTab, viewExpireTab);
            activeFeedDateTime.setVisibility(View.GONE);
        }
    }

    /** The post-type picker: a CustomNumberPicker in pickerGeneral, Done hands the choice over. */
    @Override
    public void showPicker(String[] postTypesArray, int index) {
        pickerValues = postTypesArray;
        // Old labels are cleared before the range changes, because NumberPicker rejects a labels
        // array shorter than the new range.
        numberPickerTypes.setDisplayedValues(null);
        numberPickerTypes.setMinValue(0);
        numberPickerTypes.setMaxValue(postTypesArray.length - 1);
        numberPickerTypes.setDisplayedValues(postTypesArray);
        // A negative index, such as one for no current type, starts the picker on the first entry.
        numberPickerTypes.setValue(Math.max(index, 0));
        pickerGeneral.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePostTypes() {
        linSearchBar.setVisibility(View.GONE);
    }

    @Override
    public void showSelectedType(PostType selectedPostType) {
        edtType.setText(selectedPostType.getPostTypeName());
    }

    @Override
    public void setExpireDurationDateTime(String dateTime) {
        showDateTime(dateTime, txtActiveFeedDate, txtActiveFeedTime);
    }

    @Override
    public void isActive(boolean isActive) {
        activeFeed.setChecked(isActive);
        // The panel is set here as well, not left to the switch listener.
        activeFeedPref.setVisibility(isActive ? View.VISIBLE : View.GONE);
    }

    @Override
    public void isPinToTop(boolean isPinToTop) {
        pinToTopFeed.setChecked(isPinToTop);
        pinToTopPref.setVisibility(isPinToTop ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExpiryPinToTopType(int type) {
        // Same rule as setExpireDurationType: only 2 selects Unpin and shows its date and time
        // row.
        if (type == 2) {
            selectTab(viewUnPinTab, viewTxtPinToTopIndefinitelyTab);
            pinToTopDateTime.setVisibility(View.VISIBLE);
        } else {
            selectTab(viewTxtPinToTopIndefinitelyTab, viewUnPinTab);
            pinToTopDateTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void setExpiryPinToTopDateTime(String dateTime) {
        showDateTime(dateTime, txtPinToTopDate, txtPinToTopTime);
    }

    /** The picked expiry date of an active post. */
    @Override
    public void showFromDates(Date selectedfromDate) {
        // Formats, shows and hands over the same text, just as the pin-to-top date listener does.
        String text = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(selectedfromDate);
        txtActiveFeedDate.setText(text);
        presenter.activeFeedDate(text);
    }

    @Override
    public void showSubmitButtonText(String text) {
        btnSubmitFeed.setText(text);
    }
}
