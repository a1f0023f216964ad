// Stand-in for New Relic's Android agent BitmapFactoryInstrumentation (not served here): hands on to BitmapFactory.
package com.newrelic.agent.android.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** BitmapFactory calls as New Relic's instrumentation wraps them, passed straight on. */
public class BitmapFactoryInstrumentation {

    public static Bitmap decodeResource(Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }
}
