package app.notifications4

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.menu.coroutines.UserDataViewModel

/**
 * Reloads the user's data in the activity's shared user view model (the one that the fragments hold as
 * mMenuSharedViewModels), as [fragment]'s screen does before it acts on the user.
 */
fun loadUserData(fragment: Fragment) {
    fragment.activityViewModels<UserDataViewModel>().value.loadUserData()
}

/** As above, for the fragment it is called in (TallariaResultsFragment before it fetches the results). */
@JvmName("loadUserDataForFragment")
fun Fragment.loadUserData() = loadUserData(this)
