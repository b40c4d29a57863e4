/*
 * Packs thirteen unrelated one-argument callbacks into one function class, with caseIndex choosing
 * the branch on each call. Every branch casts the argument and the captured first, third and
 * second values to the types it needs, so a mismatch surfaces as ClassCastException only when
 * invoked. Branches handle activity results, a premium gate, lazy list content, handler
 * registration, a countdown, size measurements, chat height reports and opening a created group.
 * Cases 4 and 5 return disposal objects; the rest return Unit.
 */
package app.lambdas

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import app.billing.flow.CountdownTimerText
import app.billing.flow.TimerDisposable
import app.calorie.CalorieMacroViewModel
import app.calorie.EditorMode
import app.calorie.LoadPlanState
import app.calories.ui.removeDailyRecord
import app.chat.items.ChatUiState
import app.chat.items.GeminiBasicText
import app.chat.items.GeminiH3
import app.chat.items.GeminiSubTitle
import app.chat.items.GeminiTitle
import app.chat.items.Loading
import app.coach.chat.ResetFlagCoroutine
import app.coach2.CoachChatViewModel
import app.format.SnackbarType
import app.groups.coroutines.GroupFeedViewModel
import app.lists.IndexedItemLambda
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.notifications4.startPayWallFromFragment
import app.plan.coroutines.PlanViewModel
import app.social.routes.CreateGroupRoute
import app.social.routes.GroupDetailRoute2
import app.ui.WidgetListLambda
import app.ui.callbacks2.ScreenCallback
import app.ui.lambdas.DisposeAction
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.MutableModelHolder
import navigation.NavigationEventListener
import app.feed4.NavigationHandler
import rank.ListFooterContent
import app.calories.ui.refreshDailyRecord
import app.location.permission.push

