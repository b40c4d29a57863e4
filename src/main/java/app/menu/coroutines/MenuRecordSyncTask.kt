package app.menu.coroutines

import android.os.Bundle
import androidx.lifecycle.asFlow
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/**
 * Waits for the current daily record of [menuActivity] and, if a non-blank shared text
 * is pending and the intent extras were not yet handled, passes it on together with the
 * current user and record. Always clears `isSharedTextRequested` when it ends.
 */
@Suppress("EXCEPTION_FROM_CANCELLATION")
class MenuRecordSyncTask(private val menuActivity: MenuActivity) {

    /**
     * Suspends until the record is non-null; the finally block runs even on cancellation, so the
     * request flag is reset on every exit path.
     */
    suspend fun run() {
        try {
            val currentDailyRecord =
                menuActivity.dailyRecordViewModel.dailyRecordLiveData.asFlow()
                    .filter { it != null }
                    .first()
                    ?: return
            // The record can arrive after the activity is gone or after the extras were handled,
            // so nothing is processed then.
            if (menuActivity.isDestroyed || menuActivity.intentExtrasProcessed) return
            val user = menuActivity.getCurrentUser() ?: return

            val shared = menuActivity.pendingSharedText
                ?.takeIf { !it.isBlank() }
            if (shared != null) {
                // Cleared before processing so a repeated run cannot pass the same text twice.
                menuActivity.pendingSharedText = null
                menuActivity.recipeViewModel.processSharedText(
                    user,
                    shared,
                    currentDailyRecord
                )
                // Set only after a non-blank text was handed on; a blank or null text leaves the
                // extras for a later run.
                menuActivity.intentExtrasProcessed = true
                // Drop the extras so the shared text is not handled again
                menuActivity.intent.replaceExtras(null as Bundle?)
            }
        } finally {
            menuActivity.isSharedTextRequested = false
        }
    }
}
