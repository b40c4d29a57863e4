/*
 * Tells Android's BackupManager that backup data changed, using the activity's application
 * context; any exception is printed, not rethrown.
 */
package app.menu.coroutines

import android.app.backup.BackupManager
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

class BackupNotifyLambda(private val activity: MenuActivity) {
    suspend operator fun invoke() {
        // Notify BackupManager of data changes
        try {
            BackupManager(activity.applicationContext).dataChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
