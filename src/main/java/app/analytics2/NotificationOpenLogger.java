/*
 * Records that a notification was opened: the given text is put into a bundle under "type_string",
 * echoed to the debug log, and then sent as a "notificationOpen" event through the logger's event
 * logger.
 */
package app.analytics2;

import android.os.Bundle;
import android.util.Log;

import app.sync3.AnalyticsLogger;

import bundles.BundleUtils;

import kotlin.Unit;

public final class NotificationOpenLogger {
    public final AnalyticsLogger analytics;

    public NotificationOpenLogger(AnalyticsLogger analyticsLogger) {
        this.analytics = analyticsLogger;
    }

    public Unit logNotificationOpen(String str) {
        AnalyticsLogger analytics = this.analytics;
        Bundle bundle = BundleUtils.createBundle("type_string", str);
        // The debug line prints the bundle's string form, so the logged value can be checked
        // against exactly what is sent.
        Log.d("LogEvent", "========= logEvent setNotificationOpenEvent value " + str + " bundle " + bundle + " ========");
        analytics.getEventLogger().logEvent(bundle, "notificationOpen");
        return Unit.INSTANCE;
    }
}
