/*
 * Posts a BugReport as is and asks for a Boolean result, which is passed to the callback.
 */
package com.normevo.outrigger.dao.bugreport;

import android.content.Context;

import com.normevo.outrigger.callbacks.OnFetchData;
import com.normevo.outrigger.utils.NetworkUtils;

/**
 * Files bug reports with the club server.
 */
public class BugReportManager {

    public BugReportManager(Context context) {
    }

    public void fileBugReport(BugReport bugReport, OnFetchData callback) {
        NetworkUtils.post("fileBugReport", bugReport, Boolean.class, callback);
    }
}
