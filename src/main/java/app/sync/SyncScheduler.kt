package app.sync

import javax.inject.Inject

/**
 * The sync scheduler that the graph hands to the onboarding view model, which calls none of its
 * members.
 */
class SyncScheduler @Inject constructor()
