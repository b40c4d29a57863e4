/*
 * Contains two Composer-level composables for the share-plan cards. showCaloriesCard remembers the
 * dashboard-style preference and a derived calorie summary, builds the energy unit label, and
 * feeds both CaloriesChart and DailyRecordDashboard. showStreakCard observes plan and user
 * LiveData, remembers a session, a streak count and a height, and passes them to
 * app.ui.androidView with a StreakCardContent. Remembered values follow one pattern: read
 * rememberedValue, compare it with Composer.Empty, then compute and store. Each such step sits
 * inside replace groups whose keys and order must not change between compositions. Both functions
 * end by registering a restart lambda that re-invokes them with the same arguments.
 */
package app.progress.actions

import android.content.Context
import android.util.Log
import androidx.compose.ui.platform.LocalContext
import calories.CaloriesChart
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.StreakLoggedDaysRepsonse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.ShareCardStyle
import dashboard.DailyRecordDashboard
import kotlin.math.roundToInt
import app.menu.coroutines.UserDataViewModel as MenuSharedViewModel
import outlines.ComposerOutlines
import app.plan.coroutines.PlanViewModel
import planner.PlannerDay
import planner.PlannerState
import prefs.PreferenceUtils
import records.DailyRecordSummaryProvider
import session.SessionData
import summary.CaloriesSummary
import app.notifications4.dpToPx
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/**
 * widthCard is in pixels and is converted through the current density. cardWidthDp and changed are
 * only logged or forwarded to the restart lambda.
 */
fun showCaloriesCard(
    record: DailyRecord,
    user: User,
    widthCard: Int,
    cardWidthDp: Float,
    composeParams: ComposeParams,
    content: Composer, changed: Int
) {
    val composer = content as Composer
    composer.startRestartGroup(1313083302)
    val context = composer.consume(LocalContext) as Context
    composer.startReplaceGroup(132599943)
    var rememberedDashboard = composer.rememberedValue()
    val empty = Composer.Empty
    // The preference is read only on first composition and defaults to true when the key is
    // absent. Later edits to the stored value are not picked up here.
    if (rememberedDashboard === empty) {
        val preferences = PreferenceUtils.getSharedPreferences(context)
        com.google.gson.Gson()
        rememberedDashboard = mutableStateOf(preferences.getBoolean("showOldDashboard", true))
        composer.updateRememberedValue(rememberedDashboard)
    }
    @Suppress("UNCHECKED_CAST")
    val showOldDashboard = rememberedDashboard as MutableState<Boolean>
    composer.endReplaceGroup()
    composer.startReplaceGroup(132604327)
    // When a different record arrives, the derived summary is rebuilt. Without this check, the
    // card would keep showing the first record's totals.
    val recordChanged = composer.changed(record)
    var rememberedSummary = composer.rememberedValue()
    if (recordChanged || rememberedSummary === empty) {
        rememberedSummary = derivedStateOf(DailyRecordSummaryProvider(record, 2))
        composer.updateRememberedValue(rememberedSummary)
    }
    @Suppress("UNCHECKED_CAST")
    val summary = rememberedSummary as State<CaloriesSummary>

    // The old dashboard shows only the unit, the new one adds a suffix text
    val isKJ: String
    // The run block closes the summary group and opens the label group before reading the
    // preference, keeping the group sequence fixed.
    if (composer.run { endReplaceGroup(); startReplaceGroup(132630858); showOldDashboard.value }) {
        // The old dashboard shows only the bare unit.
        isKJ = if (user.isKJ()) "kJ" else "kcal"
    } else {
        if (user.isKJ()) {
            // Each unit branch has its own group key, so switching units replaces the group
            // instead of reusing mismatched slots.
            composer.startReplaceGroup(132635891)
            isKJ = "kJ " + composer.consume(LocalContext).resources.getString(2132085216)
        } else {
            composer.startReplaceGroup(132637269)
            isKJ = "kcal " + composer.consume(LocalContext).resources.getString(2132085216)
        }
        composer.endReplaceGroup()
    }
    composer.endReplaceGroup()

    val density = composer.consume(LocalDensity) as Density
    // For example, 720 px at a density of 2.0 gives 360 dp.
    val widthCardDp = with(density) { widthCard.toDp() }.value
    Log.d("PLANCALORIES", "cardWidthDp $cardWidthDp widthCard $widthCard widthCardDp  $widthCardDp")
    composeParams.shareViewModel?.shareConfig?.value

    // The font size is rounded to a whole number. For example, 360 dp times 1.65 gives 594.
    val fontSize = (widthCardDp * 1.65f).roundToInt().toFloat()
    val color = Color(composer.consume(LocalContext).getColor(2131099695))
    val caloriesConsumed = summary.value.caloriesConsumed
    // Missing values fall back to 0 consumed, 0 goal, max progress 1 and progress 0. toInt
    // truncates, so 1850.7 becomes 1850.
    val consumed = if (caloriesConsumed != null) caloriesConsumed.toInt().toFloat() else 0.0f
    val caloriesGoal = summary.value.caloriesGoal
    val goal = if (caloriesGoal != null) caloriesGoal.toInt().toFloat() else 0.0f
    val maxProgressValue = summary.value.maxProgress
    val maxProgress = if (maxProgressValue != null) maxProgressValue.toFloat() else 1.0f
    val progressValue = summary.value.progress
    val progress = if (progressValue != null) progressValue.toFloat() else 0.0f
    val paddingModifier = Modifier.padding(horizontal = 15f.dp)
    val showOld = showOldDashboard.value
    val kilojoules = user.isKJ()
    // The chart is shifted up by 2 dp, converted to pixels.
    val verticalOffset = -dpToPx(2.0f)
    CaloriesChart.show(
        color, fontSize, 4, 0.0f, 0.0f, 0.0f, 0.0f, maxProgress, progress, isKJ, paddingModifier, consumed, goal,
        showOld, kilojoules, false, 0, true, 0L, 0L, false, 14, 11, 10, 11, verticalOffset, true, 0.0f, composer,
        384, 12582918, 1600944, 136151160
    )
    val showOldForDashboard = showOldDashboard.value
    // This throws NullPointerException when the params lack a menu view model.
    val menuSharedViewModel = composeParams.menuSharedViewModel!!
    DailyRecordDashboard.show(record, showOldForDashboard, menuSharedViewModel, composer, 224768)
    // endRestartGroup returns null when nothing read here can trigger a restart. In that case no
    // restart lambda is registered.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(CaloriesCardRestart(record, user, widthCard, cardWidthDp, composeParams, changed))
    }
}

