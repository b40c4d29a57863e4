/*
 * Packs three different actions into one function object. The kind value picks a branch, and each
 * branch casts the four untyped slots to the types it needs, so callers must fill the slots in the
 * order that branch reads them. A slot of the wrong type throws ClassCastException only when
 * invoke runs, not when the object is built.
 */
package app.planner.dialogs

import app.chat.items.ChatSource
import app.chat.items.ChatSubSource

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import android.content.Context

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateObriLorParam
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.CustomServing
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecorDTOProgressTracker

import java.util.Date

import app.permission.PayWallLauncher

import app.notifications4.toStartOfDay

class ActionLambda2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val calendar = first as MultipleDaysCalendar
                // Both sides are cut to the start of their day, so a date at 15:00 on the tenth
                // passes a range that starts at 09:00 the same day. Both bounds are inclusive, and
                // the callback gets the original, untruncated date.
                if (calendar.date.toStartOfDay() >= (second as Date).toStartOfDay() &&
                    calendar.date.toStartOfDay() <= (third as Date).toStartOfDay()
                ) {
                    (fourth as (Date) -> Unit).invoke(calendar.date)
                }
            }
            1 -> {
                (third as MutableState<Boolean>).value = false
                // The flag in the third slot is already false by this point, so if
                // databaseViewModel is null, the !! throws with the flag cleared and nothing
                // saved.
                val databaseViewModel = (first as ComposeParams).databaseViewModel!!
                val customServing = second as CustomServing
                databaseViewModel.saveCustomServing(customServing)
                (fourth as MutableIntState).intValue = 1
            }
            else -> {
                (first as () -> Unit).invoke()
                // The first callback runs for every user, before the premium check chooses between
                // the coach screen and the paywall.
                val isPremium = (second as User).isPremium
                val context = third as Context

                if (isPremium) {
                    val response = fourth as DailyRecorDTOProgressTracker?
                    if (response != null) {

                        // A premium user with no tracker response, or no dailyRecordID, gets no
                        // screen at all.
                        val dailyRecordID = response.dailyRecordID
                        if (dailyRecordID != null) {
                            val createObriLorParam = CreateObriLorParam(dailyRecordID)
                            context.startActivity(
                                DraletoCoachActivity.newIntent(
                                    context,
                                    ChatSource.DAY_INSIGHTS,
                                    ChatSubSource.DAY_INSIGHTS,
                                    obriLorParam = createObriLorParam
                                )
                            )
                        }

                    }

                } else {
                    PayWallLauncher.openPayWall(context, "NUTRITION_SCORE")
                }
            }
        }
    }
}
