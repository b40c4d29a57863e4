package navigation

import android.os.Bundle
import androidx.navigation.NavController

/** Navigation calls of the onboarding screens (InitialOnBoardingResumeDataFragment). */
object NavigationHelpers {
    /** Opens the destination [destinationId] of [navController]'s graph with [args]. */
    fun navigateTo(navController: NavController, destinationId: Int, args: Bundle?) {
        navController.navigate(destinationId, args)
    }
}
