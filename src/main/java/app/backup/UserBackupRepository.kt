package app.backup

import app.meal2.SessionStore
import app.migrations.AppPreferences
import javax.inject.Inject

/**
 * The onboarding answers' backup: the menu view model reads the stored user through
 * [localSource]'s userDao and the backup JSON ("USER_COMPLETE_DATA_BACKUP") from its preferences.
 */
class UserBackupRepository @Inject constructor(val localSource: LocalSource) {
    /** Where the backup lives on the device: the user's row and the app's preferences. */
    class LocalSource @Inject constructor(val userDao: SessionStore, val preferences: AppPreferences)

    /** The same local source, under the name the database tab's search-history calls read. */
    val repository: LocalSource get() = localSource

    /** The same local source, under the name the meal plan loading screen reads its preferences by. */
    val holder: LocalSource get() = localSource
}
