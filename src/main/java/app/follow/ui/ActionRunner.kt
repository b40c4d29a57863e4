/*
 * Packs many small UI callbacks into one function object. The caller stores an id and two untyped
 * values, and invoke() casts them back to the types that id expects and runs the matching action.
 * The id is a val set at construction, so one instance always performs the same action. Each
 * branch relies on the caller pairing the id with matching target and argument types. A mismatch
 * shows up as a cast exception when invoke runs, not when the object is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.follow.ui

import app.sync3.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.lifecycle.viewModelScope
import app.calorie.CalorieMacroTrackingUiState
import app.calorie.CaloriePlan
import calorie.CalorieStepPrimary
import calorie.CalorieStepSecondary
import app.calorie.CarboHydrateOption as CarbOption
import app.calorie.UpdateTargetCarbsAction
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingActivityDataUserFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingVarietyMealsFragment
import app.feed4.ConnectionTab
import app.feed4.LoadTab as ConnectionTabChanged
import app.feed3.ReceiverDispatchFunction
import exercise.menu.ChangeSearchQuery
import exercise.menu.ExerciseMenuUIState
import app.food.FoodViewModel
import groupactions.TapCallback
import group.model.Group2
import grouptypes.GroupPermission
import holders.CallbackHolder
import java.time.DayOfWeek
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.lambdas.ComposeCallback
import app.ui.lambdas.ComposeCallbackAdapter
import app.ui.callbacks3.LifeStyle
import app.mealplan.CalendarViewModel
import onboarding.OnboardingData
import paywall.BackstackActionLambda
import app.plan.coroutines.PlanViewModel
import preferences.PreferenceManager3
import preferences.PreferenceManagerTask
import profilemodel.Profile
import app.callbacks.SocialFeedViewModel
import app.support.CallbackDispatch
import swipe.ChangeDateJob
import app.swipe.SwipeResetAction
import app.chart2.TimeRange
import app.notifications4.setKeepScreenOn
import valueholders.ValueCallback
import androidx.compose.runtime.ValueHolder

// Runs one of several small callbacks chosen by [id]; each one reads [target] and [argument] its own way.
class ActionRunner(
    val id: Int,
    val target: Any?,
    val argument: Any?
) : () -> Any?{
    /**
     * Casts to generic function types such as (String, String) -> Unit only check the function
     * arity, so a lambda with the wrong parameter types passes the cast and fails only when
     * called. Plain class casts fail right away.
     */
    override fun invoke(): Any? {

        // Branches ending in Unit return Unit. Ids 1, 2, 6, 10, 13, 16, 22 and 27 return whatever
        // their call returns; for example, id 2 returns the Boolean from Regex.matches.
        return when(id){
            0-> {
                (target as ReceiverDispatchFunction).invoke(ConnectionTabChanged(argument as ConnectionTab))
                Unit
            }
            1 -> {
                val profileClick = argument as Profile
                (target as (String, String) -> Unit)(profileClick.id, profileClick.photoURL)
            }
            // matches needs the whole input to match: Regex("a+") gives true for "aaa" but false
            // for "aab".
            2-> (target as Regex).matches(argument as CharSequence)
            3 -> {
                (target as ComposeCallback).invoke(argument as TimeRange)
                Unit
            }
            4 -> {
                val hapticFeedback = argument as HapticFeedback
                // This is a nullable cast. A null target skips the flag and the background task,
                // but the haptic feedback still runs.
                val viewModel = target as PreferenceManager3?
                viewModel?.usesDefaultFont = false
                if (viewModel != null) {
                    // The flag is written before the task is launched, so the task starts with the
                    // new value in place. The task runs on Dispatchers.IO inside the view model's
                    // own scope, so it is cancelled when the view model is cleared.
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = PreferenceManagerTask(viewModel))
                }
                hapticFeedback.performHapticFeedback(HapticFeedbackType(13))
                Unit
            }
            5 -> {
                // The state is set to false before onBackClick runs, so it is already cleared when
                // the back action executes.
                val onBackClick = target as BackstackActionLambda
                (argument as MutableState<Boolean>).value = false
                onBackClick.invoke()
                Unit
            }
            // Opens the SharedPreferences file named by argument with mode 0
            // (Context.MODE_PRIVATE), creating it if it is absent.
            6 -> (target as Context).getSharedPreferences(argument as String, 0)
            7->{
                val foodViewModel = target as FoodViewModel
                val foodUiState = argument as State<FoodUiState>

                // Nothing is shared while no food is selected. The FoodUiState is read when the
                // click happens, not when this object was built.
                foodViewModel.selectedFood.value?.let { foodSelected ->
                    foodUiState.value.shareFood(foodSelected, "food")
                }
                Unit
            }
            8-> {
                val uiState = target as FoodUiState
                val expanded = argument as MutableState<Boolean>

                // While loading, the click is ignored; otherwise false becomes true and true
                // becomes false.
                if(!uiState.isLoading) expanded.value = !expanded.value
                Unit
            }
            9 -> {
                (target as CalendarViewModel).onRepetitiveItemUpdated(argument as RepetitiveRegularItem)
                Unit
            }
            10 -> (target as (LifeStyle) -> Unit)(argument as LifeStyle)
            11->{
                // The Ref is read at call time, so the PlanViewModel stored in element most
                // recently is used. Any other element type throws here, before sharing is set or
                // anything is logged.
                val viewModels = target as Ref.ObjectRef<*>
                val analyticsRepository = argument as AnalyticsLogger

                (viewModels.element as PlanViewModel).setSharing(true)

                // Sharing is switched on before logging. Any logging exception is caught and
                // written to Logcat, so a failed analytics call neither undoes the flag nor
                // escapes invoke.
                try {
                    Log.d("LogEvent", " ======= dailyInsightsTapShare ==========")
                    analyticsRepository.logger.logEvent(Bundle(), "dailyInsightsTapShare")
                }catch (e: Exception){
                    Log.e("LogEvent", "fail",e)
                }
                Unit
            }
            12 -> {
                (target as ComposeCallback).invoke(argument as OnboardingData)
                Unit
            }
            13 -> a.a_2.t(target as Context, (argument as f3.a_2).a + ".preferences_pb")
            14->{
                val fragment = target as InitialOnboardingActivityDataUserFragment
                val buttons = argument as List<LinearLayout>

                fragment.setKeepScreenOn(false)
                fragment.navigateToNextStep()
                for(button in buttons) button.isEnabled = false
                Unit
            }
            15 -> {
                val fragment = target as InitialOnboardingVarietyMealsFragment
                val buttons = argument as List<LinearLayout>

                fragment.setKeepScreenOn(false)
                fragment.navigateNext()
                for(button in buttons) button.isEnabled = true
                Unit
            }
            16 -> (target as (DayOfWeek)-> Unit)(argument as DayOfWeek)
            17->{
                (target as CallbackHolder).callback = argument as () -> Unit
                Unit
            }
            18->{
                (target as ValueHolder).callback = argument as ValueCallback
                Unit
            }
            19 ->{
                val onAction = target as ComposeCallbackAdapter
                // Ordinals follow the enum's declaration order, so reordering its entries changes
                // which action a step fires. For example, ordinal 2 or higher goes to
                // CalorieStepSecondary.
                val uiState = (argument as State<CalorieMacroTrackingUiState>).value

                // The first two steps map to the primary action.
                when(uiState.step.ordinal){
                    0, 1 ->{
                        onAction.invoke(CalorieStepPrimary)
                    }
                    else ->{
                        onAction.invoke(CalorieStepSecondary)
                    }
                }
                Unit
            }
            20 -> {
                (target as lm.l_2).e(argument)
                Unit
            }
            21 -> {
                (target as CallbackDispatch).invoke((argument as CaloriePlan).value)
                Unit
            }
            22 -> {
                val option = argument as CarbOption
                // Wraps option.value in a new UpdateTargetCarbsAction on every call, and returns
                // whatever the target returns.
                val selectMacroSplit = UpdateTargetCarbsAction(option.value)
                (target as (UpdateTargetCarbsAction) -> Unit)(selectMacroSplit)
            }
            // Returns Unit rather than the launched Job, so the caller cannot cancel or await it.
            23-> {
                (target as CoroutineScope).launch(block = ChangeDateJob(argument as SwipeResetAction))
                Unit
            }
            24->{
                val group = target as Group2
                val photoUrl = group.photoUrl

                // A blank URL such as "" or "   " skips the callback entirely.
                if(!photoUrl.isBlank())
                    (argument as (Long?, String?) -> Unit)(group.id, photoUrl)
                Unit
            }
            25 ->{
                val self = target as k0.z_2
                val shape = self.t0
                val drawScope = argument as N1.N_2

                self.y0 = shape.a(drawScope.a.e(), drawScope.layoutDirection, drawScope)
                Unit
            }
            // The result is stored in the shared Ref, so code holding the same Ref reads it after
            // invoke returns.
            26 -> {
                val value = N1.n_2.e(argument as k0.c0_2, L1.w0_2.a)
                (target as Ref.ObjectRef<Any?>).element = value
                Unit
            }
            27 -> {
                val onSearchClick = ChangeSearchQuery((argument as ExerciseMenuUIState).query)

                (target as (ChangeSearchQuery) -> Unit)(onSearchClick)
            }
            28 -> {
                val viewModel = target as SocialFeedViewModel
                val onClick = argument as TapCallback
                // The section is logged before onClick runs, so it is recorded even if the click
                // handler throws.
                viewModel.tracker.logSection(GroupPermission.GROUP)
                onClick.invoke()
                Unit
            }
            else -> {
                // Every id not matched above, including negative ids and ids above 28, lands here:
                // it logs "groupManage" and then runs onClick.
                val viewModel = target as SocialFeedViewModel
                val onClick = argument as TapCallback
                viewModel.tracker.logAction("groupManage")
                onClick.invoke()
                Unit
            }
        }

    }
}
