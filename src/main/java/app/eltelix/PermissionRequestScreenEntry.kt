package app.eltelix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * [PermissionRequestScreen] as composable code calls it (the referral code paywall's content): the compiled form
 * with the current composer and no changed flags.
 */
@Composable
fun PermissionRequestScreen(onAction: () -> Unit) {
    PermissionRequestScreen(onAction, currentComposer, 0)
}
