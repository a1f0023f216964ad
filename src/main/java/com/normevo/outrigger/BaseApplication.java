/*
 * Loads the club settings bundled as assets/client.json into the Configuration singleton when the
 * process starts, and keeps process-wide static slots that other code fills later.
 * DockActivity.onResume sets dockActivity to the screen in front, and DockActivity.getAppTheme
 * sets theme and themeManager together.
 */
package com.normevo.outrigger;

import android.app.Application;

import com.google.gson.Gson;
import com.normevo.outrigger.activities.DockActivity;
import com.normevo.outrigger.coredata.Client;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.theme.Theme;
import com.normevo.outrigger.theme.ThemeManager;
import com.normevo.outrigger.utils.Utilities;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The application: loads the bundled client settings (assets/client.json) into Configuration and
 * holds the current activity and the club theme for the whole app.
 */
public class BaseApplication extends Application {
    /**
     * Whichever DockActivity resumed last; nothing here clears it when that screen goes away.
     */
    public static DockActivity dockActivity;
    public static Theme theme;
    public static ThemeManager themeManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Without the file the client stays null and the login screen reports it.
        try (Reader reader = new InputStreamReader(getAssets().open("client.json"), StandardCharsets.UTF_8)) {
            // Gson fills Client straight from the JSON keys, so the keys must match Client's field
            // names.
            Configuration.getInstance().setClient(new Gson().fromJson(reader, Client.class));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
