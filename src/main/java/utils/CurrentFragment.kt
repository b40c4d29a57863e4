package utils

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController

/**
 * True while [fragment] is the current destination of [owner]'s NavController (a fragment
 * destination of its class), as the plan screen checks before it opens the foods menu or the goal
 * sheet by itself. False when [owner] has no NavController. Guess: [owner] plays the part
 * isFragmentUsable's owner does; the plan screen passes the same fragment for both.
 */
fun isCurrentFragment(owner: Fragment, fragment: Fragment): Boolean {
    val destination = runCatching { owner.findNavController().currentDestination }.getOrNull()
    return (destination as? FragmentNavigator.Destination)?.className == fragment.javaClass.name
}
