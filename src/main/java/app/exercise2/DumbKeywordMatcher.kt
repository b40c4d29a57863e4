package app.exercise2

import javax.inject.Inject

/**
 * The activity keyword matcher that the graph hands to the Health Connect screen's view model
 * (HealthConnectViewModel), which calls none of its members.
 */
class DumbKeywordMatcher @Inject constructor()
