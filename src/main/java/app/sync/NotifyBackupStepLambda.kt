/*
 * Pipeline step that reports changed app data to the Android backup service.
 */
package app.sync

import android.app.backup.BackupManager
import kotlinx.coroutines.CoroutineScope

internal class NotifyBackupStepLambda(private val owner: EmailSignInHandler) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            BackupManager(owner.context).dataChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
