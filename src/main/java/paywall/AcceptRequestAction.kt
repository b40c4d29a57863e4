package paywall

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * The family plan (PriveRia) route, whose entry content PaywallContentLambda is (it shows PriveRiaContent). Guess: a plain
 * route with no arguments, as the content reads nothing from it.
 */
@Serializable data object AcceptRequestAction : NavKey
