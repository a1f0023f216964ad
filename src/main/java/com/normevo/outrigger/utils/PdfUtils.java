/*
 * Builds a VIEW intent for a PDF from a lazily created shared instance. A local path takes
 * priority and is shared through the app's FileProvider with read permission. Otherwise the menu
 * item's page URL goes to whatever app handles it. With neither, nothing is launched and no
 * message is shown.
 */
package com.normevo.outrigger.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.normevo.outrigger.dao.sidemenuitem.SideMenuItem;

import java.io.File;

/**
 * Opens PDF documents in a viewer app: a downloaded local file, or else the URL of the given menu
 * item's web page.
 */
public class PdfUtils {
    private static PdfUtils instance;

    public static PdfUtils getInstance() {
        if (instance == null) {
            instance = new PdfUtils();
        }
        return instance;
    }

    public void openPdf(Context context, String localPath, boolean enableCaching, SideMenuItem sideMenuItem) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (localPath != null) {
                // getUriForFile throws IllegalArgumentException for a path outside the provider's
                // configured folders; the generic catch only logs it.
                Uri uri = FileProvider.getUriForFile(context, "com.normevo.outrigger.fileprovider", new File(localPath));
                intent.setDataAndType(uri, "application/pdf");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else if (sideMenuItem != null && sideMenuItem.getWebPage() != null && sideMenuItem.getWebPage().getUrl() != null) {
                intent.setData(Uri.parse(sideMenuItem.getWebPage().getUrl()));
            } else {
                return;
            }
            // Needed because context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app found to open PDF documents", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
