/*
 * Logs an analytics event when the user moves to the next step of sharing plan meals, then hands
 * the ids of the selected meals to the result callback. The event name depends on whether the
 * daily record template variant is "day". The event records the mode and, when a user is signed
 * in, their premium status.
 */
package app.progress.actions

import androidx.compose.runtime.MutableState
import android.os.Bundle
import app.permission.UserSession
import app.taldaria.SharePlanViewModel
import app.sync3.AnalyticsLogger
import app.ui.lambdas.ValueCallback2
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate
import android.util.Log
import kotlin.jvm.internal.Ref

/**
 * Sends the selected meal IDs back along with analytics.
 */
internal class TaldaRiaAction(
    private val planViewModel: SharePlanViewModel,
    private val eventLogger: AnalyticsLogger,
    private val onResult: ValueCallback2,
    private val mealsRef: Ref.ObjectRef<List<ShareTemplateMeal>>,
    private val modFlag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A null template or any variant other than "day" takes the sharePlanMealNext branch.
        val isDay = (planViewModel.dailyRecordTemplate.value as DailyrecordTemplate?)?.variant == "day"
        val mode = if (modFlag.value) "modMeals" else "noAction"

        if (isDay) {
            val bundle = Bundle().also { eventBundle ->
                eventBundle.putString("mode", mode)
                // The premium key is left out of the bundle when there is no current user.
                UserSession.currentUser?.let { eventBundle.putBoolean("premium", it.isPremium) }
            }
            Log.d("LogEvent", "====== sharePlanDayMealsNext ======== $bundle"); eventLogger
                .logEvent(bundle, "sharePlanDayMealsNext")
        } else {
            val bundle = Bundle().also { eventBundle ->
                eventBundle.putString("mode", mode)
                UserSession.currentUser?.let { eventBundle.putBoolean("premium", it.isPremium) }
            }
            Log.d("LogEvent", "====== sharePlanMealNext ======== $bundle"); eventLogger
                .logEvent(bundle, "sharePlanMealNext")
        }

        // Ids keep list order, and an empty list is passed when nothing is selected.
        val ids = mealsRef.element.filter { it.isSelected }.map { it.id }
        onResult.invoke(ids)
    }
}
