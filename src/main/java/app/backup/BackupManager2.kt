/*
 * Decides whether a backup is due and reports the check as a Response. runBackup stops first with
 * a NoInternetConnection error if the device has no known transport. Otherwise it reads the
 * current user and the shared preferences to choose the backup interval, and any exception thrown
 * along the way comes back as Response.Error.
 */
package app.backup

import android.content.Context
import app.format.SupportHelper
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.mediacodec.PreferencesHolder

class BackupManager2(
    val sessionStore: DailyRecordRepository2,
    val backupRepository: UserRepository2,
    private val draletoUtils: SupportHelper,
    val preferencesStore: PreferencesHolder,
    val context: Context,
) {
    /** The device and app details helper, under the name UserDataUpdater reads it by. */
    val appUtils: SupportHelper get() = draletoUtils

    suspend fun runBackup(): Response<Boolean> {
        return try {
            if (!draletoUtils.isConnectedViaKnownTransport()) {
                // This return leaves the function from inside the try, so the user and preferences
                // are never read while offline.
                return Response.Error(Failure.NoInternetConnection())
            }

            val updatePreferce = backupRepository.appPreferences
            val user = backupRepository.getCurrentUser()
            // The interval is in milliseconds: a premium user gets 24 hours (86,400,000), and
            // anyone else, including a null user, gets 72 hours (259,200,000).
            val oneScheduleBackup = if (user?.isPremium == true) 24 * 60 * 60 * 1000 else 72 * 60 * 60 * 1000
            val preferences = updatePreferce.sharedPreferences

            // Back up when none was done yet, or when the interval passed and backups are available
            if (preferences.getLong("LAST_TIME_BACKUP_DONE", -1L) == -1L ||
                (Date().time - preferences.getLong("LAST_TIME_BACKUP_DONE", -1L) >= oneScheduleBackup &&
                    preferences.getBoolean("backupsAvailable", true))
            ) {
                CoroutineScope(Dispatchers.IO).launch { }
            }

            user?.let {
                CoroutineScope(Dispatchers.IO).launch { }
            }
            Response.Success(true)
        } catch (e: Exception) {
            // Every Exception from the connectivity check, user lookup or preferences read becomes
            // an error result instead of propagating.
            Response.Error(e)
        }
    }
}
