package app.notifications2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.feed.PopBackstackAction

/**
 * The notification settings screen ([NotificationSettingsScreen]) in the (..., composer, changed) form that the
 * compiled content lambdas (app.search.location.ComposeContentLambda) call it in.
 */
fun NotificationSettingsScreen(onBack: PopBackstackAction, composer: Composer, changed: Int): Unit =
    (@Composable { NotificationSettingsScreen(onBack) } as (Composer, Int) -> Unit)(composer, 0)
