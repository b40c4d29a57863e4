/*
 * Packs many unrelated zero-argument UI handlers into one Function0 whose invoke switches on an
 * integer kind. Each secondary constructor either fixes the kind or takes it as a parameter, and
 * routes its arguments into the same six untyped slots (state, target, callback, scope, extra,
 * value), whose meaning changes per kind. On invoke, the instance copies the slots to locals,
 * casts them to the types the selected branch expects, and then updates Compose state, pushes
 * navigation routes, launches coroutines or calls view models. Every branch returns Unit, so only
 * the side effects matter. A slot holding the wrong type for its kind fails the cast with
 * ClassCastException.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRia
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.ReportedAtributionSealed
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallProductUiState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.PriveRiaUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import app.search.location.CreateGroupUiState
import app.search.location.LocationSearchViewModel
import app.search.location.NoPhoto as RequestGroupPhotoAction
import app.calorie.CalorieMacroTrackingUiState
import app.calorie.CyclingMode
import app.calorie.PlanChangedEvent
import app.plan.coroutines.PlanViewModel
import app.plan.coroutines.SubmitRatingTask
import app.social.chat.ContactPostShareMessage
import app.meal.StoreId
import app.progress.chart.ProgressTrackerViewModel
import app.progress.chart.DeleteRemoteWeightTask
import app.recipe.editor.ValueCallback2
import app.recipe.RecipeDescriptionViewModel
import app.database.coroutines.DatabaseViewModel
import app.format.ToastController
import app.format.SnackbarType
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.permission.HapticVibrator
import app.permission.TextStyle2
import app.util.NumberFormatUtils
import app.util.isOnline
import app.util2.Helpers
import mathutil.StringUtils
import app.calendar.pager.NavigateForwardJob
import app.calendar.pager.SaveImageLambda
import app.calendar.pager.StoryIgLambda
import app.calendar.pager2.ScrollToIndex
import app.calendar.pager2.ScrollToIndexAfterDelay
import app.onboarding2.OnboardingStep
import app.onboarding2.SocialReportTarget as OnboardingTarget
import app.onboarding2.ReportReason
import app.onboarding2.SocialReportSubmission
import app.report.ReportSubmitter
import app.billing.flow.PlanUiState
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import paywall.NavEntry.Plan as DefaultPaywallRoute
import paywall.NavEntry.Trial as TrialPaywallRoute
import app.paywall3.PayWallViewModel
import app.paywall4.createInviteIntent as createFamilyInviteIntent
import app.chat.reply.ConsumeContinuation
import app.chat.share.ShareRecipient
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState as PaywallUiState
import social.onboarding.OnboardingViewModel
import social.onboarding.NoPhotoProfileAction as RequestPhotoAction
import social.onboarding.SocialOnboardingUiState
import zalretec.ZalreTecSyncLambda
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import androidx.fragment.app.Fragment
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.location.permission.push
import app.calorie.cyclingMode

/**
 * Several click handlers grouped into one class; [kind] selects the handler and
 * decides what each of the six slots holds.
 */
class SwitchedAction private constructor(private val kind: Int, private val state: Any?, private val target: Any?, private val callback: Any?, private val scope: Any?, private val extra: Any?, private val value: Any?) : Function0<Any?> {

