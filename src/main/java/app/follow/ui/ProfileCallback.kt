/*
 * Forwards a clicked profile's id to the navigation handler; id 0 and every other id take the same
 * path.
 */
package app.follow.ui

import app.feed4.NavigationHandler
import profilemodel.Profile

class ProfileCallback(
    val handler: NavigationHandler,
    val id: Int
) : (Profile) -> Unit {

    override fun invoke(profileClick: Profile) {

        when(id){
            0 -> handler.invoke(profileClick.id)
            else -> handler.invoke(profileClick.id)
        }
    }
}
