/*
 * Runs one of many click handlers through a single parameterless function object: the integer kind
 * picks the branch, and the three captured slots are cast to the types that branch expects. A
 * caller builds the object with one of three constructors, and invoke() does the work later, when
 * the click happens. No branch checks slot types before casting, so a kind paired with the wrong
 * values throws ClassCastException only at invoke time. Most branches return Unit; kind 10 returns
 * true and kind 25 returns the value of its final call. The file-level Suppress lets kind 10 read
 * the sheet's anchoredDraggableState, which is not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui4

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.WidgetLibrary
import belderia.BelderiaViewModel
import app.ui.callbacks2.IndexedAction
import social.onboarding.SocialOnboardingUiState
import social.onboarding.OnboardingViewModel
import social.onboarding.SaveChanges
import social.onboarding.LocationPermissionResult
import app.taldaria.SharePlanViewModel
import app.session2.ObvaBexMemberProvider
import paywall.AppStoreSubscriptionEvent
import createfood.CreateFoodUiState
import app.progress.chart.ProgressTrackerViewModel
import app.recipe.editor.CreateRecipeUiState
import app.recipe.editor.EditWeightState
import app.plan.coroutines.InnerSegments4
import app.plan.coroutines.PlanViewModel
import app.feed3.SearchStateCoroutine
import app.feed3.ShareTargetType
import app.feed3.ReceiverDispatchFunction
import app.feed3.logShareOptionSelected
import app.meal.ui.moveItem
import app.meal.ui.PendingMealToggle
import app.feed4.FeedViewModel
import app.feed4.DeletePostLambda
import app.feed2.FeedPostListItem
import app.comment.model.SocialCommentItem
import app.comment.model.SocialCommentThread
import app.menu.coroutines.UserDataViewModel
import app.paywall3.PayWallViewModel
import app.paywallui.PaywallUiState
import app.billing.SubscriptionSource
import app.sync3.AnalyticsLogger
import app.sync3.BillingRepository
import app.format.ToastController
import app.planner.PlanDate
import app.records.RecordIntent
import app.migrations.AppPreferences
import app.notifications2.NotificationPermissionState
import app.location.permission.popOrBack
import app.location.permission.ShareDispatcher
import app.location.permission.ShareTarget
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.compose.material3.TooltipState as J4_2
import S0.Y1_2
import T0.z_2
import X0.c1_2
import Y0.L_2
import m1.c_2
import m1.d_2
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import androidx.compose.ui.unit.IntRect
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui4.tooltipletters.b

/**
 * One [Function0] shared by many click handlers: [kind] picks the action, while [first], [second]
 * and [third] hold the values it captured.
 */
@Suppress("UNCHECKED_CAST")
class ActionRunner : Function0<Any?> {

    /**
     * Selects the branch in invoke(): 0 to 28 each have their own branch, and any other value
     * falls through to the else branch.
     */
    @JvmField
    val kind: Int

    /**
     * The three slots have no fixed meaning of their own, and each branch decides which slot holds
     * which value. For example, kind 0 reads first as the widget list, while kind 4 reads first as
     * a navigation callback.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(kind: Int, context: Context, first: Any?, second: Any?) {
        // This constructor puts the Context into third, not second, so branches built with it read
        // the context from third.
        this.kind = kind
        this.third = context
        this.first = first
        this.second = second
    }

    /**
     * Stores the slots in the order given, with kind last, for every branch that takes no Context
     * argument.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Always builds a kind 17 runner: first holds the focus manager, second the paste callback and
     * third the context used to read the clipboard.
     */
    constructor(focusManager: FocusManager, context: Context, onPaste: (String) -> Unit) {
        this.kind = 17
        this.first = focusManager
        this.third = context
        this.second = onPaste
    }

    override fun invoke(): Any? = when (kind) {

        // Asks the launcher to pin the widget shown on the pager's current page. For example, page
        // 2 pins the provider of list[2].
        0 -> {
            val list = first as List<WidgetLibrary>
            val pagerState = second as PagerState
            val context = third as Context
            val info = list[pagerState.currentPage].providerClass
            val selectedWidget = info
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, selectedWidget)
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                val success = appWidgetManager.requestPinAppWidget(componentName, null, null)
                // requestPinAppWidget returns false when the request could not be made, and the
                // user then sees a short toast.
                if (!success) {
                    Toast.makeText(context, "No se pudo solicitar la instalación del widget", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, "Tu launcher no soporta la instalación de widgets desde la app", Toast.LENGTH_LONG).show()
            }
            Unit
        }

