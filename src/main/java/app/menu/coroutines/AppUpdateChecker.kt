/*
 * Requests update info from the Play Core app update manager and passes a successful result to a
 * callback built around the menu activity, while the empty failure listener drops any error.
 */
package app.menu.coroutines

import app.barcode.callbacks.OnSuccessCallback
import app.menu.coroutines.MenuResultCallback as MenuActivityCallback
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

suspend fun appUpdateChecker(activity: MenuActivity){
    val service = AppUpdateManagerFactory.create(activity.applicationContext)
    service.appUpdateInfo
        .addOnSuccessListener(OnSuccessCallback(MenuActivityCallback(activity, 12), 7)).addOnFailureListener {  }
}
