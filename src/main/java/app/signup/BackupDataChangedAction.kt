/*
 * Calls removeGaidUser on the coordinator's local data source, then tells BackupManager that data
 * changed; exceptions are only printed.
 */
package app.signup

import android.app.backup.BackupManager

class BackupDataChangedAction(private val coordinator: GoogleSignUpUseCase) {
    suspend operator fun invoke() {
        try {
            coordinator.localDataSource.removeGaidUser()
            BackupManager(coordinator.context).dataChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
