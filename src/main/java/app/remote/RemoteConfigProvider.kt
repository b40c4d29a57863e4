package app.remote

import javax.inject.Inject

/**
 * The remote configuration source that the graph hands to the onboarding and database view
 * models (the onboarding view model's `configSource`); neither calls its members.
 */
class RemoteConfigProvider @Inject constructor()