/**
 * alpha, value and modifier are forwarded unchanged to StreakCardContent. changed goes only to the
 * restart lambda.
 */
fun showStreakCard(
    modifier: Modifier,
    composeParams: ComposeParams,
    alpha: Float,
    value: CreatePriveRiaState,
    content: Composer, changed: Int
) {
    val composer = content as Composer
    composer.startRestartGroup(215344171)
    val context = composer.consume(LocalContext) as Context
    val planViewModel: PlanViewModel? = composeParams.planViewModel
    val planData = if (planViewModel != null) planViewModel.planData else null
    // The group is opened even when planData is null, so the group structure does not shift when
    // the view model appears later.
    composer.startReplaceGroup(-1662882409)
    val planState = if (planData == null) null else (@Composable { planData.observeAsState(planData.value) } as (Composer, Int) -> State<Any?>)(composer, 0)
    composer.endReplaceGroup()
    val menuSharedViewModel: MenuSharedViewModel? = composeParams.menuSharedViewModel
    val userData = if (menuSharedViewModel != null) menuSharedViewModel.user else null
    composer.startReplaceGroup(-1662879497)
    // The user LiveData is observed the same way. userState stays null when no menu view model is
    // present.
    val userState = if (userData != null) (@Composable { userData.observeAsState(userData.value) } as (Composer, Int) -> State<Any?>)(composer, 0) else null
    val rememberedSession = composer.run { endReplaceGroup(); startReplaceGroup(-1662877821); rememberedValue() }
    val empty = Composer.Empty
    // On first composition, the session state comes from ComposerOutlines.rememberSession. After
    // that, it comes from the slot.
    val session = (if (rememberedSession === empty) ComposerOutlines.rememberSession(context, composer) else rememberedSession) as MutableState<*>

    // Streak comes from the planner days when available, otherwise from the stored profile
    var rememberedStreak = composer.run { endReplaceGroup(); startReplaceGroup(-1662874566); rememberedValue() }
    // The streak is computed only on first composition. Later planner or user changes do not
    // recompute it here.
    if (rememberedStreak === empty) {
        val planViewModel1: PlanViewModel? = composeParams.planViewModel
        val plannerState = planViewModel1?.plannerState
        val plannerValue = if (plannerState != null) plannerState.value else null
        val week = plannerValue?.week
        // Planner week data takes priority. Only when no week is loaded does the stored profile
        // value get used.
        if (week != null) {
            val currentStreak: Int
            if (userState != null) {
                val userValue = userState.value as User?
                if (userValue != null) {
                    // Each planner day contributes its daily record, and days without one are
                    // skipped. For example, seven days with five records gives a list of five.
                    val days = week.days()
                    val list = ArrayList<DailyRecord>()
                    for (entry in days.entries) {
                        val dayRecord = (entry.value as PlannerDay).dailyRecord
                        if (dayRecord != null) {
                            list.add(dayRecord)
                        }
                    }
                    val repsonse: StreakLoggedDaysRepsonse? = userValue.fetchStreakLoggedDays(list)
                    // A null response, like a missing user, counts as a streak of 0.
                    currentStreak = if (repsonse != null) repsonse.currentStreak else 0
                } else {
                    currentStreak = 0
                }
            } else {
                currentStreak = 0
            }
            rememberedStreak = androidx.compose.runtime.mutableIntStateOf(currentStreak)
        } else {
            // The session value is cast to SessionData, and a null loggedDaysStreak counts as 0.
            val loggedDaysStreak = (session.value as SessionData).getProfile().loggedDaysStreak
            val streakDays = if (loggedDaysStreak != null) loggedDaysStreak else 0
            rememberedStreak = androidx.compose.runtime.mutableIntStateOf(streakDays)
        }
        composer.updateRememberedValue(rememberedStreak)
    }
    val streakState = rememberedStreak as MutableIntState
    val rememberedHeight = composer.run { endReplaceGroup(); startReplaceGroup(-1662858360); rememberedValue() }
    // The height starts at 0 and is shared with StreakCardContent.
    val heightState = (if (rememberedHeight === empty) androidx.compose.runtime.mutableIntStateOf(0).also { composer.updateRememberedValue(it) } else rememberedHeight) as MutableIntState
    composer.endReplaceGroup()
    // Reading intValue here subscribes this function, so a new streak value reselects the drawable
    // on recomposition.
    val streakDrawable = DailyRecord.fetchDrawableStreak(streakState.intValue)
    val modifierCompanion = Modifier
    app.ui.androidView(
        StreakCardContent(
            alpha,
            streakDrawable,
            value,
            userState,
            planState,
            heightState,
            streakState,
            context,
            composeParams,
            modifier
        ),
        modifierCompanion,
        null,
        composer,
        48,
        4
    )
    // The restart lambda captures the same arguments, so a recomposition of this scope calls
    // showStreakCard again with them.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(StreakCardRestart(modifier, composeParams, alpha, value, changed, 0))
    }
}