        1 -> {
            val permissionState = first as NotificationPermissionState
            val launcher = second as ActivityResultLauncher<String>
            val context = third as Context
            // If the permission is already granted, this branch does nothing.
            if (!permissionState.isGranted) {
                val canShow = permissionState.canShowRationale
                val isPermanentlyDenied = permissionState.isPermanentlyDenied
                // The system prompt is shown only while a rationale may still be shown and the
                // user has not denied the permission for good. Otherwise the user is sent to the
                // app's notification settings.
                if (canShow && !isPermanentlyDenied) {
                    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    val settingsIntent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context !is Activity) {
                        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(settingsIntent)
                }
            }
            Unit
        }

        2 -> {
            val isPendingAfterLocationCapture = third as MutableState<Boolean>
            val onLocationCaptured = first as () -> Unit
            val onResult = second as (LocationPermissionResult) -> Unit
            // The pending callback runs only if a capture was waiting. The flag is cleared right
            // after, so a second click does not run the callback again.
            if (isPendingAfterLocationCapture.value) {
                onLocationCaptured()
            }
            isPendingAfterLocationCapture.value = false
            onResult(LocationPermissionResult(true))
            Unit
        }

        3 -> {
            val state = first as SocialOnboardingUiState
            val onboardingViewModel = second as OnboardingViewModel
            val onNavigateBack = third as () -> Unit
            // Changes are saved only in edit mode. Navigation back happens in both modes.
            if (state.isEditMode) {
                onboardingViewModel.onEvent(SaveChanges)
            }
            onNavigateBack()
            Unit
        }

        4 -> {
            val onNavigateToAuth = first as () -> Unit
            val toastController = second as ToastController
            val coroutineScope = third as CoroutineScope
            // Navigation and the toast dismissal come before the scope is cancelled. After
            // cancel() the scope can no longer launch coroutines.
            onNavigateToAuth()
            toastController.dismiss()
            coroutineScope.cancel()
            Unit
        }

        5 -> {
            val selectedRecord = second as AnalyticsLogger
            val mealRecords = third as ArrayList<*>
            val template = first as SharePlanViewModel
            // A template variant of "day" logs the day event, and any other variant, including
            // null, logs the meal event. The count sent is the number of distinct records, so [a,
            // a, b] gives 2.
            val variant = template.dailyRecordTemplate?.value?.variant
            if (variant == "day") {
                selectedRecord.logSharePlanDayAddPlan("cancel", mealRecords.distinct().size, true)
            } else {
                selectedRecord.logSharePlanMealAddPlan("cancel", mealRecords.distinct().size, true)
            }
            Unit
        }

        6 -> {
            val billingViewModel = first as PayWallViewModel?
            val context = third as Context
            val productId = second as MutableState<String>
            // CLEAR_TASK together with NEW_TASK restarts the app at the splash screen on top of an
            // emptied task. Then the billing scope is reset.
            val splashScreen = Intent(context, SplashActivity::class.java)
            splashScreen.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(splashScreen)
            BillingRepository.resetScope()

            if (billingViewModel != null) {
                val productList = billingViewModel.availableProductsLiveData?.value
                if (productList != null) {
                    val pendingProductId = productId.value
                    // The product is re-selected only if the view model, its product list and a
                    // product whose storeID matches the pending id all exist. Any missing piece
                    // skips the selection.
                    val productModel = productList.firstOrNull { it.storeID == pendingProductId }
                    if (productModel != null) {
                        billingViewModel.selectProduct(productModel.storeID)
                    }
                }
            }
            Unit
        }

