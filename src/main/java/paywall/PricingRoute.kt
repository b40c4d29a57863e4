package paywall

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The pricing screen (NavRouteHandler case 7 shows PricingScreens.PricingScreen). */
@Serializable data object PricingRoute : NavKey
