/*
 * Logs the call, then asks the owner's sessionStore to run the named remote update task.
 */
package app.backup

import android.util.Log

suspend fun updateAllDailyRecordsRemote(owner: BackupManager2) {
    Log.d("backup", "updateAllDailyRecordsRemote")

    owner.sessionStore.runTask("update_user_and_daily_records_remote")
}
