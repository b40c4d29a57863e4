package app.ui.callbacks2

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope

/**
 * Guess: clears the notifications the app shows once the user starts over from the onboarding
 * (BranchObserver kind 1, on its own IO scope so it outlives the closing activity).
 */
class ResetNotificationCoroutine(
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        NotificationManagerCompat.from(context).cancelAll()
    }
}
