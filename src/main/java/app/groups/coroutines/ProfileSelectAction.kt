/*
 * Opens a tapped profile by handing its id to the navigation handler.
 */
package app.groups.coroutines

import app.feed4.NavigationHandler
import profilemodel.Profile

class ProfileSelectAction(
    private val onSelected: NavigationHandler,
) : (Profile) -> Unit {
    override fun invoke(profile: Profile) {
        onSelected.invoke(profile.id)
    }
}
