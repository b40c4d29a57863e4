package app.plan.coroutines

import app.core.ResponseFactory
import app.sync3.AnalyticsLogger

/** Logs [eventName] through the app's analytics logger (CompareFoodsSizeLambda). */
fun ResponseFactory.execute(analytics: AnalyticsLogger, eventName: String) = analytics.logEvent(eventName, null)
