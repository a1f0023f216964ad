/*
 * Its only constructor takes a Context and keeps nothing, so an instance holds no state.
 */
package com.normevo.outrigger.dao.appconfigurations;

import android.content.Context;

/**
 * App configuration calls; WebPageFragment only creates it.
 */
public class AppConfigurationManager {

    public AppConfigurationManager(Context context) {
    }
}
