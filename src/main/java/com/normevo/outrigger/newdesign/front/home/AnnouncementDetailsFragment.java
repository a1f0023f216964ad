/*
 * Turns one feed item into the arguments of an offline web-page screen. Its title, content and any
 * attachments are copied into a GeneralDetails, which Gson serialises to JSON and stores under
 * KEY_ANNOUNCEMENTS_DESC.
 */
package com.normevo.outrigger.newdesign.front.home;

import android.os.Bundle;

import com.google.gson.Gson;
import com.normevo.outrigger.dao.Constants;
import com.normevo.outrigger.fragments.OfflineContentWebPageFragment;
import com.normevo.outrigger.model.newdesign.feed.Feed;
import com.normevo.outrigger.model.notifications.GeneralDetails;

/**
 * An announcement (action 1009): the feed's title, content and attachments shown by
 * OfflineContentWebPageFragment under KEY_ANNOUNCEMENTS_DESC.
 */
public class AnnouncementDetailsFragment extends OfflineContentWebPageFragment {

    public static AnnouncementDetailsFragment newInstance(Feed feed) {
        GeneralDetails details = new GeneralDetails();
        details.setTitle(feed.getTitle());
        details.setDescription(feed.getContent());
        // A missing or empty attachment list leaves additional info unset.
        if (feed.getAttachments() != null && !feed.getAttachments().isEmpty()) {
            details.setAdditionalInfo(feed.getAttachments());
        }
        Bundle args = new Bundle();
        args.putString(Constants.KEY_ANNOUNCEMENTS_DESC, new Gson().toJson(details));
        AnnouncementDetailsFragment fragment = new AnnouncementDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
