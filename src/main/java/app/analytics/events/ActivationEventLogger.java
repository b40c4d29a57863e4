/*
 * Exposes one shared ActivationEventLogger through the static INSTANCE field.
 */
package app.analytics.events;

import com.facebook.appevents.g_2;

public final class ActivationEventLogger extends g_2 {
    public static final ActivationEventLogger INSTANCE = new ActivationEventLogger();
}
