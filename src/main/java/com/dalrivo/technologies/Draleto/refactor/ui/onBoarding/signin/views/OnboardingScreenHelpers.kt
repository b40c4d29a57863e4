package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.findNavController
import app.navigation.navigateSafely

/**
 * The system-bar insets applied as [view]'s padding on the sides asked for (the "how many calories
 * you eat" screen pads its root at both top and bottom); other sides keep their padding. Returns
 * [insets] unconsumed, as the other onboarding screens' inset listeners do.
 */
internal fun windowInsets(
    view: View,
    insets: WindowInsetsCompat,
    includeTop: Boolean = false,
    includeBottom: Boolean = false,
): WindowInsetsCompat {
    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    view.updatePadding(
        top = if (includeTop) bars.top else view.paddingTop,
        bottom = if (includeBottom) bars.bottom else view.paddingBottom,
    )
    return insets
}

/**
 * Navigates to [resId] only while [currentDestinationId] is still the current destination of this
 * view's NavController, as Fragment.safeNavigate does for fragments: a second tap after the screen
 * already left does nothing.
 */
internal fun View.navigateFrom(currentDestinationId: Int, resId: Int) {
    val navController = findNavController()
    if (navController.currentDestination?.id == currentDestinationId) {
        navController.navigateSafely(resId, null)
    }
}
