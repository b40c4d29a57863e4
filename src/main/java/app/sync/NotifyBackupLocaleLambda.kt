/*
 * Pipeline step that flags the app's data as changed to the backup service through the owner's
 * context; failures are only printed.
 */
package app.sync

import android.app.backup.BackupManager
import kotlinx.coroutines.CoroutineScope

internal class NotifyBackupLocaleLambda(private val owner: FacebookSignInUseCase) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try { BackupManager(owner.context).dataChanged() } catch (e: Exception) { e.printStackTrace() }
    }
}
