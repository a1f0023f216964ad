/*
 * Fetches one event by the id kept in its arguments and fills four text views with the answer.
 * newInstance stores the id, onCreate builds the ClientManager, onCreateView finds the views, and
 * onViewCreated shows the loader and asks for the details. BaseFragment.shownHere hides the loader
 * and drops answers that arrive after the screen is gone.
 */
package com.normevo.outrigger.fragments.events.eventsextended.eventdetailsone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normevo.outrigger.R;
import com.normevo.outrigger.customviews.CustomTopBar;
import com.normevo.outrigger.dao.client.ClientManager;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;
import com.normevo.outrigger.model.event.UpcomingEvent;

/**
 * One event's details, fetched from the server by id (ClientManager.getEventDetails): name, date,
 * location and description.
 */
public class EventDetailsFragmentExtended extends BaseFragment {

    private static final String KEY_EVENT_ID = "key_event_id";

    TextView txtEventName;
    TextView txtEventDate;
    TextView txtEventLocation;
    TextView txtEventDescription;
    ClientManager clientManager;

    /**
     * @param detailsType and from are the callers' layout choices; this plain screen has one layout.
     */
    public static BaseFragment newInstance(int eventId, int detailsType, int from) {
        EventDetailsFragmentExtended fragment = new EventDetailsFragmentExtended();
        Bundle bundle = new Bundle();
        // Arguments survive fragment recreation, so the id is kept there rather than in a field.
        bundle.putInt(KEY_EVENT_ID, eventId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, which runs before onViewCreated, so it exists when the request is
        // made.
        clientManager = new ClientManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_details_extended, container, false);
        txtEventName = view.findViewById(R.id.txtEventName);
        txtEventDate = view.findViewById(R.id.txtEventDate);
        txtEventLocation = view.findViewById(R.id.txtEventLocation);
        txtEventDescription = view.findViewById(R.id.txtEventDescription);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoader();
        // The id is sent as a decimal string, e.g. 17 gives "17"; getInt gives 0 when the key is
        // missing.
        clientManager.getEventDetails(String.valueOf(getArguments().getInt(KEY_EVENT_ID)), shownHere(data -> {
            // The payload must be an UpcomingEvent; any other type fails this cast inside
            // shownHere's try and is only logged.
            UpcomingEvent event = (UpcomingEvent) data;
            txtEventName.setText(event.getEventName());
            txtEventDate.setText(event.getEventDate());
            txtEventLocation.setText(event.getLocation());
            txtEventDescription.setText(event.getDescription());
        }));
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // Runs on every bar handed in, including BaseFragment.onResume's reapply; the bar is
        // dereferenced, so it must not be null.
        customTopBar.setTitle(getString(R.string.event_details));
    }
}
