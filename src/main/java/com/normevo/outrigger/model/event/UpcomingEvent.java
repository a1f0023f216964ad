/*
 * Read-only event details with getters only; MainActivity.goToEvents fills one by parsing a page
 * response with Gson, so any field absent from the response keeps its default, such as eventId 0.
 */
package com.normevo.outrigger.model.event;

/**
 * A club event; eventId 0 means none (the events list is shown instead).
 */
public class UpcomingEvent {
    private int eventId;
    private String eventName;
    private String eventDate;
    private String location;
    private String description;

    public UpcomingEvent() {
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }
}
