/*
 * Two function objects that share a DatabaseViewModel, a PlanViewModel and a shared user holder.
 * PlanResultHandler reacts to an activity result by rebuilding the screen's UI state from the
 * current user and daily record. importFromLinkClick logs an analytics event for a pasted link,
 * then asks the screen to import it.
 */
package app.coach2

import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.database.coroutines.DatabaseViewModel
import app.plan.coroutines.PlanViewModel
import app.sync3.AnalyticsLogger
import app.notifications4.splitIntoFiveParts
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class PlanResultHandler(
    private val screen: DatabaseViewModel,            // ViewModel
    private val planViewModel: PlanViewModel,         // ViewModel
    private val userDelegate: MutableState<User?>     // por estado compartido
) : (ActivityResult) -> Unit {
    override fun invoke(activityResult: ActivityResult) {
        // Only a result whose data carries the boolean extra "100" set to true goes on; a missing
        // intent or extra reads as false and returns.
        if (activityResult.data?.getBooleanExtra("100", false) != true) return
        // userDelegate must hold a user here. buildUiState may return null, and in that case no
        // state is set.
        screen.buildUiState(
            user = userDelegate.value!!,
            record = planViewModel.dailyRecord.value,
            origin = "from photo",
            isFromLink = true
        )?.let(screen::setUiState)
    }
}

class importFromLinkClick(
    private val screen: DatabaseViewModel,           // ViewModel
    private val planViewModel: PlanViewModel,        // ViewModel
    private val userDelegate: MutableState<User?>    // estado compartido
) : (String) -> Unit {
    override fun invoke(link: String) {
        // Without a user or a daily record the click does nothing, including no analytics.
        val user = userDelegate.value ?: return

        val dailyRecord = planViewModel.dailyRecord.value ?: return
        val analytics = screen.analytics
        try {
            var urlParts = AnalyticsLogger.extractUrl(link)
            val partsList = urlParts.splitIntoFiveParts()

            val bundle = Bundle().apply {
                // Missing parts become empty strings, so all five keys are always present in the
                // bundle.
                putString("link1", partsList.getOrNull(0) ?: "")
                putString("link2", partsList.getOrNull(1) ?: "")
                putString("link3", partsList.getOrNull(2) ?: "")
                putString("link4", partsList.getOrNull(3) ?: "")
                putString("link5", partsList.getOrNull(4) ?: "")
            }
            Log.d("LogEvent", " ======= createRecipeFromLinkImportTap ${bundle} ==========")
            analytics.firebaseAnalytics.logEvent("createRecipeFromLinkImportTap", bundle)
        } catch (e: Exception) {
            e.printStackTrace()

        }
        screen.importFromLink(user, link, dailyRecord)
    }
}
