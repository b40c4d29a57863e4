package app.dailyrecord.validation

import app.sync3.AnalyticsLogger

/**
 * The progress screen's event tracker over the analytics logger, which ProgressViewModel keeps and
 * does not call.
 */
class ProgressEventTracker(private val analyticsLogger: AnalyticsLogger)
