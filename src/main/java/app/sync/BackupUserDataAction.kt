/*
 * Logs the Google sign-in profile event, tells Android backup that data changed, then fetches the
 * user's data; any exception is printed and swallowed.
 */
package app.sync

import android.app.backup.BackupManager
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

suspend fun GoogleSignInHandler.BackupUserDataAction(user: User, userData: User) {
    try {
        analytics.logUserProfileEvents(
            user.userID,
            userData,
            "google"
        )

        // Avisa al sistema de que hay datos nuevos que respaldar.
        val backupManager = BackupManager(context)
        // dataChanged only asks the system to schedule a backup; it does not run one here.
        backupManager.dataChanged()

        userRepository.fetchUserData(
            userId = userData.userID
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
