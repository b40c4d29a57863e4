package app.analytics

/** The app's analytics logger under the name the fragments' getDraletoAnalyticManager() hands out: [app.sync3.AnalyticsLogger]. */
typealias DraletoAnalyticManager = app.sync3.AnalyticsLogger
