package paywall

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * The cancellation flow's fallback-state sheet, the route whose entry content PaywallSheetContent is (it shows
 * CancellationOfferContent). Guess: a plain route with no arguments, as the content reads nothing from it.
 */
@Serializable data object FallbackState : NavKey
