package navhost

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The NavController of the navigation host that holds [fragment], as the configure-plan screen
 * (d_2.ConfigurePlanContent) reads it from its ComposeParams' fragment. That fragment is always
 * set on this screen; a missing one fails here, as app.navigation.navController(params) does.
 */
fun getNavController(fragment: Fragment?): NavController = NavHostFragment.findNavController(fragment!!)