        7 -> {
            val billingViewModelRef = first as Ref.ObjectRef<PayWallViewModel?>
            val launcher = third as ActivityResultLauncher<Intent>
            val selectedProduct = second as MutableState<PaywallUiState?>?
            val analyticsLogger: AnalyticsLogger? = billingViewModelRef.element?.analyticsLogger
            if (analyticsLogger != null) {
                try {
                    Log.d("LogEvent", " ======= cancelFlowFinalRedirect ==========")
                    val bundle = Bundle()
                    analyticsLogger.getFirebaseAnalytics().logEvent(bundle, "cancelFlowFinalRedirect")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Only an APPSTORE subscription is sent to the view model as an event. Any other
            // source, or a null state, opens the store's subscription page through the launcher.
            if (selectedProduct?.value?.subscriptionSource == SubscriptionSource.APPSTORE) {
                billingViewModelRef.element?.handleUiEvent(AppStoreSubscriptionEvent)
            } else {
                val intentmanageSubs = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
                launcher.launch(intentmanageSubs)
            }
            Unit
        }

        8 -> {
            val bottomNavigationBarViewModel = first as UserDataViewModel
            val backStack = second as NavBackStack<NavKey>
            val getHomeScreens = third as () -> Unit
            // The bottom bar is made visible before the back stack pops, so the screen that is
            // returned to already shows it.
            bottomNavigationBarViewModel.setBottomNavigationStatus(BottomNavigationBarStatus.VISIBLE)
            backStack.popOrBack(getHomeScreens)
            Unit
        }

        9 -> {
            val focusManager = second as FocusManager
            val uiState = first as CreateFoodUiState
            val onUiStateChange = third as (CreateFoodUiState) -> Unit
            // The flag is flipped. For example, false becomes true and clears focus first, while
            // true becomes false and leaves focus as it is.
            val isNowTogglingOff = uiState.hasClickNoBrand
            if (!isNowTogglingOff) {
                focusManager.clearFocus(true)
            }
            // Toggling the option also clears the brand and its suggestions.
            onUiStateChange(
                uiState.copy(
                    hasClickNoBrand = !isNowTogglingOff,
                    brand = "",
                    brandSuggestions = emptyList(),
                ),
            )
            Unit
        }

        10 -> {
            val scaffoldState = second as CoroutineScope
            val resolvedTarget = first as SheetState
            val sheetState = third as SheetState
            // The coroutine is launched only if resolvedTarget's drag state accepts a change to
            // Expanded. The coroutine is built with sheetState, which is a separate captured
            // value.
            if (resolvedTarget.anchoredDraggableState.confirmValueChange(SheetValue.Expanded)) {
                scaffoldState.launch(block = Y1_2(sheetState, null) as suspend CoroutineScope.() -> Unit)
            }
            // Returns true whether or not the expand was started.
            true
        }

        // Clears focus, hides the keyboard if a controller exists, then reports that the composer
        // lost focus.
        11 -> {
            val focusManager = first as FocusManager
            val onComposerFocusChange = third as (Boolean) -> Unit
            focusManager.clearFocus(true)
            val keyboardController = second as SoftwareKeyboardController?
            keyboardController?.hide()
            onComposerFocusChange(false)
            Unit
        }

        12 -> {
            val reply = third as SocialCommentItem
            val thread = second as SocialCommentThread
            // Passes the thread's top comment id along with the reply's id, author and text, so
            // the reply is tied to its parent thread.
            val onReply = first as (Long?, Long?, String?, String?) -> Unit
            val commentId = thread.comment.id
            val replyId = reply.id
            val authorUsername = reply.authorUsername
            val content = reply.content
            onReply(commentId, replyId, authorUsername, content)
            Unit
        }

        // Same ids as kind 12, without the author and the text.
        13 -> {
            val reply = third as SocialCommentItem
            val thread = second as SocialCommentThread
            val onReplyAction = first as (Long?, Long?) -> Unit
            val commentId = thread.comment.id
            val replyId = reply.id
            onReplyAction(commentId, replyId)
            Unit
        }

        14 -> {
            val state = first as J4_2
            val scope = second as CoroutineScope
            val visibleState = third as MutableState<Boolean>
            // The coroutine is launched and the visible flag is cleared only when state.b()
            // returns true. Otherwise nothing changes.
            if (state.b()) {
                scope.launch(block = z_2(state, null) as suspend CoroutineScope.() -> Unit)
                visibleState.value = false
            }
            Unit
        }

        15 -> {
            val viewModelRef = first as Ref.ObjectRef<BelderiaViewModel>
            val adjuster = second as IndexedAction
            val isVisible = third as MutableState<Boolean>
            isVisible.value = false

            // The adjusting flag is set before the adjuster runs, so the adjuster always sees it
            // as true.
            viewModelRef.element.setAdjusting(true)
            adjuster.invoke()

            Unit
        }

        16 -> {
            val isRecipeSavedAndExiting = first as () -> Unit
            val uiStateUpdate = third as CreateRecipeUiState
            val onCollapseSearchSheet = second as (CreateRecipeUiState) -> Unit
            isRecipeSavedAndExiting()
            // The first callback runs before the updated state is published, and the new state
            // carries EditWeightState(true).
            val editWeightState = EditWeightState(true)
            onCollapseSearchSheet(
                uiStateUpdate.copy(editWeightState = editWeightState),
            )
            Unit
        }

        17 -> {
            val focusManager = first as FocusManager
            val context = third as Context
            focusManager.clearFocus()
            // The text is the first clip item, coerced to text and trimmed. A missing clipboard
            // service, an empty clip or blank text gives null. For example, "  abc \n" gives
            // "abc", while "   " is skipped.
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val pastedText = clipboardManager?.primaryClip
                ?.getItemAt(0)
                ?.coerceToText(context)
                ?.toString()
                ?.trim()
                ?.toString()
                ?.takeIf { it.isNotEmpty() }
            if (pastedText != null) {
                (second as (String) -> Unit)(pastedText)
            }
            Unit
        }

        18 -> {
            val divider = first as ReceiverDispatchFunction
            val record = second as DailyRecord
            val planViewModel = third as PlanViewModel
            // Calls the dispatcher with true, then opens the options for this one record with slot
            // 1 and the PLAN_THREE_DOTS origin. The options callback wraps the same dispatcher.
            divider.invoke(true)
            planViewModel.showRecordOptions(
                record = record,
                showBackOption = false,
                isProfileRouter = false,
                records = listOf(record),
                slot = 1,
                showView = true,
                origin = RecordIntent.PLAN_THREE_DOTS,
                optionsCallback = ObvaBexMemberProvider(divider, 24),
            )
            Unit
        }

        // Launches a coroutine in the given scope that works with the sheet and the flag.
        19 -> {
            val speechState = first as CoroutineScope
            val collapsed = second as SheetState
            val suggestions = third as MutableState<Boolean>

            speechState.launch(
                block = SearchStateCoroutine(collapsed, suggestions, null) as suspend CoroutineScope.() -> Unit,
            )
            Unit
        }

        20 -> {
            val client = first as FirebaseAnalytics
            val recipientName = second as ShareDispatcher
            val target = third as ShareTarget
            // The share is always logged as CopyLink, whatever target is shared next.
            logShareOptionSelected(client, ShareTargetType.CopyLink)
            recipientName.shareTarget(target)
            Unit
        }

        // params.planViewModel must not be null, because the !! throws NullPointerException. The
        // work runs on Dispatchers.IO inside that view model's scope.
        21 -> {
            val params = first as ComposeParams
            val meal = second as Meal
            val dailyRecord = third as DailyRecord

            val planViewModel = params.planViewModel!!
            planViewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = InnerSegments4(planViewModel, meal, dailyRecord, null) as suspend CoroutineScope.() -> Unit,
            )
            Unit
        }

        22 -> {
            val mealsItems = first as SnapshotStateList<*>
            val toggleMeal = second as PendingMealToggle
            val pendingToggle = third as MutableState<PendingMealToggle?>
            // The pending toggle is applied and then cleared, so the same toggle is not applied
            // twice.
            moveItem(mealsItems, toggleMeal.item, toggleMeal.newValue)
            pendingToggle.value = null
            Unit
        }

        23 -> {
            val dates = first as List<LocalDate>
            val params = second as ComposeParams
            val launchAnimation = third as MutableState<Int>
            Log.d("STREAKSCALENDAR", "TODAY clicked")
            val today = LocalDate.now()
            // Matches on month and year only, not on day. dates must contain an entry for the
            // current month: if there is none, indexOfFirst returns -1, which is stored in
            // launchAnimation, and dates[-1] throws.
            val index = dates.indexOfFirst { it.month == today.month && it.year == today.year }
            launchAnimation.value = index
            // The matched date is turned into a java.util.Date at the start of that day in the
            // system time zone.
            params.planViewModel?.selectDate(PlanDate(date = java.util.Date.from(dates[index].atStartOfDay(java.time.ZoneId.systemDefault()).toInstant()), isNavigating = true))
            Unit
        }

        24 -> {
            val viewModel = first as FeedViewModel
            val feedPostItem = second as FeedPostListItem
            // The text comes from third if it is not null, then from the post's own text, then
            // from "". Blank text ends the branch without any change.
            val text = (third as String?) ?: feedPostItem.text ?: ""
            if (!text.isBlank()) {
                val state = viewModel.uiState
                val currentList = state.value.profilePosts
                val postId = feedPostItem.postId
                val index = currentList.indexOfFirst { it.postId == postId }
                // If no profile post has this postId, nothing is hidden or deleted.
                if (index != -1) {
                    val updatedList = currentList.toMutableList()
                    // The post is first hidden in the UI state. The delete then runs on IO and
                    // receives currentList, the list as it was before the hide.
                    updatedList[index] = updatedList[index].copy(isVisible = false)
                    state.update { it.copy(profilePosts = updatedList) }
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = DeletePostLambda(viewModel, postId, text, currentList) as suspend CoroutineScope.() -> Unit,
                    )
                }
            }
            Unit
        }

