/*
 * Waits for the first user from the daily record view model, then stops if there is none, the
 * activity is destroyed or its extras were processed. Otherwise it clears the deferral flag,
 * replays deep links if setup was deferred, and sets up intent extras on API 33 and above. The
 * finally block resets isUserLoadRunning on every exit.
 */
package app.menu.coroutines

import android.os.Build
import app.health.settings.MappedFlow
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import kotlinx.coroutines.flow.first

suspend fun userLoadTask(activity: MenuActivity){
    val b = activity
    try{
        val loadedUser: User? = MappedFlow(b.dailyRecordViewModel.currentUser, 2).first()
        if(loadedUser == null) return
        if(b.isDestroyed || b.intentExtrasProcessed){
            return
        }

        val wasDeferred = b.isIntentSetupDeferred

        b.isIntentSetupDeferred = false

        if(wasDeferred){
            b.handleSingularDeepLinks(loadedUser)
        }

        if(Build.VERSION.SDK_INT>=33){
            b.setupIntentExtras()
        }

    } finally {
        b.isUserLoadRunning = false
    }
}
