package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The navigation of the screen that a fragment (or a dialog shown as a destination) sits in:
 * [from] finds its nav controller, [popBack] closes it.
 */
class NavigationHelper private constructor(private val navController: NavController) {

    /** Goes back to the previous destination; false when there is none. */
    fun popBack(): Boolean = navController.popBackStack()

    companion object {
        @JvmStatic
        fun from(fragment: Fragment): NavigationHelper =
            NavigationHelper(NavHostFragment.findNavController(fragment))

        /** The nav controller of the screen [fragment] sits in; the fragment must be given. */
        @JvmStatic
        fun navigator(fragment: Fragment?): NavController =
            NavHostFragment.findNavController(requireNotNull(fragment) { "No fragment to navigate from" })
    }

    /** Goes back to the previous destination, under the name the fasting history's back clicks use. */
    fun navigateBack(): Boolean = popBack()
}