    /**
     * Fixes kind 17. The activity lands in callback and the product list in scope, and the
     * discount purchase branch reads them back under those names.
     */
    constructor(state: MutableState<*>?, extra: MutableState<*>?, target: Ref.ObjectRef<*>?, callback: androidx.activity.ComponentActivity?, scope: ArrayList<*>?, value: MutableState<*>?) : this(17, state, target, callback, scope, extra, value)
    /**
     * Fixes kind 3, the paywall routing branch. The Context passed as scope is what that branch
     * hands to trialData.
     */
    constructor(state: MutableState<*>?, extra: MutableState<*>?, target: NavBackStack<NavKey>?, callback: PaywallProductUiState?, value: MutableState<*>?, scope: Context?) : this(3, state, target, callback, scope, extra, value)
    /**
     * Fixes kind 4. The String passed as scope is forwarded unchanged to the ValueCallback2 that
     * receives the page markup.
     */
    constructor(state: MutableState<*>?, target: Ref.ObjectRef<*>?, extra: MutableState<*>?, value: MutableState<*>?, callback: MutableState<*>?, scope: String?) : this(4, state, target, callback, scope, extra, value)
    /**
     * Fixes kind 15, the favourite toggle. The Context is kept in target for the connectivity
     * check.
     */
    constructor(target: Context?, callback: DatabaseViewModel?, state: MutableState<*>?, scope: RecipeDescriptionViewModel?, extra: MutableState<*>?, value: MutableState<*>?) : this(15, state, target, callback, scope, extra, value)
    /**
     * Fixes kind 12, the report submission branch. scope carries the onboarding step holder that
     * ends at Completed.
     */
    constructor(target: OnboardingTarget?, callback: ReportSubmitter?, state: MutableState<*>?, extra: MutableState<*>?, value: MutableState<*>?, scope: MutableState<*>?) : this(12, state, target, callback, scope, extra, value)
    /**
     * Caller-chosen kind. Its three MutableState parameters match the state, extra and value slots
     * that kinds 0 and 16 cast to state holders.
     */
    constructor(target: Any?, state: MutableState<*>?, extra: MutableState<*>?, value: MutableState<*>?, callback: Any?, scope: Any?, kind: Int) : this(kind, state, target, callback, scope, extra, value)
    /**
     * Caller-chosen kind whose typed parameters (HapticVibrator, ToastController, ViewModel) fit
     * the missing-photo branches, kinds 1 and 2.
     */
    constructor(target: Any?, callback: HapticVibrator?, scope: ToastController?, extra: Any?, value: ViewModel?, state: MutableState<*>?, kind: Int) : this(kind, state, target, callback, scope, extra, value)
    /**
     * Fully untyped form with a caller-chosen kind. Its parameter order differs from the primary
     * constructor, so positional arguments land in different slots.
     */
    constructor(target: Any?, callback: Any?, scope: Any?, state: Any?, extra: Any?, value: Any?, kind: Int) : this(kind, state, target, callback, scope, extra, value)
    /**
     * Same untyped form, but ordered callback, scope, state, extra, target. Callers must follow
     * this order to reach the slot each branch reads.
     */
    constructor(callback: Any?, scope: Any?, state: Any?, extra: Any?, target: Function1<*, *>?, value: Any?, kind: Int) : this(kind, state, target, callback, scope, extra, value)
    /**
     * Fixes kind 6. The list goes into scope, and that branch requires it to hold at least five
     * entries.
     */
    constructor(scope: List<*>?, callback: Function0<*>?, value: HapticFeedback?, target: Function1<*, *>?, state: MutableState<*>?, extra: MutableState<*>?) : this(6, state, target, callback, scope, extra, value)
    /**
     * Fixes kind 8. The date key list is target and the pager is scope, so the current page
     * selects the key.
     */
    constructor(target: List<*>?, scope: PagerState?, state: MutableState<*>?, value: Ref.ObjectRef<*>?, extra: MutableState<*>?, callback: Function0<*>?) : this(8, state, target, callback, scope, extra, value)
    /**
     * Fixes kind 7, which only forwards these arguments to a ZalreTecSyncLambda on the main
     * dispatcher.
     */
    constructor(scope: CoroutineScope?, state: MutableState<*>?, target: Ref.ObjectRef<*>?, extra: ZalreTec?, callback: Function0<*>?, value: Function0<*>?) : this(7, state, target, callback, scope, extra, value)
    /**
     * Caller-chosen kind with a coroutine scope and a Context in extra. This is the shape that the
     * calorie plan branch (13) and the story branch (11) cast to.
     */
    constructor(scope: CoroutineScope?, callback: Any?, state: Any?, extra: Context?, target: Function1<*, *>?, value: Any?, kind: Int) : this(kind, state, target, callback, scope, extra, value)
    /**
     * Fixes kind 9. That branch casts value to TweenSpec<Float> before handing it to
     * NavigateForwardJob.
     */
    constructor(scope: CoroutineScope?, target: PagerState?, state: List<*>?, callback: Function0<*>?, extra: PagerState?, value: app.support.J0_2?) : this(9, state, target, callback, scope, extra, value)
    /**
     * Caller-chosen kind that fits the survey confirmation branches (19 and 20): two strings, a
     * continue callback and the selection holder.
     */
    constructor(target: Function1<*, *>?, scope: String?, extra: Any?, value: String?, callback: Function0<*>?, state: MutableState<*>?, kind: Int) : this(kind, state, target, callback, scope, extra, value)
    /**
     * Fixes kind 10. target is both called at once with "saveImage" and handed to the background
     * save.
     */
    constructor(target: Function1<*, *>?, scope: CoroutineScope?, callback: GraphicsLayer?, extra: Context?, value: Function1<*, *>?, state: MutableState<*>?) : this(10, state, target, callback, scope, extra, value)

