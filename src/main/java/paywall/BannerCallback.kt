package paywall

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * The paywall content route, whose entry content ComposeContentLambda is (it shows PaywallScreenKt.PaywallContent). Guess: a plain
 * route with no arguments, as the content reads nothing from it.
 */
@Serializable data object BannerCallback : NavKey