        25 -> {
            val writer = second as c1_2
            val anchor = first as X0.a_2?
            if (anchor != null) {
                // Only when an anchor is given, writer.a receives the difference between
                // writer.c(anchor) and writer.t.
                writer.a(writer.c(anchor) - writer.t)
            }
            val scopes = c_2.a(writer, null, writer.t, null)
            val focused = scopes.firstOrNull()
            val groupOffset: Int? = focused?.b
            var built = (third as L_2).a(groupOffset)
            // When the first scope gives an offset and built is not empty, built's head is swapped
            // for a d_2 made from its a field and that offset. For example, [p, q, r] with offset
            // 5 becomes [d_2(p.a, null, 5), q, r].
            if (groupOffset != null && !built.isEmpty()) {
                val peel = built.first()
                val others = built.drop(1)
                val scope = peel.a
                built = listOf(d_2(scope, null, groupOffset)) + others
            }
            // The result is m1.a_2 applied to the scopes followed by the built list.
            m1.a_2(scopes + built)
        }

        26 -> {
            val fast = first as Fast?
            val showAlertFinishFast = third as MutableState<Boolean>
            // With no fast, the second callback runs. With a fast, only the finish-fast alert is
            // shown.
            if (fast == null) {
                (second as () -> Unit)()
            } else {
                showAlertFinishFast.value = true
            }
            Unit
        }

