package com.normevo.outrigger.dao.activities;

/**
 * A time range of the settings configuration (timeRanges); read only by Gson.
 */
public class TimePeriod {
}
