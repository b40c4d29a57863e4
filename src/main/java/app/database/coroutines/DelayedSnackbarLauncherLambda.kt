/*
 * Delays the region banner; the caller's coroutine stays suspended for the whole wait, and
 * cancelling it during the delay means no banner.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Waits ten seconds, then runs [DelayedSnackbarLambda] on the main dispatcher. */
class DelayedSnackbarLauncherLambda(private val fragment: DatabaseFragment) {
    suspend operator fun invoke() {
        delay(10000L)
        // A new scope with no parent job, so once the wait is over, cancelling the caller no
        // longer stops the banner.
        CoroutineScope(Dispatchers.Main).launch {
            DelayedSnackbarLambda(fragment)()
        }
    }
}