        27 -> {
            val focusedAnchor = first as Array<IntRect?>
            val configuration = second as MutableState<IntRect?>
            val showSelectorState = third as MutableState<Boolean>
            // Element 0 is read when the click happens, so any value stored there after this
            // runner was built is the one used.
            configuration.value = focusedAnchor[0]
            showSelectorState.value = true
            Unit
        }

        28 -> {
            val permissionDriver = first as AppPreferences
            val showPermissionSheet = third as MutableState<Boolean>
            val repository = second as PlanViewModel
            showPermissionSheet.value = false
            // The sheet is hidden, the "PERSISTENT_DECLINE" status is saved in preferences, and
            // the notification banner is dismissed.
            permissionDriver.setPostNotificationStatus("PERSISTENT_DECLINE")
            repository.dismissNotificationBanner()
            Unit
        }

        else -> {
            val feature = second as Ref.ObjectRef<ProgressTrackerViewModel?>
            val onNavigateToNewGoal = first as ActivityResultLauncher<Intent>
            val context = third as Context

            // Any kind outside 0 to 28 reaches this branch. It opens onboarding with the redo-diet
            // and new-phase extras through the launcher.
            val intent = Intent(context, OnBoardingActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
            intent.putExtra("isRedoingDiet", true)
            intent.putExtra("ARGS_START_NEW_PHASE", true)
            onNavigateToNewGoal.launch(intent)

            feature.element?.userStore?.logProgressSummaryPhaseOptions("start new goal")

            val item = feature.element
            if (item != null) {
                // The selected record is hidden by copying it with visible set to false. If it has
                // no value, the value stays null.
                item.selectedRecord.value = item.selectedRecord?.value?.copy(visible = false)
            }
            Unit
        }
    }
}
