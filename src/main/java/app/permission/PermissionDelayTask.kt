package app.permission

import android.content.Context
import kotlinx.coroutines.delay

class PermissionDelayTask (private val context: Context) {
    suspend fun execute () {
        // Refreshes twice, 100ms apart, so state that settles shortly after the first pass is
        // picked up.
        ComposerScope.refresh(context)
        delay(100)
        ComposerScope.refresh(context)
    }
}
