/*
 * Exposes one shared ImplicitEventLogger through the static INSTANCE field.
 */
package app.analytics.events;

import com.facebook.appevents.g_2;

public final class ImplicitEventLogger extends g_2 {
    public static final ImplicitEventLogger INSTANCE = new ImplicitEventLogger();
}
