package app.auth

import javax.inject.Inject

/**
 * The record state holder that the graph hands to the menu view model, which calls none of its
 * members.
 */
class RecordStateHolder @Inject constructor()
