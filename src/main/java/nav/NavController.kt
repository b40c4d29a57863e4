package nav

import androidx.fragment.app.Fragment
import app.navigation.NavigationHelper

/** The navigation of the screen [fragment] sits in, as the fasting history's back clicks read it. */
fun navController(fragment: Fragment): NavigationHelper = NavigationHelper.from(fragment)