class SwitchLambdaDispatcher(
    val first: Any?,
    val third: Any?,
    val second: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Moves the Context into second: (5, ctx, a, b) gives first = a, third = b, second = ctx.
     */
    constructor(caseIndex: Int, context: Context, first: Any?, third: Any?) : this(first, third, context, caseIndex)

    override fun invoke(p1: Any?): Any {
        val result = p1
        val ref = first
        val context = second
        val ref2 = third
        // Any value outside 0 to 11, negatives included, takes the group-opening else branch.
        return when (caseIndex) {
            0 -> {
                val vm = (ref as Ref.ObjectRef<CalorieMacroViewModel>).element
                // The plan reload is launched on IO before the result code is checked, so it runs
                // for every result, cancellation included.
                vm.viewModelScope.launch(Dispatchers.IO, block = LoadPlanState(vm, EditorMode.INTRO))
                if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                    refreshDailyRecord((ref2 as Ref.ObjectRef<PlanViewModel>).element)
                } else if (result.resultCode == 100) {
                    // 100 is the result code of a new calorie cycling plan
                    (ref as Ref.ObjectRef<CalorieMacroViewModel>).element.timerHelper.show(
                        (context as Context).getString(R.string.error_daily_record_in_future),
                        SnackbarType.INFORMATION,
                    )
                }
                Unit
            }

            1 -> {
                // The gate checks only the User in first; the boolean argument is passed to the
                // callback unchanged.
                val isPremium = result as Boolean
                if ((ref as User).isPremium) {
                    (ref2 as ScreenCallback).invoke(isPremium)
                } else {
                    (context as ComposeParams).fragment!!.startPayWallFromFragment(paywallName = "CALORIES_AND_MACROS_SETTINGS")
                }
                Unit
            }

            // One item per entry of the list in first; key, content type and row content are all
            // built from that same list.
            2 -> {
                (result as LazyListScope).items(
                    (ref as ArrayList<*>).size,
                    IndexedItemLambda(2, ItemSelectorLambda(3), ref),
                    IndexedItemLambda(3, ItemSelectorLambda(4), ref),
                    composableLambdaInstance(
                        802480018,
                        true,
                        WidgetListLambda(ref, ref2 as String, context as Function1<Any?, Unit>, 6),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
                // The footer follows the list items, so an empty list yields only the footer.
                result.item(content = ListFooterContent.content)
                Unit
            }

            3 -> {
                val activityResult = result as ActivityResult
                val viewModel = ref as CalorieMacroViewModel
                // Like case 0, but the view models arrive directly instead of via Ref.ObjectRef,
                // and RESULT_OK removes the daily record.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = LoadPlanState(viewModel, EditorMode.INTRO))
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    removeDailyRecord(ref2 as PlanViewModel)
                } else if (activityResult.resultCode == 100) {
                    // 100 is the result code of a new calorie cycling plan
                    viewModel.timerHelper.show(
                        (context as Context).getString(R.string.error_daily_record_in_future),
                        SnackbarType.INFORMATION,
                    )
                }
                Unit
            }

            4 -> {
                val state = ref as MutableModelHolder
                val handler = ref2 as NavigationEventListener
                // A second registration on the same holder throws IllegalArgumentException before
                // anything changes.
                require(state.registeredHandler == null) {
                    "NavigationEventState '$state' is already registered with a NavigationEventHandler '$handler'."
                }
                // Setting registeredHandler here is what the require check above reads on later
                // calls.
                state.registeredHandler = handler
                NavigationHandler.addHandler(context as NavigationHandler, handler)
                DisposeAction(22, handler, state)
            }

            5 -> {
                val timerMillis = ref as Long
                val isOfferActiveState = ref2 as MutableState<Boolean>
                val timeTextState = context as MutableState<String>
                var timer: CountDownTimer? = null
                // first is an epoch deadline in milliseconds; a deadline 90000 ms ahead leaves
                // 90000, sets the offer active and starts a countdown writing into the text state
                // in second.
                val remainingTime = timerMillis - System.currentTimeMillis()
                if (remainingTime > 0L) {
                    isOfferActiveState.value = true
                    timer = CountdownTimerText(remainingTime, timeTextState, 1).start()
                } else {
                    // A deadline at or before now leaves the timer null and the text state
                    // untouched.
                    isOfferActiveState.value = false
                }
                // The possibly null timer is handed to the returned TimerDisposable.
                TimerDisposable(timer, 1)
            }

            6 -> {
                // The pixel height goes to the Dp state in third via the Density in first, and
                // unchanged to the int state in second; 300 px at density 2 gives 150 dp.
                val size = result as IntSize
                (ref2 as MutableState<Dp>).value = with(ref as Density) { size.height.toDp() }
                (context as MutableIntState).intValue = size.height
                Unit
            }

            // The launched coroutine runs independently; this call returns without waiting for it.
            7 -> {
                (ref as CoroutineScope).launch(
                    block = ResetFlagCoroutine(ref2 as Animatable<Float, AnimationVector1D>, context as CoachChatViewModel),
                )
                Unit
            }

            8 -> {
                val size = result as IntSize
                val previousSizeState = context as MutableState<IntSize?>
                // Read before the new size is stored, so the check below compares against the
                // previous measurement.
                val previousHeight = previousSizeState.value?.height
                previousSizeState.value = size
                val currentHeight = size.height
                // The callback in first fires on the first measurement and on each height change:
                // 200 then 200 fires once, 200 then 240 fires twice; width-only changes never
                // fire.
                if (previousHeight == null || previousHeight != currentHeight) {
                    (ref as (Dp) -> Unit).invoke(with(ref2 as Density) { size.height.toDp() })
                }
                Unit
            }

            9 -> {
                // Cases 9 to 11 differ only in the element type cast from third; each returns
                // early on a null state or fewer than two items.
                val currentHeight = result as Dp
                val uiState = ref as ChatUiState?
                if (uiState == null) return Unit
                val items = uiState.items
                if (items.size - 2 < 0) return Unit
                // With five items this reads index 3, the second to last.
                val message = items[items.size - 2]
                Log.d("GEMINI_MESSAGE", "isLoading $message ")
                if (message !is Loading) {
                    val lastBasicText = items.lastOrNull { it is GeminiBasicText }
                    // Reports the height only when third is the last GeminiBasicText by id; with
                    // no such text and a null third, both sides are null and it still fires.
                    if (lastBasicText?.id == (ref2 as GeminiH3?)?.id) {
                        (context as (Dp) -> Unit).invoke(currentHeight)
                    }
                }
                Unit
            }

            10 -> {
                val currentHeight = result as Dp
                val uiState = ref as ChatUiState?
                if (uiState == null) return Unit
                val items = uiState.items
                if (items.size - 2 < 0) return Unit
                val message = items[items.size - 2]
                Log.d("GEMINI_MESSAGE", "isLoading $message ")
                if (message !is Loading) {
                    val lastBasicText = items.lastOrNull { it is GeminiBasicText }
                    if (lastBasicText?.id == (ref2 as GeminiSubTitle?)?.id) {
                        (context as (Dp) -> Unit).invoke(currentHeight)
                    }
                }
                Unit
            }

            11 -> {
                val currentHeight = result as Dp
                val uiState = ref as ChatUiState?
                if (uiState == null) return Unit
                val items = uiState.items
                if (items.size - 2 < 0) return Unit
                val message = items[items.size - 2]
                Log.d("GEMINI_MESSAGE", "isLoading $message ")
                if (message !is Loading) {
                    val lastBasicText = items.lastOrNull { it is GeminiBasicText }
                    if (lastBasicText?.id == (ref2 as GeminiTitle?)?.id) {
                        (context as (Dp) -> Unit).invoke(currentHeight)
                    }
                }
                Unit
            }

            else -> {
                // The create route in third is removed before the detail route for the new group
                // id is pushed, so the detail screen takes its place.
                val groupId = result as Long
                val backstack = ref as NavBackStack<NavKey>
                val pendingRoute = ref2 as CreateGroupRoute
                val viewModel = context as GroupFeedViewModel
                backstack.remove(pendingRoute)
                // The new state is built once from the current value before the update
                val updatedState = viewModel.uiState.value.copy(isOpeningCreatedGroupAfterPublication = true)
                viewModel.uiState.update { updatedState }
                backstack.push(GroupDetailRoute2(groupId, true, false))
                Unit
            }
        }
    }
}
