/*
 * Pipeline step that tells the Android backup service the app's data changed; any exception is
 * printed and not rethrown.
 */
package app.sync

import android.app.backup.BackupManager
import kotlinx.coroutines.CoroutineScope

internal class NotifyBackupLambda(private val owner: AppleSignIn) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try { BackupManager(owner.appContext).dataChanged() } catch (e: Exception) { e.printStackTrace() }
    }
}
