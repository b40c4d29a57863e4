package app.sync3

import android.os.Bundle

/*
 * Call forms MealRepository uses for members that exist under another shape.
 */

/**
 * The generic event form (params first, then the event name) with no params, as MealRepository
 * logs its quick-entry event: logs [eventName] with [params] (null for none).
 */
fun AnalyticsLogger.logEvent(params: Bundle?, eventName: String) = logEvent(eventName, params)
