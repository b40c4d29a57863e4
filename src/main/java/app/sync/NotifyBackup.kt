package app.sync

import android.app.backup.BackupManager
import android.content.Context

/**
 * Tells Android's backup service that the app's data changed, as the Apple sign-in does after a
 * login (the body of its [NotifyBackupLambda]); a failure is printed and ignored.
 */
fun Context.notifyBackup() {
    try {
        BackupManager(this).dataChanged()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
