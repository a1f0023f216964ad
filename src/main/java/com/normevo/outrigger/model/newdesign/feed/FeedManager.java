/*
 * Each method is one NetworkUtils.post call that names the endpoint, the body or params, the type
 * to parse the answer into and the callback that receives it; the constructor ignores its Context.
 */
package com.normevo.outrigger.model.newdesign.feed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.normevo.outrigger.callbacks.OnFetchData;
import com.normevo.outrigger.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * Feed calls to the club server: posts, post types, adding/updating and deleting a post.
 */
public class FeedManager {

    public FeedManager(Context context) {
    }

    public void getFeeds(String memberId, OnFetchData callback) {
        // The anonymous TypeToken keeps the element type ArrayList<Feed> at runtime, so the answer
        // parses into Feed objects.
        NetworkUtils.post("getFeeds", NetworkUtils.params("memberId", memberId), new TypeToken<ArrayList<Feed>>() {}.getType(), callback);
    }

    public void getPostTypes(OnFetchData callback) {
        NetworkUtils.post("getPostTypes", NetworkUtils.params(), new TypeToken<ArrayList<PostType>>() {}.getType(), callback);
    }

    /** Adds the post, or updates it when its feedId is positive; answers Boolean true. */
    public void addFeed(FeedRequest feedRequest, OnFetchData callback) {
        NetworkUtils.post("addFeed", feedRequest, Boolean.class, callback);
    }

    public void deleteFeed(int feedId, OnFetchData callback) {
        // Answers a Boolean, like addFeed.
        NetworkUtils.post("deleteFeed", NetworkUtils.params("feedId", feedId), Boolean.class, callback);
    }
}
