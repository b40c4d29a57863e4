package paywall

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * The sections of the paywall flow that PaywallScreen keeps on its back stack, starting at
 * [Entry].
 */
@Serializable
sealed interface NavEntry : NavKey {
    @Serializable data object Entry : NavEntry
    @Serializable data object Plan : NavEntry
    @Serializable data object Trial : NavEntry
    @Serializable data object Sheet : NavEntry
    @Serializable data object Choice : NavEntry
    @Serializable data object Info : NavEntry
    @Serializable data object PriveRia : NavEntry
    @Serializable data object Badge : NavEntry
    @Serializable data object Offer : NavEntry
    @Serializable data object Purchase : NavEntry
}
