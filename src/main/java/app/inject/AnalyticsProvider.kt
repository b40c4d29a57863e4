package app.inject

import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.inject.Provider

/**
 * `app.inject.AnalyticsProvider` that SwitchRunnable's kind 13 gets its analytics logger from (null when
 * Analytics is absent): Firebase's [Provider] of the [AnalyticsConnector].
 */
typealias AnalyticsProvider = Provider<AnalyticsConnector>
