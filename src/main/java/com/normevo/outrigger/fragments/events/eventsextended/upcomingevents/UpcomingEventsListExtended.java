/*
 * Loads the club's upcoming events once the view exists and lists them through the inner
 * EventsAdapter. onCreate builds the ClientManager, onCreateView binds the views with ButterKnife
 * and gives the list a vertical LinearLayoutManager, and onViewCreated shows the loader and
 * requests the events. shownHere hides the loader and installs a new adapter over the returned
 * list, and a row tap replaces this screen with that event's details through the hosting activity.
 */
package com.normevo.outrigger.fragments.events.eventsextended.upcomingevents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.normevo.outrigger.R;
import com.normevo.outrigger.customviews.AnyButtonView;
import com.normevo.outrigger.customviews.AnyEditTextView;
import com.normevo.outrigger.customviews.AnyTextView;
import com.normevo.outrigger.dao.client.ClientManager;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;
import com.normevo.outrigger.fragments.events.eventsextended.eventdetailsone.EventDetailsFragmentExtended;
import com.normevo.outrigger.model.event.UpcomingEvent;

import java.util.ArrayList;

/**
 * The club's upcoming events from the server (ClientManager.getUpcomingEvents) in a list; a tap
 * opens the event's details. The search bar views are bound but stay hidden.
 */
public class UpcomingEventsListExtended extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView; of all the bound views only listUpComingEvents
     * is used here.
     */
    AnyEditTextView txtEventTitle;
    AnyTextView txtEventLocation;
    AnyTextView txtFrom;
    AnyTextView txtTo;
    AnyButtonView txtSearch;
    AnyTextView txtSearchQuery;
    LinearLayout linUpComingEventsSearch;
    LinearLayout linSeach;
    ImageView imgCrossLocation;
    ImageView imgCrossFrom;
    ImageView imgCrossTo;
    RelativeLayout linEventLocations;
    RelativeLayout linFrom;
    RelativeLayout linTo;
    LinearLayout linH2Dialog;
    AnyTextView txtEventType;
    RelativeLayout linEventType;
    ImageView imgCrossType;
    AnyButtonView btnRemoveFilter;
    ImageView imgHideSearchBar;
    RelativeLayout relativeRoot;
    RecyclerView listUpComingEvents;
    RelativeLayout relRoot;
    LinearLayout pickerGeneral;

    ClientManager clientManager;

    public static BaseFragment newInstance() {
        return new UpcomingEventsListExtended();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clientManager = new ClientManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming_events_list_extended, container, false);
        ButterKnife.bind(this, view);
        // The layout manager is set before any adapter arrives; a RecyclerView without one lays
        // out no rows.
        listUpComingEvents.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoader();
        // Each answer creates a fresh adapter, so a second load replaces the whole list. The
        // payload is cast without a type check, and the adapter keeps that list itself.
        clientManager.getUpcomingEvents(shownHere(data -> listUpComingEvents.setAdapter(new EventsAdapter((ArrayList<UpcomingEvent>) data))));
    }

    /** One row per event (name, date and location); a tap opens its details. */
    class EventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The list passed in, not a copy; changes made to it later are not reported to the
         * RecyclerView.
         */
        private final ArrayList<UpcomingEvent> events;

        EventsAdapter(ArrayList<UpcomingEvent> events) {
            this.events = events;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Android's built-in two-line row; an anonymous subclass is needed because
            // RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The click lambda below captures this event, so each row opens the event it was bound
            // to; rebinding a recycled row replaces its listener.
            UpcomingEvent event = events.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(event.getEventName());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(event.getEventDate() + "  " + event.getLocation());
            // Passes detailsType 2 and from 0, which the details screen ignores; the switch goes
            // through DockActivity.
            holder.itemView.setOnClickListener(v -> replaceFragment(EventDetailsFragmentExtended.newInstance(event.getEventId(), 2, 0)));
        }

        @Override
        public int getItemCount() {
            // One row per list entry; an empty list shows no rows.
            return events.size();
        }
    }
}
