package app.permission

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import app.notifications4.vibrateClick
import kotlinx.coroutines.delay

class PermissionDelayTask (private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Two short vibration ticks, 100ms apart: a double tap felt on copy and send (the callers
        // launch this only with phone vibration on).
        context.vibrateClick(true)
        delay(100)
        context.vibrateClick(true)
    }
}