    /**
     * Dispatches on kind. Kinds outside 0 to 20 fall through to the share branch at the end.
     */
    override fun invoke(): Any? {
    val targetArg = target
    val stateArg = state
    val valueArg = value
    val extraArg = extra
    val callbackArg = callback
    // scope is read as event. In many branches it is a CoroutineScope, but elsewhere it holds a
    // Context, a String, a list, a pager, a view model or a state holder.
    val event = scope

    return when (kind) {
        0 -> {
            event as CoroutineScope; stateArg as MutableState<Boolean>; extraArg as MutableState<Boolean>; valueArg as MutableState<String>
            // The flag is cleared before either callback runs, so the callbacks already see it as
            // false.
            stateArg.value = false
            // When extra is true, the text in value is passed to target; otherwise the no-argument
            // callback runs instead, never both.
            if (extraArg.value) {
                (targetArg as Function1<String, Unit>)(valueArg.value)
            } else {
                (callbackArg as Function0<Unit>)()
            }
            // Launched after the synchronous callback, with the same flag holder handed to
            // ActionCallback.
            event.launch(block = ActionCallback(stateArg, null))
            Unit
        }
        1 -> {
            targetArg as CreateGroupUiState; callbackArg as HapticVibrator; event as ToastController; extraArg as String; valueArg as LocationSearchViewModel; stateArg as MutableState<Boolean>
            // Only a missing photo triggers feedback; with a photo set, this click does nothing.
            if (targetArg.photo == null) {
                callbackArg.playEffect(TextStyle2.Warning)
                stateArg.value = true
                ToastController.show(event, extraArg, SnackbarType.INFORMATION)
                // After the warning vibration, the flag and the snackbar, the view model is told
                // to request a group photo.
                valueArg.handleAction(RequestGroupPhotoAction)
            }
            Unit
        }
        2 -> {
            targetArg as SocialOnboardingUiState; callbackArg as HapticVibrator; event as ToastController; extraArg as Context; valueArg as OnboardingViewModel; stateArg as MutableState<Boolean>
            if (targetArg.photo == null) {
                callbackArg.playEffect(TextStyle2.Warning)
                stateArg.value = true
                // Unlike kind 1, the message here is loaded from a string resource by its numeric
                // id instead of being passed in.
                val message = extraArg.getString(2132087653)
                ToastController.show(event, message, SnackbarType.INFORMATION)
                valueArg.handleAction(RequestPhotoAction)
            }
            Unit
        }
        3 -> {
            // Routing order: a PriveRia whose master userId equals the current user's userID goes
            // to the plan paywall. Otherwise a positive cancel-subscription check also goes there.
            // Otherwise available trial data picks the trial paywall, and anything else falls back
            // to the plan paywall. A null state holder makes the first test false.
            targetArg as NavBackStack<NavKey>; event as Context; stateArg as MutableState<PriveRiaUIState?>?; callbackArg as PaywallProductUiState?; extraArg as MutableState<User?>?; valueArg as MutableState<PaywallUiState?>?
            if (stateArg?.value?.priveRia != null &&
                stateArg?.value?.priveRia?.fetchMaster()?.userId == extraArg?.value?.userID
            ) {
                targetArg.push(DefaultPaywallRoute)
            } else {
                // If callback is null, the safe call yields null, which is not true, so control
                // falls through to the trial lookup. Example: no PriveRia, null product state and
                // trial data present give the trial route.
                if (callbackArg?.isCancelSubscription(valueArg!!.value?.cancelRequested == true) == true) {
                    targetArg.push(DefaultPaywallRoute)
                } else {
                    // trialData takes the Context. A null paywall state also gives null here and
                    // ends on the plan route.
                    val dataTrial = valueArg?.value?.trialData(event)
                    if (dataTrial != null) {
                        targetArg.push(TrialPaywallRoute)
                    } else {
                        targetArg.push(DefaultPaywallRoute)
                    }
                }
            }
            Unit
        }
        4 -> {
            // User, daily record and WebView must all be present before the page is read.
            // Otherwise the import is reported as failed through the view model held by the
            // reference.
            stateArg as MutableState<User?>; targetArg as Ref.ObjectRef<DatabaseViewModel>; extraArg as MutableState<DailyRecord?>; valueArg as MutableState<WebView?>; callbackArg as MutableState<Boolean>; event as String
            val user = stateArg.value
            val daily = extraArg.value
            val webView = valueArg.value
            if (user != null && daily != null && webView != null) {
                // The loading flag is raised before the asynchronous call, and ValueCallback2
                // receives the same holder.
                callbackArg.value = true
                // The script returns the full document markup, which evaluateJavascript delivers
                // asynchronously as a JSON-encoded string to the callback.
                val script = """(function(){ return document.documentElement.outerHTML; })();"""
                webView.evaluateJavascript(
                    script,
                    ValueCallback2(targetArg, user, daily, event, callbackArg)
                )
            } else {
                // The failure path leaves the loading flag untouched.
                DatabaseViewModel.handleImportFailure(targetArg.element)
            }
            Unit
        }
        5 -> {
            val s = valueArg as MutableIntState
            // A value of exactly 10 only calls callback and submits nothing. Any other value, for
            // example 7, submits rating 7 when a PlanViewModel is present and then passes 7 to
            // target.
            if (s.intValue == 10) {
                (callbackArg as Function0<Unit>)()
            } else {
                event as PlanViewModel?
                if (event != null) {
                    val rating = s.intValue
                    // The submission runs on the IO dispatcher in the view model's scope, so it
                    // proceeds apart from the click. The user and string slots may be null.
                    event.viewModelScope.launch(Dispatchers.IO, block = SubmitRatingTask(event, rating, stateArg as User?, extraArg as String?, null))
                }
                (targetArg as Function1<Int, Unit>).invoke(s.intValue)
            }
            Unit
        }
        6 -> {
            stateArg as MutableState<Boolean>; extraArg as MutableState<Boolean>; event as List<*>
            // Fewer than five entries, for example three, blocks progress: the flag is set,
            // callback runs and a long-press haptic fires. Five or more entries pass the list to
            // target and set extra.
            if (event.size < 5) {
                stateArg.value = true
                (callbackArg as Function0<Unit>)()
                (valueArg as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
            } else {
                (targetArg as Function1<List<*>?, Unit>)(event)
                extraArg.value = true
            }
            Unit
        }
        7 -> {
            event as CoroutineScope; targetArg as Ref.ObjectRef<*>; extraArg as ZalreTec; callbackArg as Function0<Unit>; valueArg as Function0<Unit>
            // State and reference are narrowed to nullable view-state and view-model types before
            // being passed on.
            event.launch(Dispatchers.Main, block = ZalreTecSyncLambda(stateArg as MutableState<zalretec.ZalreTecUIState?>?, targetArg as Ref.ObjectRef<ProgressTrackerViewModel?>, extraArg, callbackArg, valueArg))
            Unit
        }
        8 -> {
            // The pager's current page indexes the key list; for example, page 2 of three keys
            // selects the third key. A null list gives a null key for the map lookup.
            valueArg as Ref.ObjectRef<ProgressTrackerViewModel?>; targetArg as List<String>?; event as PagerState; stateArg as MutableState<Map<String?, WeightImmutable>?>?
            val dateRegisterBody = if (targetArg != null) targetArg[event.currentPage] else null
            // The weight is copied with its repetitions emptied. Without a matching entry, the
            // deletion and registration block is skipped.
            val weightToRegister = stateArg?.value?.get(dateRegisterBody)?.copy(repetitions = emptyList())
            if (weightToRegister != null) {
                val viewModel = valueArg.element
                // The remote deletion runs on IO, while the check-in state is updated at once with
                // the weight to register and the message hidden.
                val weight = weightToRegister.toWeight()
                (viewModel!!.viewModelScope).launch(Dispatchers.IO, block = DeleteRemoteWeightTask(viewModel, weight, null))
                viewModel.setCheckInState(viewModel.checkInUiState.value?.copy(weightToRegister = weightToRegister, showMessage = false))
            }
            // Runs whether or not a weight was found, so the message is hidden in every case.
            valueArg.element!!.setCheckInState(valueArg.element!!.checkInUiState.value?.copy(showMessage = false))
            val checkInState = (extraArg as MutableState<CheckInUIState?>).value
            // Only in edit mode are the macro targets switched to auto-calculated and callback
            // called. A null check-in state skips both.
            if (checkInState != null && checkInState.isEditMode) {
                valueArg.element?.let { viewModel ->
                    val currentState = viewModel.nutritionTargetState?.value
                    viewModel.setMacroState(currentState?.copy(isAutoCalculated = true))
                }
                (callbackArg as Function0<Unit>)()
            }
            Unit
        }
        9 -> {
            event as CoroutineScope; targetArg as PagerState; stateArg as List<*>; callbackArg as Function0<Unit>; extraArg as PagerState
            // The job is handed the launched coroutine's own scope through its scope field before
            // run is called. The list is cast to weeks of dates.
            event.launch { NavigateForwardJob(targetArg, stateArg as List<List<java.time.LocalDate>>, callbackArg, extraArg, valueArg as androidx.compose.animation.core.TweenSpec<Float>).also { it.scope = this }.run() }
            Unit
        }
        10 -> {
            event as CoroutineScope; callbackArg as GraphicsLayer; extraArg as Context; stateArg as MutableState<ToastController?>; targetArg as Function1<String, Unit>
            // target is called with "saveImage" synchronously, before the background save starts.
            targetArg.invoke("saveImage")
            // The save runs on IO and receives target and value as callbacks, plus the toast
            // holder.
            event.launch(Dispatchers.IO) { SaveImageLambda(callbackArg, extraArg, targetArg, valueArg as (String) -> Unit, stateArg)() }
            Unit
        }
        11 -> {
            // Here state holds the GraphicsLayer and callback a possibly null Activity. All of
            // them are forwarded to StoryIgLambda on IO.
            event as CoroutineScope; stateArg as GraphicsLayer; extraArg as Context; targetArg as Function1<Any?, Unit>; valueArg as Function1<Any?, Unit>; callbackArg as Activity?
            event.launch(Dispatchers.IO, block = StoryIgLambda(callbackArg, stateArg, extraArg, targetArg, valueArg, null))
            Unit
        }
        12 -> {
            targetArg as OnboardingTarget; callbackArg as ReportSubmitter; stateArg as MutableState<String>; extraArg as MutableState<Boolean>; valueArg as MutableState<Boolean>; event as MutableState<OnboardingStep>
            // The reason is always Other and the typed text is trimmed, so "  spam " is submitted
            // as "spam".
            val submission = SocialReportSubmission(targetArg, ReportReason.Other, stateArg.value.trim())
            // The busy flag is raised and lowered around submit within this same call.
            extraArg.value = true
            callbackArg.submit(submission)
            extraArg.value = false
            valueArg.value = false
            // Closing the dialog flag and moving to Completed happen after submit returns,
            // whatever it did.
            event.value = OnboardingStep.Completed
            Unit
        }
        13 -> {
            event as CoroutineScope; stateArg as ToastController; extraArg as Context; valueArg as PagerState; targetArg as Function1<Any?, Unit>; callbackArg as CalorieMacroTrackingUiState
            val currentPlans = callbackArg.plans
            // The condition reduces to three parts: plans exist, editing is allowed, and either
            // the mode is not CUSTOM or the saved plans differ from the current ones. When all
            // hold, PlanChangedEvent is sent to target.
            if (currentPlans.isNotEmpty() && callbackArg.isEditable() && (callbackArg.cyclingMode != CyclingMode.CUSTOM || (callbackArg.cyclingMode == CyclingMode.CUSTOM && callbackArg.savedPlans != currentPlans && callbackArg.isEditable()))) {
                targetArg.invoke(PlanChangedEvent)
            } else {
                // Otherwise the first plan whose actual value exceeds its planned value wins. For
                // example, actual 2100 over planned 2000 at index 3 scrolls the pager to index 3
                // at once.
                val currentIndex = currentPlans.firstOrNull { it.actualValue() > it.plannedValue }?.index
                if (currentIndex != null) {
                    event.launch(block = ScrollToIndex(valueArg, currentIndex))
                    val message = extraArg.getString(2132083121)
                    ToastController.show(stateArg, message, SnackbarType.INFORMATION)
                } else {
                    // Only when no plan is over target is the first under-target plan sought; it
                    // is scrolled to after a delay, with a different message. With no plans at
                    // all, nothing happens.
                    val nextIndex = currentPlans.firstOrNull { it.actualValue() < it.plannedValue }?.index
                    if (nextIndex != null) {
                        event.launch(block = ScrollToIndexAfterDelay(valueArg, nextIndex))
                        val message = extraArg.getString(2132083122)
                        ToastController.show(stateArg, message, SnackbarType.INFORMATION)
                    }
                }
            }
            Unit
        }
        14 -> {
            // target is changed in place. b is compared by identity and c by equality to decide
            // whether a refresh is needed.
            targetArg as j1.a_2
            var needsUpdate = false
            if (targetArg.b !== event) {
                targetArg.b = event as j1.f_2?
                needsUpdate = true
            }
            if (targetArg.c != stateArg) {
                targetArg.c = stateArg as String?
                needsUpdate = true
            }
            // a, d and e are replaced on every call, but on their own they never set needsUpdate.
            targetArg.a = callbackArg as j1.j_2?
            targetArg.d = extraArg
            targetArg.e = valueArg as Array<out Any?>?

            if (targetArg.f != null && needsUpdate) {
                (targetArg.f as g2.m_2).F()
                // The block runs only when f was non-null and b or c changed. f is cleared right
                // after F is called on it, so a later change skips this block until f is set
                // again; d() then runs.
                targetArg.f = null
                targetArg.d()
            }
            Unit
        }
        15 -> {
            targetArg as Context; callbackArg as DatabaseViewModel; stateArg as MutableState<Boolean>; event as RecipeDescriptionViewModel; extraArg as MutableState<RecipeUiState>; valueArg as MutableState<Boolean>
            // While the recipe is loading, or when isOnline reports no connection, the click
            // changes nothing.
            if (extraArg.value.isLoading) {
            } else if (!isOnline(targetArg)) {
            } else {
                // The flag is toggled first, so the favourite call receives the new value: false
                // becomes true, and saveRecipeInFavorite(true) is called.
                stateArg.value = !stateArg.value
                valueArg.value = true
                // The save call needs a loaded recipe in the view model; value is set true either
                // way.
                if (event.uiState.value.recipe != null) {
                    extraArg.value.saveRecipeInFavorite.invoke(stateArg.value)
                }
            }
            Unit
        }
        16 -> {
            stateArg as MutableState<User?>; extraArg as MutableState<TextFieldValue>; valueArg as MutableState<TextFieldValue>; callbackArg as MutableState<TextFieldValue>; event as MutableState<String>
            // Prints goal calories to standard output; this does not affect the stored goals.
            println(StringUtils.concat(Helpers.goalCalories(stateArg.value), "GOALCALORIES "))
            app.compose3.StringFormatter.requireCaloriesAndMacrosPreferences(stateArg.value!!).fatsGoal = NumberFormatUtils.toDecimalString(extraArg.value.text).toDouble()
            // The goals are written in the order fats, carbs, proteins, so a parse failure partway
            // leaves the earlier ones updated.
            app.compose3.StringFormatter.requireCaloriesAndMacrosPreferences(stateArg.value!!).carbsGoal = NumberFormatUtils.toDecimalString(valueArg.value.text).toDouble()
            app.compose3.StringFormatter.requireCaloriesAndMacrosPreferences(stateArg.value!!).proteinsGoal = NumberFormatUtils.toDecimalString(callbackArg.value.text).toDouble()
            (targetArg as Function2<User?, String, Unit>)(stateArg.value, event.value)
            Unit
        }
        17 -> {
            targetArg as Ref.ObjectRef<PayWallViewModel?>; stateArg as MutableState<TemporaryDiscount?>?; valueArg as MutableState<String>
            // A null state or discount gives a null type, which falls to the plain one-year
            // product.
            val tempDiscountType = stateArg?.value?.type
            // Discount type codes select the store product to buy.
            val productId = when (tempDiscountType) {
                // Example: type 15 selects the one-year forty-percent product, but since it is not
                // 10, 11 or 13 it is bought as a new purchase below.
                11, 10, 15 -> StoreId.STORE_ID_ONE_YEAR_FOURTY_PERCENT_OFFER.id
                13, 17 -> StoreId.STORE_ID_ONE_MONTH_FIFTY_PERCENT_OFFER.id
                14 -> StoreId.STORE_ID_ONE_YEAR_7_DAYS_FREE.id
                16 -> StoreId.STORE_ID_ONE_YEAR_30_DAYS_FREE.id
                else -> StoreId.STORE_ID_ONE_YEAR.id
            }
            // callback holds the activity, and both purchase paths require it to be non-null.
            val activity = callbackArg as androidx.activity.ComponentActivity?
            if (stateArg?.value?.type == 11 ||
                stateArg?.value?.type == 10 ||
                stateArg?.value?.type == 13
            ) {
                // For types 10, 11 and 13, the store id of the current selection is passed
                // together with the new product id to purchaseOrChangeSubscription, and onUpgrade
                // does nothing.
                val selectedPlan = (extraArg as MutableState<PlanUiState>).value.selectedProduct?.storeID
                targetArg.element!!.purchaseOrChangeSubscription(activity!!, selectedPlan, productId, onUpgrade = {})
            } else {
                (event as ArrayList<ProductBillingClient>?)?.firstOrNull { it.storeID == productId }?.let { product ->
                    valueArg.value = product.storeID
                    // Other types need a product in the list whose storeID equals the chosen id.
                    // Its id is stored in value first, and with no match nothing is bought.
                    targetArg.element?.purchaseNew(activity!!, product)
                }
            }
            Unit
        }
        18 -> {
            targetArg as Context; extraArg as MutableState<Boolean>; valueArg as MutableState<String>; callbackArg as Ref.ObjectRef<PayWallViewModel?>
            // The flag and the message text are set before the PriveRia check, so they change even
            // when no invite is sent.
            extraArg.value = true
            valueArg.value = targetArg.getString(2132086372)
            (stateArg as MutableState<PriveRia?>?)?.let { priveRiaState ->
                if (priveRiaState.value != null) {
                    // The share is tracked with the "paywall" source whenever a PriveRia exists,
                    // even if event holds no Fragment and the invite intent is never started.
                    callbackArg.element?.analyticsLogger?.trackPriveRiaShare("paywall", priveRiaState.value?.id!!)
                    (event as Fragment?)?.startActivity(createFamilyInviteIntent(targetArg, priveRiaState.value!!.inviteCode, priveRiaState.value!!.id))
                }
            }
            Unit
        }
        19 -> {
            targetArg as Function1<String, Unit>; event as String; valueArg as String; callbackArg as Function0<Unit>; stateArg as MutableState<String>
            // An empty selection passes event to target. "OTHER" depends on the attribution text,
            // and any other selection calls callback.
            if (stateArg.value.isEmpty()) {
                Log.d("Survey", "ok button break 1")
                targetArg.invoke(event)
            } else if (stateArg.value == "OTHER") {
                // The last element of the list must be a ReportedAtributionWithText; an empty list
                // makes last() throw NoSuchElementException.
                val attribution = (extraArg as List<*>).last() as ReportedAtributionSealed.ReportedAtributionWithText
                // Example: selection "OTHER" with empty text passes value to target; with text
                // filled in, callback runs.
                if (attribution.text.isEmpty()) {
                    Log.d("Survey", "ok button break 3")
                    targetArg.invoke(valueArg)
                } else {
                    callbackArg.invoke()
                }
            } else {
                callbackArg.invoke()
            }
            Unit
        }
        20 -> {
            // Same decision as kind 19, but extra holds the attribution itself and logging goes to
            // standard output.
            targetArg as Function1<String, Unit>; event as String; extraArg as ReportedAtributionSealed.ReportedAtributionWithText?; valueArg as String; callbackArg as Function0<Unit>; stateArg as MutableState<String>
            if (stateArg.value.isEmpty()) {
                println("ok button break")
                targetArg.invoke(event)
            } else if (stateArg.value == "OTHER") {
                // extra must be non-null when the selection is "OTHER"; other selections never
                // read it.
                if (extraArg!!.text.isEmpty()) {
                    println("ok button break")
                    targetArg.invoke(valueArg)
                } else {
                    callbackArg.invoke()
                }
            } else {
                callbackArg.invoke()
            }
            Unit
        }
        else -> {
            // Every kind not matched above lands here and launches ConsumeContinuation with the
            // share payload in the given scope.
            event as CoroutineScope; callbackArg as GraphicsLayer; extraArg as Context; valueArg as ContactPostShareMessage; stateArg as ShareRecipient?; targetArg as Function1<Any?, Unit>
            event.launch(block = ConsumeContinuation(callbackArg, stateArg, extraArg, targetArg, valueArg, null))
            Unit
        }
    }
    }
}
