package app.permission

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import kotlinx.coroutines.delay

class PermissionDelayTask (private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Refreshes twice, 100ms apart, so state that settles shortly after the first pass is
        // picked up.
        ComposerScope.refresh(context)
        delay(100)
        ComposerScope.refresh(context)
    }
}
