package analytics

/**
 * `analytics.AnalyticsTracker`, what MealRepository's `analytics` is built from: AppComponent hands
 * it the saved-recipe bridge ([bridges.DaoBridge] over the saved-recipe DAO and the session).
 */
typealias AnalyticsTracker = bridges.DaoBridge
