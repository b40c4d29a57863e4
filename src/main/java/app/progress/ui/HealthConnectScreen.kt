package app.progress.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The Health Connect screen as a social route shows it, in the compiled call form its route
 * content uses (explicit composer and changed flags): [app.ui.callbacks2.HealthConnectScreen],
 * syncing when a connection is made, with the system back running [onBack]. Guess: [onClose]
 * (the host's close callback) is not needed by the screen, which leaves only through back.
 */
@Suppress("UNUSED_PARAMETER")
fun HealthConnectScreen(onClose: () -> Unit, onBack: () -> Unit, composer: Composer, changed: Int): Unit =
    (@Composable {
        BackHandler(onBack = onBack)
        app.ui.callbacks2.HealthConnectScreen(shouldSyncOnConnect = true)
    } as (Composer, Int) -> Unit)(composer, 0)
