package app.holder

import javax.inject.Inject

/**
 * The three-days check that the graph hands to the menu view model, which calls none of its
 * members.
 */
class Check3DaysUseCase @Inject constructor()
