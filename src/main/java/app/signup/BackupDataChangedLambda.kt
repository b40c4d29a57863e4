/*
 * Removes the GAID user, then tells BackupManager data changed; an exception skips that signal and
 * is only printed.
 */
package app.signup

import android.app.backup.BackupManager
import android.content.Context
import app.sync3.FeedbackRepository

suspend fun backupDataChanged(onboardingRepository: FeedbackRepository,context: Context) {
    try {
        onboardingRepository.removeGaidUser()
        val backupManager = BackupManager(context)
        backupManager.dataChanged()

    } catch (e: Exception) {
        e.printStackTrace()
    }

}
