package app.remoteconfig

import javax.inject.Inject

/**
 * The remote config defaults that the graph hands to the menu view model, which calls none of its
 * members.
 */
class RemoteConfigDefaults @Inject constructor()
