package routes

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** Finds the navigation controller a fragment navigates with (app.transport.CallbackDispatcher, kind 15). */
object NavFinder {
    /** The controller of [fragment]'s nearest NavHostFragment: [NavHostFragment.findNavController]. */
    fun find(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
