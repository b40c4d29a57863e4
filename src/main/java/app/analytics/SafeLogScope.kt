package app.analytics

/**
 * The parameter builder of a logged analytics event (SwitchLambda's sync branch puts the synced
 * day and record counts into its bundle): Firebase's [com.google.firebase.analytics.ParametersBuilder].
 */
typealias SafeLogScope = com.google.firebase.analytics.ParametersBuilder
