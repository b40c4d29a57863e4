package app.backup

import android.os.Bundle
import com.facebook.appevents.InternalAppEventsLogger

/**
 * The name SubscriptionPurchaser's purchase report calls Facebook's
 * InternalAppEventsLogger.logEvent(eventName, valueToSum, parameters) by.
 */
internal fun InternalAppEventsLogger.e(eventName: String, valueToSum: Double, parameters: Bundle) =
    logEvent(eventName, valueToSum, parameters)
