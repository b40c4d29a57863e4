package paywall

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * The cancellation flow's back-action screen, the route whose entry content PaywallScreenContent is (it shows
 * ZalveTiaScreen). Guess: a plain route with no arguments, as the content reads nothing from it.
 */
@Serializable data object BackAction : NavKey
