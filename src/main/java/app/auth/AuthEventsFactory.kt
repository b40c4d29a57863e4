package app.auth

import javax.inject.Inject

/**
 * The sign-in events factory that the graph hands to the menu view model, which calls none of its
 * members.
 */
class AuthEventsFactory @Inject constructor()
