/*
 * Runs one of twenty stored UI callbacks, chosen by kind, with three captured values cast to the
 * types that branch expects. The primary constructor stores the captures as given, and the
 * secondary constructor reorders its arguments for the option-selection branches. Each call of
 * invoke reads the captures again, so any state or ref they hold is seen at its current value.
 * Most branches return Unit. Branch 11 returns the result of u0.j_2, branch 19 returns the value
 * from rect.k or null, and the fallback branch returns an Int pixel total.
 */
package animation

import app.chat.items.ChatItem
import app.chat.items.ChatItemDivider
import app.chat.items.ChatUiState
import app.livedata.LiveDataUtils
import Rd.ComposeContentLambda
import draleto.domain.coach.ObvaBexIdFlow
import draleto.domain.coach.ObvaBexViewModel
import app.plan.coroutines.PlanViewModel
import Xf.ComposeClickAction
import profilemodel.Profile
import app.meal.ui2.ExerciseActionHandler
import android.content.Context
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.ReportedAtributionSealed
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.OfferAfterPaywallFragment
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi
import app.migrations.AppPreferences
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import app.recipe.RecipeDescriptionViewModel
import app.notes.ui.DismissSuspendLambda
import app.notes.ui.SequenceLambda
import okhttp3.WebSocket
import app.notifications4.PaywallLauncher
import app.notifications4.startPayWallFromFragment
import app.challenges.ChallengeViewModel
import app.challenges.UpdateParticipation
import app.menu.coroutines.MenuObserver
import app.lambdas.ReceiverFunction1
import app.calories.ui.EditGoalEvent
import app.calories.ui.removeDailyRecord
import app.paywall3.PayWallViewModel
import app.paywall3.PaywallOfferObserver
import app.ui.hiltbase.LoadingDialog
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.geometry.Rect
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshots.SnapshotStateList
import animation.uiaction.letters.a
import animation.uiaction.letters.c
import animation.uiaction.letters.l

