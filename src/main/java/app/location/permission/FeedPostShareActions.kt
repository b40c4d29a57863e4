package app.location.permission

import androidx.compose.runtime.Composable
import app.format.ToastController

/**
 * The share actions of the feed's share sheet (app.feed3.FeedShareScreen): the same
 * [ShareDispatcher] as [rememberLocationState], one per context and toast pair.
 */
@Composable
fun rememberActionRunner(toast: ToastController): ShareDispatcher = rememberLocationState(toast)
