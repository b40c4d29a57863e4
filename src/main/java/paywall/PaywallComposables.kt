package paywall

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The paywall's small composable pieces that PaywallContent hands to its buttons. */
object PaywallComposables {
    /**
     * The content of the paywall's close button. Guess: the plain close icon, as the app's
     * CloseButton draws it.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Close, contentDescription = null)
    }
}
