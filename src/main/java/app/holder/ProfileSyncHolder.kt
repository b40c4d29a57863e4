package app.holder

import javax.inject.Inject

/**
 * The profile sync holder that the graph hands to the menu view model, which calls none of its
 * members.
 */
class ProfileSyncHolder @Inject constructor()