/** Synthetic wrapper for lambda */
class UiAction(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val kind: Int
) : () -> Any? {

    /**
     * Moves the callback into captured1, the string into captured2 and the option into captured3,
     * the layout branches 16 and 17 read. For example, UiAction("a", opt, cb, 16) stores cb, "a"
     * and opt in that order.
     */
    constructor(
        principalOptionSelected: String,
        option: ReportedAtributionSealed,
        onPrincipalOptionChange: Function1<*, *>,
        kind: Int
    ) : this(onPrincipalOptionChange, principalOptionSelected, option, kind)

    /**
     * The casts are unchecked, so a kind paired with captures of other types fails with
     * ClassCastException at the first cast it reaches, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Kinds 0 to 19 each have a branch, and any other value falls to the else branch that sums
        // message heights.
        when (kind) {
            0 -> {
                val weightImages = captured2 as SnapshotStateList<*>
                val horizontalPager = captured3 as PagerState
                // The pager's current page is used as the list index, so it must be below the list
                // size or get throws.
                val selected = weightImages.get(horizontalPager.currentPage)
                (captured1 as Function1<Any?, Any?>).invoke(selected)
                return Unit
            }
            1 -> {
                val node = captured1 as app.flow2.J_2
                val requests = node.v0
                // Takes the last request in the vector, resumes its continuation, and repeats
                // until the vector is empty or a request's bounds fail the j1 check.
                while (true) {
                    val vector = requests.b_2 as Z0.e_2
                    val size = vector.c
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    // The bounds come from invoking field a of the last entry and may be null.
                    val bounds = (vector.a[size - 1] as app.flow2.G_2).a.invoke() as Rect?
                    if (bounds != null && !app.flow2.J_2.j1(node, bounds, 0L, 0L, 3)) {
                        break
                    }
                    val pending = requests.b_2 as Z0.e_2
                    val continuation = (pending.l(pending.c - 1) as app.flow2.G_2).b
                    // Resumes the waiting caller with success and a Unit value.
                    continuation.resumeWith(Result.success(Unit))
                }
                // The w0 flag is cleared only when u0 gives non-null bounds that j1 accepts; null
                // bounds or a rejection leave it set.
                if (node.w0) {
                    val bounds = node.u0.invoke() as Rect?
                    if (bounds != null && app.flow2.J_2.j1(node, bounds, 0L, 0L, 3)) {
                        node.w0 = false
                    }
                }
                // The value from i1 for the captured D_2 is written into field e of the captured
                // S2_2, after the pending requests have been handled.
                val distance = app.flow2.J_2.i1(node, captured3 as app.flow2.D_2, 0L)
                (captured2 as app.flow2.S2_2).e = distance
                return Unit
            }
            2 -> {
                val updater = captured1 as AtomicBoolean
                val closeAndCleanup = captured2 as Job
                val centralWebSocket = captured3 as Ref.ObjectRef<WebSocket?>
                // The flag is set before the job is cancelled, so it is already true while
                // cancellation runs. The socket close that follows uses 1000, the WebSocket
                // normal-closure status, and is skipped when the ref holds null.
                updater.set(true)
                Log.d("ChatRealTIME", "Realtime flow closing from client")
                closeAndCleanup.cancel(null)

                // Y cierra el socket si aún existe
                centralWebSocket.element?.close(1000, "closed by client")
                return Unit
            }
            3 -> {
                val e = captured1 as RecipeDescriptionViewModel
                val variant = captured2 as MutableState<Any?>
                val view = captured3 as View
                // While the captured state is loading, the click does nothing.
                if ((variant.value as RecipeUiState).isLoading) return Unit
                // The recipe check reads the view model's own state, but the menu callback comes
                // from the captured state, so both have to be RecipeUiState.
                if ((e.uiState.value as RecipeUiState).recipe != null) {
                    (variant.value as RecipeUiState).openRecipeMenu.invoke(view)
                }
                return Unit
            }
            4 -> {
                val e = captured1 as CoroutineScope
                val rs = captured2 as SheetState
                val event = captured3 as ExerciseActionHandler
                val coroutineScope = e

                // Branches 4 and 5 take the same three captures and differ only in the suspend
                // lambda they launch in the scope.
                coroutineScope.launch(block = SequenceLambda(rs, event))
                return Unit
            }
            5 -> {
                val e = captured1 as CoroutineScope
                val rs = captured2 as SheetState
                val event = captured3 as ExerciseActionHandler
                val coroutineScope = e
                // Launches without waiting, so invoke returns before the sheet work finishes.
                coroutineScope.launch(block = DismissSuspendLambda(rs, event))
                return Unit
            }
            6 -> {
                val selectedScanner = captured1 as ProgressTrackerWidgetUi
                val editButton = captured3 as MutableState<Any?>
                Log.d("moveWidgetItem", "clicked ${selectedScanner.widgetId}")
                // The edit-mode state must hold a non-null Boolean, because the cast fails on
                // null.
                val isEmptyState = editButton.value as Boolean
                (captured2 as ComposeContentLambda).invoke(selectedScanner, isEmptyState)
                return Unit
            }
            7 -> {
                val updater = captured1 as User?
                if (updater?.isPremium == false) {
                    val dpsSheetReference = captured2 as androidx.activity.ComponentActivity?
                    if (dpsSheetReference != null) {
                        // With a null activity the non-premium path does nothing and still returns
                        // without running the callback.
                        PaywallLauncher.startPayWallActivity(dpsSheetReference, null, null, "HEALTH_SYNC", 5)
                    }
                    return Unit
                }
                val preExecuteEntitlementSelection = captured3 as Function0<*>
                preExecuteEntitlementSelection()
                return Unit
            }
            8 -> {
                val shared = captured1 as AppPreferences
                val makeEvent = captured2 as PlanViewModel
                val it = captured3 as Fragment
                // The preference and the view model flag are both set to false before navigating,
                // so they stay false even when navigation throws.
                shared.setCookingMode(false)
                makeEvent.cookingModeEnabled.value = false
                try {
                    // Any exception from finding the controller or navigating is caught and
                    // printed, and the click then ends quietly.
                    androidx.navigation.fragment.NavHostFragment.findNavController(it).navigate(R.id.progressFragment, null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Unit
            }
            9 -> {
                val activity = captured1 as MenuActivity
                val selection = captured2 as Ref.ObjectRef<*>
                val id = captured3 as String
                // prepareMenuAction runs before the selection is compared, on every path.
                activity.prepareMenuAction()
                // The default action runs unless the selection equals one of the two string
                // resources.
                if (selection.element != activity.getString(2132088465) &&
                    selection.element != activity.getString(2132088464)
                ) {
                    activity.handleDefaultMenuAction()
                } else {
                    val viewModel = activity.obvaBexViewModelLazy.value as ObvaBexViewModel
                    // Builds a LiveData from the id flow for the captured id and observes it with
                    // the activity as lifecycle owner.
                    LiveDataUtils.observeData(
                        liveData(block = ObvaBexIdFlow(viewModel, id)::invoke),
                        activity,
                        MenuObserver(activity, 12)
                    )
                }
                return Unit
            }
            10 -> {
                val transition = captured1 as MutableState<Any?>
                val openRecipeMenu = captured2 as ReceiverFunction1
                val viewModel = captured3 as PlanViewModel
                // Only when the state is true is the daily record removed, and only after that is
                // the Next event sent.
                if (transition.value as Boolean) {
                    viewModel.removeDailyRecord()
                    openRecipeMenu.invoke(EditGoalEvent.Next)
                }
                return Unit
            }
            11 -> {
                val itemsSnapshot = (captured1 as State<*>).value as LazyListScope
                val state = captured2 as LazyListState
                // The key map is built from the IntRange held in the list state together with the
                // current list scope.
                val keyIndexMap = Bm.q_2(state.e.f.value as IntRange, itemsSnapshot)
                // This is the only branch that returns the callee's result, not Unit.
                return u0.j_2(state, itemsSnapshot, captured3 as LazyItemScope, keyIndexMap)
            }
            12 -> {
                val users = captured1 as ArrayList<*>
                val earlyCuts = captured2 as t5.c_2
                // The callback runs once per extra user. With 5 users and 3 entries from b() it
                // runs twice; a zero or negative difference runs it no times.
                val newUsersCount = users.size - earlyCuts.b().size
                repeat(newUsersCount) {
                    (captured3 as Function0<*>).invoke()
                }
                return Unit
            }
            13 -> {
                val profile = captured1 as MutableState<Any?>
                val viewModel = captured2 as ChallengeViewModel
                val play = captured3 as MutableState<Any?>

                (profile.value as Profile?)?.id?.let {
                    // Participation is updated only when a profile with an id is present, but play
                    // is set to false in every case.
                    viewModel.onEvent(UpdateParticipation(it, false))
                }
                play.value = false
                return Unit
            }
            14 -> {
                val fragment = captured1 as OfferAfterPaywallFragment
                val payWalleViewModelRef = captured2 as Ref.ObjectRef<PayWallViewModel>

                val variant1DemoLoadingDialog = fragment.offerProvider
                // The dialog is shown only when it is neither added nor visible, which keeps a
                // second show from happening while one is already up.
                if (!(variant1DemoLoadingDialog.value as LoadingDialog).isAdded &&
                    !(variant1DemoLoadingDialog.value as LoadingDialog).isVisible
                ) {
                    (variant1DemoLoadingDialog.value as LoadingDialog).show(fragment.childFragmentManager, "loadingDefault")
                }
                val useCase = (payWalleViewModelRef.element.loadingLiveData.value as User?)?.useCase
                // Only for the planner use case with the builder preference on is the planner flag
                // checked.
                if (useCase == "planner" && fragment.mSharedPreferences.isMealPlanBuilderEnabled()) {
                    // The !! relies on the user read just above having been non-null, since
                    // useCase was "planner".
                    if (!(payWalleViewModelRef.element.loadingLiveData.value as User?)!!.diet.isPlannerOn) {
                        Log.d("LoseBenefits", "setting builder empty")
                        println("LoseBenefits - setting builder empty")
                        fragment.mSharedPreferences.setBannerMealPlanBuilderIsEmpty(true)
                    }
                }
                // The on-paywall flag is cleared whether or not the planner path ran.
                fragment.mSharedPreferences.setOnPaywall(false)
                // The user data is observed with the fragment's view lifecycle owner, so the
                // observer ends when the view is destroyed.
                LiveDataUtils.observeData(
                    payWalleViewModelRef.element.userLiveData,
                    fragment.viewLifecycleOwner,
                    PaywallOfferObserver(fragment, captured3 as androidx.activity.ComponentActivity?, 0)
                )
                return Unit
            }
            15 -> {
                val payWalleViewModelRef = captured1 as Ref.ObjectRef<PayWallViewModel?>
                val superwallActivityDialogEntry = captured2 as Fragment?
                val scope = captured3 as MutableState<Any?>?
                val selectedProduct: ProductBillingClient? = payWalleViewModelRef.element?.availableProductsLiveData
                    ?.value?.firstOrNull { it.storeID == (scope?.value as PaywallUIState?)?.productSelected }

                // Nothing is launched when the view model, its product list or the UI state is
                // null, or when no product's storeID matches the selected product. The fragment is
                // only dereferenced once a product is found.
                selectedProduct?.let {
                    payWalleViewModelRef.element?.launchBilling(
                        superwallActivityDialogEntry!!.requireActivity(), it
                    )
                }
                return Unit
            }
            16 -> {
                val fragment = captured2 as String
                val selectedSynonymPlaceHolderID = captured3 as ReportedAtributionSealed.ReportedAtributionWithSubOptionsToSelect
                val onRetry = captured1 as (Any?) -> Unit
                // The callback runs only when the option's id differs from the current selection,
                // so choosing the same option again does nothing.
                if (fragment != selectedSynonymPlaceHolderID.id) {
                    onRetry(selectedSynonymPlaceHolderID.id)
                }
                return Unit
            }
            17 -> {
                val fragment = captured2 as String
                val selectedSynonymPlaceHolderID = captured3 as ReportedAtributionSealed.ReportedAtributionWithText
                val onRetry = captured1 as (Any?) -> Unit
                // Same rule as branch 16 for the text option type.
                if (fragment != selectedSynonymPlaceHolderID.id) {
                    onRetry(selectedSynonymPlaceHolderID.id)
                }
                return Unit
            }
            18 -> {
                val onSuccess = captured3 as Context
                val onRetry = captured1 as Fragment?
                if (onRetry != null) {
                    // A non-null fragment takes the fragment launcher with click-action kind 5;
                    // otherwise the activity launcher is used with kind 6, and both pass the same
                    // source tag.
                    startPayWallFromFragment(onRetry, null, ComposeClickAction(onSuccess, 5), "RECIPE_DETAIL", 1)
                } else {
                    val activity = captured2 as androidx.activity.ComponentActivity?
                    PaywallLauncher.startPayWallActivity(activity, null, ComposeClickAction(onSuccess, 6), "RECIPE_DETAIL", 1)
                }
                return Unit
            }
            19 -> {
                val parent = captured2 as N1.k0_2
                val size = captured3 as Al.c_2
                val onSuccess = captured1 as y0.j_2
                // When i1 returns null, the branch returns null without touching the scroll node.
                val rect = y0.j_2.i1(onSuccess, parent, size)
                if (rect != null) {
                    val scrollNode = onSuccess.q0
                    // When x0 is zero, r0.a_2.c is called with the message, and the branch then
                    // goes on to compute the result.
                    if (scrollNode.x0 == 0L) {
                        r0.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping both packed sign bits negates the offset
                    return rect.k(scrollNode.l1(rect, scrollNode.x0, 0L) xor 0x8000000080000000uL.toLong())
                }
                return null
            }
            else -> {
                val anchoredUserMessageIndex = captured1 as State<*>
                val uiState = captured2 as MutableState<Any?>
                val messageHeightsPx = captured3 as androidx.compose.runtime.snapshots.SnapshotStateMap<Any?, Any?>
                var total = 0
                // An anchor index of -1 leaves the total at 0.
                if ((anchoredUserMessageIndex.value as Number).toInt() != -1) {
                    // Items before the anchor index are skipped, so only the anchored message and
                    // later items are measured.
                    val visibleItems = ((uiState.value as ChatUiState).items as Iterable<*>).drop((anchoredUserMessageIndex.value as Number).toInt()) as Iterable<*>
                    val list = ArrayList<Any?>()
                    for (item in visibleItems) {
                        // Divider items are left out, so they add no height.
                        if ((item as ChatItem) !is ChatItemDivider) {
                            list.add(item)
                        }
                    }
                    total = 0
                    for (e in list as ArrayList<ChatItem>) {
                        // Heights are looked up by item id, and an item with no recorded height
                        // adds 0. For example, from the anchor [message A at 40, divider, message
                        // B unmeasured] the total is 40.
                        val height = messageHeightsPx.get(e.id) as Int?
                        total += height ?: 0
                    }
                }
                return total
            }
        }
    }
}
