/*
 * Lists what the add-feed screen asks of its presenter: saving or deleting a post, attaching an
 * image and choosing a post type.
 */
package com.normevo.outrigger.newdesign.front.feed.addfeed;

import com.normevo.outrigger.fragments.abstracts.BasePresenterOperations;

import java.io.File;
import java.util.Date;

public interface AddFeedPOps extends BasePresenterOperations {
    void addFeed(String title, final String description);

    void deleteFeed();

    void validate(String title, String description);

    void setImage(File filePath, String encodedBitMap);

    void manageTypes();

    /**
     * selection is a position in the post-type list shown by the picker.
     */
    void manageTypePicker(int selection, String content);

    void getFromDates(Date selectedfromDate);
}
