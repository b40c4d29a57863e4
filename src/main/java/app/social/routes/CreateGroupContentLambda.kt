/*
 * Navigation content that shows the full loading screen for a Loading destination.
 */
package app.social.routes

import androidx.compose.runtime.Composable
import loading.LoadingScreen
import app.chat.items.Loading

val loadingRouteContent: @Composable (Loading) -> Unit = {
    LoadingScreen()
}
