/*
 * Runs in a coroutine scope and fetches history for the current date through the enabler's
 * session. The "calorie_macro_tracking_enable" event is tracked only when that fetch returns
 * Response.Success.
 */
package app.calorie

import kotlinx.coroutines.CoroutineScope
import app.dailyrecord2.AppHelpers
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import vision.detector.BottomSheetFactory
import java.util.Date

class CalorieMacroEnableCoroutine(val enabler: CalorieCyclingEnabler, val user: User) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The CoroutineScope argument is not used; only the enabler's session and analytics and
        // the captured user take part.
        val enableResponse = AppHelpers.fetchHistory(enabler.session, user, Date(), false)
        when (enableResponse) {
            is Response.Success -> BottomSheetFactory.trackEvent(enabler.session, enabler.analytics, "calorie_macro_tracking_enable")
            is Response.Error -> Response.Error(enableResponse.failure)
        }
    }
}
