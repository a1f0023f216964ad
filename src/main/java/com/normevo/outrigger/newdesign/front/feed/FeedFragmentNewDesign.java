/*
 * Keeps one feeds list that loadFeeds refills and FeedAdapter reads. EventBus registration lasts
 * from onCreate to onDestroy, so REFRESH events reach the main thread for as long as the fragment
 * exists, not only while its view is shown. Editing turns a Feed into a FeedRequest through a JSON
 * round trip, and rows of other members' posts get no click listener.
 */
package com.normevo.outrigger.newdesign.front.feed;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.google.gson.Gson;
import com.normevo.outrigger.R;
import com.normevo.outrigger.callbacks.OnFetchData;
import com.normevo.outrigger.coredata.Member;
import com.normevo.outrigger.customviews.AnyButtonView;
import com.normevo.outrigger.customviews.AnyTextView;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.dao.Response;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;
import com.normevo.outrigger.model.newdesign.feed.Feed;
import com.normevo.outrigger.model.newdesign.feed.FeedManager;
import com.normevo.outrigger.model.newdesign.feed.FeedRequest;
import com.normevo.outrigger.newdesign.front.feed.addfeed.AddFeedFragment;
import com.normevo.outrigger.utils.Utilities;
import com.normevo.outrigger.utils.VerticalSpaceItemDecoration;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import java.util.ArrayList;

/**
 * The feed tab: the posts from the server, reloaded on a REFRESH WebSocketEvent; "Add Post" opens
 * AddFeedFragment, and tapping one of the member's own posts opens it for editing.
 */
public class FeedFragmentNewDesign extends BaseFragment {

    RecyclerView recyclerFeeds;
    AnyTextView txtNoFeeds;
    AnyButtonView btnAddFeed;
    FeedManager feedManager;
    /**
     * Final and refilled in place; the adapter reads it by position.
     */
    private final ArrayList<Feed> feeds = new ArrayList<>();

    public static BaseFragment newInstance() {
        return new FeedFragmentNewDesign();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedManager = new FeedManager(getActivity());
        try {
            // EventBus throws when a subscriber registers twice, so registration is skipped if it
            // has already happened.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_new_design, container, false);
        recyclerFeeds = view.findViewById(R.id.recyclerFeeds);
        txtNoFeeds = view.findViewById(R.id.txtNoFeeds);
        btnAddFeed = view.findViewById(R.id.btnAddFeed);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerFeeds.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerFeeds.addItemDecoration(new VerticalSpaceItemDecoration(16));
        recyclerFeeds.setAdapter(new FeedAdapter());
        // null tells AddFeedFragment to start a new post.
        btnAddFeed.setOnClickListener(v -> openAddFeed(null));
        // Unlike the checks screen, no loader is shown while the feed loads.
        loadFeeds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate; the check keeps unregister from failing when registration did not
        // happen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void setEventListeners() {

    }

    /** A REFRESH event (posted after a post is added, updated or deleted) reloads the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent webSocketEvent) {
        // null events and any other message type are ignored.
        if (webSocketEvent != null && webSocketEvent.getMessageType() == Constants.MESSAGE_TYPES.REFRESH) {
            loadFeeds();
        }
    }

    public void loadFeeds() {
        try {
            // getMember() is not null-checked; without a member the call throws, and the catch
            // only logs it.
            feedManager.getFeeds(String.valueOf(Configuration.getInstance().getMember().getMemberId()), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (recyclerFeeds == null) {
                        return;
                    }
                    // Cleared before the validity check, so a failed answer empties the list and
                    // shows the no-feeds text.
                    feeds.clear();
                    // The cast relies on FeedManager having parsed the elements as Feed.
                    if (response.isValid() && response.getResponse() instanceof ArrayList) {
                        feeds.addAll((ArrayList<Feed>) response.getResponse());
                    }
                    recyclerFeeds.getAdapter().notifyDataSetChanged();
                    txtNoFeeds.setVisibility(feeds.isEmpty() ? View.VISIBLE : View.GONE);
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /** Opens the add screen; a post to edit travels as a FeedRequest with the same fields. */
    void openAddFeed(Feed feed) {
        FeedRequest feedRequest = null;
        if (feed != null) {
            Gson gson = new Gson();
            // Every field with the same name is copied: feedId, ownerId, postTypeId, title,
            // content, imgString, active, sentDate and the expiry and pin settings. attachments
            // has no FeedRequest field and is dropped, while activeDate, pinToTopDate and similar
            // fields stay null.
            feedRequest = gson.fromJson(gson.toJson(feed), FeedRequest.class);
        }
        // MainActivity.replaceFragment also hands the new screen the shared top bar.
        getMainActivity().replaceFragment(AddFeedFragment.newInstance(feedRequest));
    }

    private boolean isOwnPost(Feed feed) {
        Member member = Configuration.getInstance().getMember();
        // getMemberId() is null-checked before ==, which unboxes it for the int comparison; with
        // no member or no id, the post counts as not the member's own.
        return member != null && member.getMemberId() != null && feed.getOwnerId() == member.getMemberId();
    }

    /** One row per post: title, content (formatted, as posts carry HTML) and date. */
    class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            AnyTextView txtFeedTitle, txtFeedContent, txtFeedInfo;

            Holder(View itemView) {
                super(itemView);
                txtFeedTitle = itemView.findViewById(R.id.txtFeedTitle);
                txtFeedContent = itemView.findViewById(R.id.txtFeedContent);
                txtFeedInfo = itemView.findViewById(R.id.txtFeedInfo);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_new_design, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final Feed feed = feeds.get(position);
            holder.txtFeedTitle.setText(feed.getTitle());
            // Null content becomes an empty string before parsing; this two-argument fromHtml
            // exists from API level 24.
            holder.txtFeedContent.setText(Html.fromHtml(feed.getContent() == null ? "" : feed.getContent(), Html.FROM_HTML_MODE_COMPACT));
            holder.txtFeedInfo.setText(feed.getSentDate());
            // Rows for other members get null, which clears any listener a recycled holder still
            // carries from an own post.
            holder.itemView.setOnClickListener(isOwnPost(feed) ? v -> openAddFeed(feed) : null);
        }

        @Override
        public int getItemCount() {
            return feeds.size();
        }
    }
}
