/*
 * Tells Android's BackupManager that app data changed, using the sync use case's context;
 * exceptions are printed, then swallowed.
 */
package account2

import android.app.backup.BackupManager

class DataBackupAction constructor(
    private val userSyncUseCase: UserSyncUseCase
) {
    operator fun invoke() = try {
        val backupManager = BackupManager(userSyncUseCase.context)
        backupManager.dataChanged()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
