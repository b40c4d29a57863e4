/*
 * Draws a goal card that works out the estimated days to reach the target weight and the latest
 * recorded nonzero weight from the supplied state holders. It then decides whether to show a
 * restart-weight option and lays out a title, a weight progress widget and a full-width button.
 * The class is built once with state holders and callbacks, and `invoke` reads those holders
 * during composition. Taps on the card and on the progress widget go to `onEditClick`, the button
 * goes to `onBackClick`, and the restart action hands `pendingResult` and `sharedState` to
 * `onRestartWeightClick`.
 */
package app.progress.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Context
import app.migrations.AppPreferences
import app.notifications4.noRippleClickable
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.progressButtonTextStyle
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.fetchRealWeights
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Takes `MutableState` holders rather than plain values, so reading `.value` inside `invoke`
 * subscribes the composition to later changes of those holders.
 */
class GoalCardContent(
        private val weightsState: MutableState<LinkedHashMap<String, WeightImmutable>?>?,
        private val user: User?,
        private val onEditClick: () -> Unit,
        private val dailyRecordState: MutableState<DailyRecord?>?,
        private val context: Context,
        private val settingsState: MutableState<AppPreferences>,
        private val onBackClick: () -> Unit,
        private val pendingResult: Ref.ObjectRef<String?>,
        private val sharedState: MutableState<ProgressState>?,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // This map reference is used as a `remember` key below. Replacing the map triggers
        // recalculation, but mutating the same instance in place leaves the key equal to itself.
        val weights = weightsState?.value
        val estimateDays by
                remember(user, weights) {
                    mutableStateOf(
                            user?.let { u ->
                                val targetWeight = u.diet.targetWeight
                                // Keeps only the entries accepted by `fetchRealWeights`. If there
                                // is no map, this is null and an empty list is passed on.
                                val realWeights =
                                        weightsState?.value
                                                ?.map { it.value }
                                                ?.fetchRealWeights()
                                                ?.map { it.toWeight() }
                                // When no daily record is in state, a default record for the
                                // current date is built using the food version read from settings.
                                val dailyRecord =
                                        dailyRecordState?.value
                                                ?: DailyRecord.createDailyRecordDefault(
                                                        user = u,
                                                        date = Date(),
                                                        context = context,
                                                        currentFoodVersion =
                                                                settingsState.value.getCurrentFoodVersion()
                                                )
                                // The user is passed both as the receiver and as the `user`
                                // argument.
                                u.calculateEstimateDaysV2(
                                        user = u,
                                        targetWeight = targetWeight,
                                        weightList = realWeights ?: emptyList(),
                                        currentDailyRecord = dailyRecord,
                                        context = context
                                )
                            }
                    )
                }
        // Drops entries whose value is 0.0 or null, then picks the one with the latest
        // registration date. The result is null if the map is null or nothing remains.
        val lastRealWeight by
                remember(weights) {
                    mutableStateOf(
                            weightsState?.value?.values
                                    ?.filter { it.value != 0.0 && it.value != null }
                                    ?.map { it.toWeight() }
                                    ?.maxByOrNull { it.fetchRealRegistrationDate(context) }
                    )
                }
        val goal1 = user?.diet?.goal
        // True only when a last weight exists, the estimate is exactly 0 and the goal is one of
        // the two listed strings. For example, goal "Perder Peso" with `estimateDays` 0 gives
        // true, while any other goal or a null estimate gives false.
        val shouldShowRestartWeight by
                remember(goal1, estimateDays, lastRealWeight) {
                    mutableStateOf(
                            lastRealWeight != null &&
                                    estimateDays == 0 &&
                                    (goal1 == "Ganar Peso" || goal1 == "Perder Peso")
                    )
                }
        // Remembered so the same lambda instance is reused across recompositions until
        // `onEditClick` changes.
        val onCardClick = remember(onEditClick) { { onEditClick() } }
        Column(
            modifier =
                    Modifier.fillMaxWidth()
                            .noRippleClickable(onCardClick)
                            .padding(horizontal = 14.dp, vertical = 18.dp)
        ) {
            GoalTitle(user?.diet?.goal)
            Spacer(modifier = Modifier.height(16.dp))
            val onProgressClick = remember(onEditClick) { { onEditClick() } }
            // Missing values fall back to 1.0 each, so a null user shows initial, current and
            // target all as 1.0. Imperial units apply only when the flag is exactly true, and null
            // means metric.
            GoalWeightProgress(
                    Modifier.noRippleClickable(onProgressClick),
                    user?.diet?.goal,
                    user?.diet?.initialWeight ?: 1.0,
                    lastRealWeight?.value ?: 1.0,
                    user?.diet?.targetWeight ?: 1.0,
                    user?.preferences?.metricPreferences?.isImperialMassVolume == true,
                    estimateDays,
                    shouldShowRestartWeight,
            ) { onRestartWeightClick(pendingResult, sharedState) }
            Spacer(modifier = Modifier.height(24.dp))
            // The bottom button calls `onBackClick`, unlike the card and progress taps, which call
            // `onEditClick`.
            val onButtonClick = remember(onBackClick) { { onBackClick() } }
            BasicText(
                text = stringResource(R.string.progress_goal_button),
                modifier =
                        Modifier.fillMaxWidth()
                                .noRippleClickable(onButtonClick)
                                .background(
                                        colorResource(R.color.progress_button_background),
                                        RoundedCornerShape(100.dp)
                                )
                                .padding(vertical = 14.dp),
                style =
                        progressButtonTextStyle.copy(
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center
                        )
            )
        }
    }
}
