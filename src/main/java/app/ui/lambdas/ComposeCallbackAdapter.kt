/*
 * A single one-argument function object that serves as many unrelated Compose and Android
 * callbacks, choosing one by an integer branch fixed at construction. The constructor stores the
 * branch and up to five captured values. invoke then switches on the branch and casts those
 * captures back to the types that branch expects, either inline or through one of the private
 * helpers. Each branch reads the captures in its own order, so whoever builds an instance must
 * pass values in exactly the slots that branch reads. Most branches work by writing Compose
 * MutableState objects or launching coroutines, and they return Unit. The exceptions are branches
 * 14, 20 and 23, which return a WebView or a holder object, and the default branch, which returns
 * a Boolean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.lambdas.letters.a
import app.ui.lambdas.letters.b
import app.ui.lambdas.letters.c
import app.ui.lambdas.letters.d
import app.ui.lambdas.letters.e
import app.ui.lambdas.letters.g
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.chart2.TimeRange as ChartPeriod
import charts.ProgressWidget
import charttabs.GroupTabs
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.PreferencesWriter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MetricPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ScanFoodNutritionLabelWithImage
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.isSelected
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.ScanFoodFrontPackageWithImage
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseFavoritesMealItemResponse
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.MacroPosition
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.water.customViews.EditTextCursorCustom
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressComposeLambdas
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenChartUiState
import createfood.CreateFoodUiState
import createfood.NutrientInput
import createfood.NutrientScanMatcher
import database.DatabaseDialogActions
import favorites.FavoriteIntents
import favorites.RemoveFavoriteAction
import feedback.SendFeedbackTask
import gestures.ZoomOffsetCalculator
import healthpermissions.HealthPermissionRequester
import healthsync.HealthPermissionState
import healthsync.HealthSyncController
import healthsync.PendingHealthAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import language.AppLanguage
import lists.ListItemContents
import locale.LocaleProvider
import mealposts.MealPost
import mealsadapter.MealViewHolder
import mealsadapter.MealsAdapter
import mealsadapter.MealsAdapterCallbacks
import mealsettings.MealTypeItem
import mealsettings.MealTypeSignatures
import mealsettings.SettingsComparators
import mealsettings.SettingsItemContent
import notifications.NotificationPermissionHelper
import app.flow2.Z1_2
import app.permission.HealthConnectLauncher as HealthConnectManager
import permissions.PermissionDenied
import permissions.PermissionDismissed
import permissions.PermissionGranted
import permissions.PermissionIdle
import permissions.PermissionPermanentlyDenied
import permissions.PermissionRationale
import permissions.PermissionResult
import photos.PhotoZoomTarget
import photos.ShoppingRowActions
import app.plan.coroutines.PlanViewModel
import planner.PlanActions
import planner.ScrollPlanToDate
import planpager.ScrollToDayTask
import plansections.PlanSection
import preferences.SharedPreferencesManager
import productchange.ProductChangeActions
import products.ListKeys
import productscanner.CancelAction
import productscanner.CompleteAction
import productscanner.FinishAction
import productscanner.NextAction
import productscanner.OpenMainMeasureAction
import productscanner.ProductScannerAction
import productscanner.ProductScannerFormState
import productscanner.ProductScannerHostViewModel
import productscanner.ProductScannerResult
import productscanner.ProductScannerScreen
import progress.LoadChartRangeTask
import progress.ProgressKeys
import app.progress.chart.ProgressViewModel
import progress.UpdateStepsTask
import reminders.ReminderScheduler
import replacements.ProductChangeViewModel
import results.ResultCallbacks
import androidx.compose.material3.SheetState
import scanner.ScanIntents
import sharesheet.ShareSheetBuilder
import shopping.ShoppingKeys
import shoppingkeys.ShoppingKeySelectors
import shoppinglist.ShoppingListViewModel
import social.PostActionEvent
import social.SocialPostState
import socialactions.PostAction
import socialactions.PostActionsLambdas
import socialactions.SharePostAction
import steps.HealthSettingsObserver
import steps.StepsSavedTask
import app.notifications4.toLocalDate
import utils.FragmentExtensions
import app.notifications4.hasFragmentNetworkTransport
import app.notifications4.showAlertDialog
import app.notifications4.showToast
import viewer.ContentTypes
import viewer.ZoomTarget
import web.PostWebViewClient
import zoom.ZoomMath
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.OffsetMapping
import kotlinx.coroutines.launch
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.IntSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.hapticfeedback.HapticFeedback

/**
 * Implements (Any?) -> Any? so one class can be handed anywhere a single-argument lambda is
 * expected. The meaning of the argument and of the result depends entirely on branch.
 */
class ComposeCallbackAdapter : (Any?) -> Any? {
    /**
     * Selects the callback run by invoke. Values 0 to 28 have their own cases, and any other value
     * falls through to the drag-anchor else branch.
     */
    @JvmField val branch: Int
    /**
     * The five capture fields, receiver included, have no fixed type. Each branch gives them its
     * own meaning, and a wrong type in a slot only fails at the cast inside invoke.
     */
    @JvmField val capture3: Any?
    @JvmField val receiver: Any?
    @JvmField val capture2: Any?
    @JvmField val capture4: Any?
    @JvmField val capture5: Any?

    constructor(
        textValue: TextFieldValue,
        modifierElement: L0.e_2,
        offsetMapping: d2.k_2,
        fieldState: B0.b0_2,
        fieldDelegate: B0.Z_2
    ) {
        // Fixed to branch 5, whose code reads the TextFieldValue from capture3 and the offset
        // mapping from capture2. That is why parameter order and field order differ here: the
        // first parameter lands in capture3, not receiver.
        branch = 5
        capture3 = textValue
        receiver = modifierElement
        capture2 = offsetMapping
        capture4 = fieldState
        capture5 = fieldDelegate
    }

    /**
     * General constructor with the branch passed last. Callers must place each value in the slot
     * its branch casts, since nothing checks types at construction.
     */
    constructor(
        receiver: Any?,
        capture2: Any?,
        capture3: Any?,
        capture4: Any?,
        capture5: Any?,
        branch: Int
    ) {
        this.branch = branch
        this.receiver = receiver
        this.capture2 = capture2
        this.capture3 = capture3
        this.capture4 = capture4
        this.capture5 = capture5
    }

    /**
     * Builds and returns a configured WebView for postUrl. It also records the URL and the
     * instance into two MutableStates, so code reading those states sees the same view object that
     * is returned here.
     */
    private fun createPostWebView(value: Any?): Any? {
        val context = receiver as Context
        val postUrl = capture2 as String
        val loadingState = capture3 as MutableState<Any?>
        val lastLoadedUrl = capture4 as MutableState<Any?>
        val webViewState = capture5 as MutableState<Any?>
        val webView = WebView(context)
        // -1 as an ARGB int is opaque white, used as the view background before the page paints.
        webView.setBackgroundColor(-1)
        // JavaScript and DOM storage are enabled together, and overview mode plus wide viewport
        // make the page lay out to the view's width.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        // The client receives loadingState, so page-load progress is reported through that
        // MutableState rather than through this method.
        webView.webViewClient = PostWebViewClient(loadingState, 0)
        // loadUrl only starts loading, so the state writes below run before the page finishes.
        webView.loadUrl(postUrl)
        // Keep track of the current URL and WebView reference
        lastLoadedUrl.value = postUrl
        webViewState.value = webView
        return webView
    }

    /**
     * Double-tap handler that computes a start/end zoom pair and publishes it as a
     * PhotoZoomTarget. It toggles between 1x and 2.5x, and when zooming in it offsets the content
     * so the tapped point moves toward the pivot.
     */
    private fun onDoubleTapZoom(value: Any?): Any? {
        val tapPosition = value as Offset
        val scale = receiver as MutableFloatState
        val contentSize = capture2 as State<*>
        val containerSize = capture3 as State<*>
        val offset = capture4 as State<*>
        val zoomTarget = capture5 as MutableState<Any?>

        // Toggle between the default scale and the zoomed-in scale
        val targetScale = if (scale.floatValue > 1.15f) {
            1f
        } else {
            2.5f
        }
        // The target offset stays 0, meaning centred, when zooming out or when the content has no
        // measured size yet.
        var targetOffset = 0L
        // A packed IntSize of 0 means both width and height are 0, so there is no content to take
        // a centre from.
        if (targetScale != 1f && (contentSize.value as IntSize).packedValue != 0L) {
            // IntSize packs width in the high 32 bits and height in the low 32 bits, so halving
            // each gives the content centre as the pivot.
            val pivotX = ((contentSize.value as IntSize).packedValue shr 32).toInt() / 2.0f
            val pivotY = ((contentSize.value as IntSize).packedValue and 0xffffffffL).toInt() / 2.0f
            // The pivot is repacked as two float bit patterns, the same layout Offset uses, then
            // unpacked again just below.
            val pivot = (pivotX.toRawBits().toLong() shl 32) or (pivotY.toRawBits().toLong() and 0xffffffffL)
            // tx is how far the tap lies left of the pivot. Negating it moves the content the
            // opposite way from the tap.
            val tx = -(tapPosition.x - Float.fromBits((pivot shr 32).toInt()))
            val factor = targetScale - 1f
            // Example: content 1000x800 gives pivot (500,400), and a tap at (700,300) at target
            // 2.5 gives factor 1.5. So x = -(700-500)*1.5 = -300 and y = -(300-400)*1.5 = 150.
            val tyScaled = -(tapPosition.y
                    - Float.fromBits((pivot and 0xffffffffL).toInt())) * factor
            // The x and y offsets are packed into one Long in Offset layout before clamping.
            val drawOffset = ((tx * factor).toRawBits().toLong() shl 32) or (tyScaled.toRawBits().toLong() and 0xffffffffL)
            // The container size is preferred as the clamping bounds.
            val bounds = (containerSize.value as IntSize).packedValue
            // A zero container size is treated as unmeasured, so it falls back to the content size
            // for clamping.
            var boundsSize: IntSize? = IntSize(bounds)
            if (bounds == 0L) {
                boundsSize = null
            }
            // The raw offset, target scale and chosen bounds are passed to
            // ZoomOffsetCalculator.clampOffset, and its result becomes the end offset.
            targetOffset = ZoomOffsetCalculator.clampOffset(
                targetScale,
                drawOffset,
                boundsSize?.packedValue ?: (contentSize.value as IntSize).packedValue
            )
        }
        // The target records current scale, target scale, current offset and target offset, so its
        // consumer has both ends of the change.
        zoomTarget.value = PhotoZoomTarget(scale.floatValue, targetScale, (offset.value as Offset).packedValue, targetOffset)
        return Unit
    }

    /**
     * Rebuilds the two settings lists from the user and the plan view model. Both lists are
     * cleared before they are refilled, so repeated calls replace rather than append. In each
     * list, checked rows come before unchecked ones.
     */
    private fun loadMealSettings(value: Any?): Any? {
        val user = value as User
        val context = receiver as State<*>
        val mealsItems = capture2 as SnapshotStateList<MealTypeItem>
        val otherItems = capture3 as SnapshotStateList<MealTypeItem>
        val planViewModel = capture4 as PlanViewModel
        val initialMealsSignature = capture5 as MutableState<Any?>
        val ctx = context.value as Context
        // Clearing first keeps a second call, for example after the user object changes, from
        // duplicating rows.
        mealsItems.clear()
        // The meal order comes from sorting the diet's meal proportions with
        // SettingsComparators(1), not from their stored order.
        val orderedTypes = user.diet.mealProportions
            .sortedWith(SettingsComparators(1))
            .map { it.mealType }
        // Selection is taken from the isSelected flag of each proportion and compared by meal type
        // below.
        val selectedMeals = user.diet.mealProportions.filter { it.isSelected }.map { it.mealType }
        // Meal rows use -1 in the first field, while section rows below use section.order. Each
        // meal name is localised for the user's selected language.
        val initialFixed = orderedTypes.map { type ->
            MealTypeItem(
                -1,
                type.toString(),
                selectedMeals.contains(type),
                MealType.fetchMealNameWithSelectedLanguage(ctx, user, type)
            )
        }
        // partition keeps relative order, so [Breakfast checked, Snack unchecked, Lunch checked]
        // becomes [Breakfast, Lunch, Snack].
        mealsItems.addAll(initialFixed.partition { it.isChecked }.let { (checked, unchecked) ->
            checked + unchecked
        })
        // The signature is taken after ordering, so it reflects exactly the list the user starts
        // from.
        initialMealsSignature.value = MealTypeSignatures.calculateInitialSignature(mealsItems)
        otherItems.clear()
        // Reads the current section order and visible-section set from the plan view model's state
        // holders.
        val orderedKeys = (planViewModel.sectionOrder.a as mm.H0_2<*>).value as List<String>
        val checkedKeys = (planViewModel.visibleSections.a as mm.H0_2<*>).value as Set<*>
        // With no stored order, four default section keys are used in this fixed order.
        val staticKeys = orderedKeys.ifEmpty {
            listOf("steps", "activity", "notes", "water")
        }
        // Keys that PlanSection.fromKey does not recognise are dropped silently, so unknown or
        // stale keys produce no row.
        val newStatic = staticKeys.mapNotNull { key ->
            PlanSection.fromKey(key)?.let { section ->
                val name = ctx.getString(section.titleRes)
                MealTypeItem(
                    section.order,
                    section.key,
                    checkedKeys.contains(section.key),
                    name
                )
            }
        }.partition { it.isChecked }.let { (checked, unchecked) ->
            checked + unchecked
        }
        otherItems.addAll(newStatic)
        return Unit
    }

    /**
     * Handles picking a date in the plan. A coroutine scrolls the content pager to the matching
     * plan day, and the date is then passed to PlanActions. launch returns without waiting, so
     * onDateSelected runs without waiting for the scroll to finish.
     */
    private fun onPlanDateSelected(value: Any?): Any? {
        val date = value as Date
        val scope = receiver as CoroutineScope
        val actions = capture2 as PlanActions
        val user = capture3 as User
        val planDates = capture4 as List<*>?
        val allPlanContentPager = capture5 as PagerState
        scope.launch(block = ScrollPlanToDate(date, user, planDates, allPlanContentPager, null))
        actions.onDateSelected(date)
        return Unit
    }

    /**
     * Handles a calendar pick by locating the day in the plan's date strings. When the day is
     * found, it scrolls the pager there and closes the sheet. A missing day, or a null date list,
     * leaves everything unchanged and the sheet open.
     */
    private fun onCalendarDateSelected(value: Any?): Any? {
        val date = value as Date
        val viewModelRef = capture2 as Ref.ObjectRef<ProgressViewModel?>
        val coroutineScope = capture3 as CoroutineScope
        val calendarSheetShown = capture5 as MutableState<Boolean>
        // The date is formatted as zero-padded day-month-year in the current app language's
        // locale. It must equal a planDates entry exactly for the lookup below to match.
        val formattedDate = SimpleDateFormat("dd-MM-yyyy", LocaleProvider.forLanguage(AppLanguage.current)).format(date)
        val planDates = receiver as List<*>?
        if (planDates != null) {
            // Find the index of the formatted date in the plan dates
            val index = planDates.indexOf(formattedDate)
            // The index in planDates is used directly as the pager page, so the list and the pager
            // pages must be in the same order.
            if (index != -1) {
                // Analytics is recorded only when the referenced view model is set. The scroll and
                // the sheet close do not depend on it.
                viewModelRef.element?.analytics?.trackPlanDaySource("calendar")
                coroutineScope.launch(block = ScrollToDayTask(capture4 as PagerState, index, null))
                // Hide the calendar sheet after a successful update
                calendarSheetShown.value = false
            }
            return Unit
        }
        return Unit
    }

    private fun observeHealthSettings(value: Any?): Any? {
        val lifecycleOwner = receiver as LifecycleOwner
        val scope = capture2 as CoroutineScope
        val hasNavigatedToSettings = capture3 as MutableState<Any?>
        val healthConnectManager = capture4 as HealthConnectManager
        // The observer receives the scope, the navigated-to-settings flag, the Health Connect
        // manager and capture5.
        val observer = HealthSettingsObserver(scope, hasNavigatedToSettings, healthConnectManager, capture5 as B0.i0_2, 0)
        // The observer is registered immediately on the owner's lifecycle.
        lifecycleOwner.lifecycle.addObserver(observer)
        // The returned DisposeEffects object carries the same owner and observer that were
        // registered.
        return DisposeEffects(9, lifecycleOwner, observer)
    }

    /**
     * Saves a typed step count. When the view model is present, the stored update runs on the IO
     * dispatcher. Separately, a UI-scope task handles the sheet and callbacks with the same
     * number, and that task runs even when no view model is set.
     */
    private fun onStepsSubmitted(value: Any?): Any? {
        val newStepsStr = value as String
        val viewModelRef = receiver as Ref.ObjectRef<ProgressViewModel?>
        val scope = capture2 as CoroutineScope
        val sheetState = capture3 as SheetState
        // An empty string counts as 0 steps. Any other text must parse as a Long, or toLong throws
        // NumberFormatException.
        val newSteps = (if (newStepsStr.length == 0) "0" else newStepsStr).toLong()
        val viewModel = viewModelRef.element
        if (viewModel != null) {
            // The storage update is launched in the view model's own scope, so it is tied to the
            // view model rather than to the caller's scope.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = UpdateStepsTask(viewModel, newSteps, null))
        }
        val onSuccess = capture5 as Function0<Any?>
        val onAddSteps = capture4 as Function1<Any?, Any?>
        // This task receives the sheet state, the add callback, the parsed count and the success
        // callback. It is launched regardless of whether the update above was started.
        scope.launch(block = StepsSavedTask(sheetState, onAddSteps, newSteps, onSuccess, null))
        return Unit
    }

    /**
     * Applies a custom date range to the progress charts. min and max are taken, so the selection
     * order does not matter: [d3, d1, d2] gives start d1 and end d3. An empty list does nothing.
     */
    private fun onCustomRangeSelected(value: Any?): Any? {
        val dates = value as List<Date>
        val selectedPeriodIntent = capture3 as MutableState<Any?>
        val customChartDateStart = capture4 as MutableState<LocalDate?>
        val customChartDateEnd = capture5 as MutableState<LocalDate?>

        val startD = dates.minOrNull()
        val endD = dates.maxOrNull()
        // Both ends come from the same list, so they are null together only when the list is
        // empty.
        if (startD != null && endD != null) {
            val period = ChartPeriod.CUSTOM
            val effectiveStartDate = startD.toLocalDate()
            val effectiveEndDate = endD.toLocalDate()
            val viewModel = receiver as ProgressViewModel
            // The chart data for the new range is loaded on the IO dispatcher in the view model's
            // scope. The picker is hidden right away, without waiting for that load.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = LoadChartRangeTask(viewModel, effectiveStartDate, effectiveEndDate, period, null))
            viewModel.setRangePickerVisible(false)
            // The selected widget id is read from the full-screen chart state. It decides only
            // whether analytics is sent below.
            val widgetIdToUpdate = ((capture2 as MutableState<*>).value as FullScreenChartUiState).selectedWidgetId
            // The tab intent and both custom-date states are written, so the UI reflects CUSTOM
            // with the chosen start and end.
            selectedPeriodIntent.value = GroupTabs.CUSTOM
            customChartDateStart.value = startD.toLocalDate()
            customChartDateEnd.value = endD.toLocalDate()
            // Chart-change analytics is sent only when a widget is selected, and it then requires
            // the view model's analytics to be set.
            if (widgetIdToUpdate != null) {
                val widgetName = ProgressWidget.analyticsName(widgetIdToUpdate)
                viewModel.analytics!!.trackChartChange("custom", widgetName)
            }
        }
        return Unit
    }

    private fun registerResultLauncher(value: Any?): Any? {
        // The callback writes results into the MutableState in capture5.
        val callback = ResultCallbacks<Any?>(capture5 as MutableState<Any?>, 23)
        val contract = capture4 as l.a_2<Any?, Any?>
        // d is called on capture2 with the string key from capture3, the contract and the
        // callback. Its return value is kept in the holder.
        val launcher = (capture2 as k.g_2).d(capture3 as String, contract, callback)
        val holder = receiver as h.a_2<Any?>
        // The holder's a field is set before the holder is wrapped and returned.
        holder.a = launcher
        // The returned DisposeResults object wraps the same holder.
        return DisposeResults(holder, 14)
    }

    /**
     * Routes a product-scanner action to the host view model and decides when the scanner
     * finishes. Every path reports CANCELED to onFinish. Whether onFinish is called depends on the
     * action and on the form state, which is read after the action is forwarded.
     */
    private fun onProductScannerAction(value: Any?): Any? {
        val action = value as ProductScannerAction
        val hostViewModel = receiver as ProductScannerHostViewModel
        val onFinish = capture2 as Function1<Any?, Any?>
        val formState = capture3 as State<*>
        val didDispatchInitialAction = capture4 as State<*>
        val mainMeasureShown = capture5 as MutableState<Boolean>

        // Cancel is forwarded first and then always ends the scanner.
        if (action == CancelAction) {
            hostViewModel.onFormAction(action)
            onFinish(ProductScannerResult.CANCELED)
        } else if (action == FinishAction) {
            // Finish while editing an existing item in the editor screen ends the scanner without
            // forwarding the action. In any other screen or mode, Finish is only forwarded.
            if ((formState.value as ProductScannerFormState).screen == ProductScannerScreen.EDITOR &&
                (formState.value as ProductScannerFormState).isEditingExisting
            ) {
                // The host view model never sees this Finish action.
                onFinish(ProductScannerResult.CANCELED)
            } else {
                hostViewModel.onFormAction(action)
            }
        } else if (action != NextAction && action != CompleteAction) {
            // The main-measure flag is set before forwarding, so it is already true when the host
            // view model handles the action.
            if (action == OpenMainMeasureAction) {
                mainMeasureShown.value = true
                hostViewModel.onFormAction(action)
            } else {
                hostViewModel.onFormAction(action)
            }
        } else {
            // Next and Complete are forwarded first, and only then is the form state checked.
            hostViewModel.onFormAction(action)
            // The scanner ends only when no step is pending and the initial action has already
            // been dispatched. Both conditions are read from state after forwarding.
            if (!(formState.value as ProductScannerFormState).hasPendingStep &&
                didDispatchInitialAction.value as Boolean
            ) {
                onFinish(ProductScannerResult.CANCELED)
            }
        }
        return Unit
    }

    /**
     * Focus handler for a text field that empties itself while focused and restores the last value
     * if left blank. The receiver callback always gets the new focus flag first. Only a change in
     * focus triggers the clear or the restore.
     */
    private fun onFocusChanged(value: Any?): Any? {
        val focusState = value as FocusState
        val currentValue = capture2 as String
        val onValueChange = capture3 as Function2<Any?, Any?, Any?>
        val wasFocused = capture4 as MutableState<Boolean>
        val lastNonEmptyValue = capture5 as MutableState<String>
        // The receiver callback is told about every focus event, including repeats of the same
        // state.
        val isFocused = (focusState as FocusState).isFocused
        (receiver as Function1<Any?, Any?>).invoke(isFocused)
        // A field holding "12" that gains focus saves "12" and is sent "". If it loses focus while
        // still empty, "12" is sent back.
        if (isFocused && !wasFocused.value) {
            // Save the current value, then clear the field on focus
            lastNonEmptyValue.value = currentValue
            // The second argument is always false in this handler.
            onValueChange("", false)
        } else if (!isFocused && wasFocused.value) {
            // Restore the previous value if empty or just "."
            if (currentValue.length == 0 || currentValue == ".") {
                // A lone "." counts as empty, so a partly typed decimal is replaced by the saved
                // value.
                onValueChange(lastNonEmptyValue.value, false)
            } else {
                onValueChange(currentValue, false)
            }
        }
        // wasFocused is updated last, so the comparisons above see the previous focus state and
        // each transition acts only once.
        wasFocused.value = isFocused
        return Unit
    }

    /**
     * Share actions open a share sheet locally. All other post actions are wrapped with the post's
     * meal id and passed to the callback in capture2.
     */
    private fun onPostAction(value: Any?): Any? {
        val action = value as PostAction
        val shareSheetContent = capture4 as MutableState<Any?>
        val context = capture5 as Context
        if (action is SharePostAction) {
            // Sharing needs the post state's sharedMeal. Without one, the action does nothing.
            val sharedMeal = (receiver as SocialPostState).sharedMeal
            if (sharedMeal != null) {
                shareSheetContent.value = ShareSheetBuilder.build(sharedMeal, context)
            }
        } else {
            // The meal id is null when there is no MealPost, and the event is still sent.
            val mealPost = capture3 as MealPost?
            val event = PostActionEvent(action, mealPost?.mealId)
            (capture2 as Function1<Any?, Any?>).invoke(event)
        }
        return Unit
    }

    /**
     * Handles a meal checkbox change in the meals list. Non-premium users are sent to the paywall
     * instead. skipNextUpdate consumes exactly one change, and a matching disabled meal also
     * consumes the change, with no state update in either case.
     */
    private fun onMealCheckChanged(value: Any?): Any? {
        val adapter = receiver as MealsAdapter
        val holder = capture2 as MealViewHolder
        val isChecked = capture3 as State<*>
        val disableCheckActions = capture4 as State<*>
        val checkedState = capture5 as MutableState<Boolean>
        // The paywall path returns before any check state is touched.
        if (!adapter.user.isPremium) {
            val onClose = MealsAdapterCallbacks(adapter, 3)
            FragmentExtensions.openPaywall(adapter.fragment, null, onClose, "NUMBER_OF_MEALS", 3)
            return Unit
        }
        println("${isChecked.value as Boolean} updateCheckState")
        // disableCheckActions holds an index and a flag. It applies only when the flag in second
        // is true.
        val disabled = disableCheckActions.value as Pair<*, *>?
        if (disabled != null && disabled.second as Boolean) {
            val disabledMeal = disableCheckActions.value as Pair<*, *>?
            if (disabledMeal != null) {
                // The disabled index is compared with this holder's meal index, so only that one
                // row is blocked. The holder's mealIndex must be non-null here.
                val disabledIndex = (disabledMeal.first as Number).toInt()
                val mealIndex = holder.mealIndex!!
                if (disabledIndex == mealIndex.toInt()) {
                    println("DISABLEEDDDDDDDD")
                    // Clearing the skip flag here means the next change on this row is processed
                    // normally.
                    holder.skipNextUpdate = false
                    return Unit
                }
            }
        }
        // Without a pending skip, the check state is updated through the row's input field, index
        // and current checked value.
        if (!holder.skipNextUpdate) {
            val editText = holder.binding.mealInput as EditTextCursorCustom
            val mealIndex = holder.mealIndex!!
            // The ProgressComposeLambdas callback is built over the same checkedState.
            MealViewHolder.updateCheckState(
                holder,
                editText,
                mealIndex,
                checkedState.value,
                ProgressComposeLambdas(checkedState, 27)
            )
            return Unit
        }
        println("DISABLEEDDDDDDDD")
        // A pending skip is cleared, so only this one change is ignored.
        holder.skipNextUpdate = false
        return Unit
    }

    private fun shoppingListItems(value: Any?): Any? {
        val lazyListScope = value as LazyListScope
        // A null section list is treated as empty, which emits zero items.
        val sections = receiver as List<Any?>?
        val items = sections ?: emptyList()
        val keySelector = ShoppingKeySelectors(17)
        // Item count, keys and content types all come from the same list, so they stay consistent
        // per index.
        val size = items.size
        val keys = ShoppingKeys(25, keySelector, items)
        val contentTypes = PostActionsLambdas(items, 7)
        val lifecycleState = capture4 as androidx.lifecycle.compose.d_2
        val rowActions = capture5 as ShoppingRowActions
        val viewModel = capture2 as ShoppingListViewModel
        val metricPreferences = capture3 as MetricPreferences
        // Each row's content gets the list, the view model, the metric preferences, the lifecycle
        // state and the row actions.
        val content = ListItemContents(items, viewModel, metricPreferences, lifecycleState, rowActions, 6)
        // All rows are emitted in one items call, keyed and typed per index.
        lazyListScope.items(size, keys, contentTypes, composableLambdaInstance(2039820996, true, content) as @Composable LazyItemScope.(Int) -> Unit)
        return Unit
    }

    /**
     * Dispatches the argument to the callback selected by branch. Branches 14, 15 and 17 to 28
     * delegate to private helpers, and the rest are inline.
     */
    override fun invoke(value: Any?): Any? {
        // The when result is the callback's return value. It is Unit for most branches, but not
        // for 14, 20, 23 or the default.
        return when (branch) {
            0 -> {
                // Draws the text field cursor at the current selection
                val drawScope = value as N1.N_2
                // b() is called on the draw scope before any cursor drawing, so it runs even when
                // the cursor is invisible.
                drawScope.b()
                // The cursor alpha is read each draw. At 0 nothing is drawn.
                val alpha = (receiver as L0.y_2).c.g()
                if (alpha != 0f) {
                    // Only the selection start is used, so the cursor sits at the start of a
                    // ranged selection.
                    val selection = (capture3 as TextFieldValue).selection
                    // The original-text offset is mapped into transformed-text space before layout
                    // lookup, because the layout is of the transformed text.
                    val cursorOffset = (capture2 as OffsetMapping).originalToTransformed(selection.start)
                    val layoutResult = (capture4 as B0.L0_2).d()
                    // Without a layout result, a zero rect places the cursor at the top-left with
                    // zero height.
                    val cursorRect = if (layoutResult != null) {
                        layoutResult.a.c(cursorOffset)
                    } else {
                        Rect(0f, 0f, 0f, 0f)
                    }
                    // The thickness is floored to whole units and forced to at least 1.
                    var thickness = Math.floor(drawScope.o0(B0.c1_2.a).toDouble()).toFloat()
                    if (thickness < 1f) {
                        thickness = 1f
                    }
                    // Half the thickness is the margin that keeps the stroke inside the drawing
                    // area on both sides.
                    var x = thickness / 2
                    var clampedX = cursorRect.left + x
                    // The upper limit is the float in the high 32 bits of drawScope.a.e(), less
                    // half the thickness.
                    val maxX = Float.fromBits((drawScope.a.e() shr 32).toInt()) - x
                    // Example: thickness 2, upper float 100 and rect left 99.5 give clampedX
                    // 100.5, capped to 99.
                    if (clampedX > maxX) {
                        clampedX = maxX
                    }
                    // If clampedX falls below half the thickness, x keeps that half-thickness
                    // value, so the stroke cannot start left of 0.
                    if (!(clampedX < x)) {
                        x = clampedX
                    }
                    // An odd thickness is centred on a pixel middle, for example x 10.3 becomes
                    // 10.5. An even thickness is rounded to a whole pixel boundary.
                    val cursorX = if (thickness.toInt() % 2 == 1) {
                        Math.floor(x.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(x.toDouble()).toFloat()
                    }
                    // The start and end points share cursorX and span the rect's top to bottom,
                    // packed in Offset layout.
                    val start = (cursorX.toRawBits().toLong() shl 32) or (cursorRect.top.toRawBits().toLong() and 0xffffffffL)
                    val end = (cursorX.toRawBits().toLong() shl 32) or (cursorRect.bottom.toRawBits().toLong() and 0xffffffffL)
                    // The brush, both points, the thickness and the alpha are passed to
                    // drawScope.a.d.
                    drawScope.a.d(capture5 as SolidColor, start, end, thickness, alpha)
                }
                Unit
            }
            1 -> {
                val tapPosition = value as Offset
                val scaleState = receiver as State<*>
                val offsetState = capture2 as State<*>
                val contentSizeState = capture3 as State<*>
                val containerSizeState = capture4 as State<*>
                val zoomTarget = capture5 as MutableState<Any?>
                // The same zoom toggle as onDoubleTapZoom, but the current scale comes from a
                // State holding a Number, and all sizes are unpacked up front.
                val scale = (scaleState.value as Number).toFloat()
                val offset = (offsetState.value as Offset).packedValue
                val contentSize = (contentSizeState.value as IntSize).packedValue
                val containerSize = (containerSizeState.value as IntSize).packedValue
                // Toggle between the default scale and the zoomed-in scale
                val targetScale = if (scale > 1.15f) {
                    1f
                } else {
                    2.5f
                }
                // The offset stays 0 when zooming out or when the content is unmeasured.
                var targetOffset = 0L
                if (targetScale != 1f && contentSize != 0L) {
                    // The pivot is the content centre: the width half is packed high and the
                    // height half low.
                    val pivotX = ((contentSize shr 32).toInt() / 2.0f).toRawBits().toLong()
                    val pivot = (((contentSize and 0xffffffffL).toInt() / 2.0f).toRawBits().toLong() and 0xffffffffL) or (pivotX shl 32)
                    val tx = -(tapPosition.x - Float.fromBits((pivot shr 32).toInt()))
                    val factor = targetScale - 1f
                    val tyScaled = -(tapPosition.y
                            - Float.fromBits((pivot and 0xffffffffL).toInt())) * factor
                    val drawOffset = ((tx * factor).toRawBits().toLong() shl 32) or
                            (tyScaled.toRawBits().toLong() and 0xffffffffL)
                    // A zero container size falls back to the content size as clamping bounds.
                    var boundsSize: IntSize? = IntSize(containerSize)
                    if (containerSize == 0L) {
                        boundsSize = null
                    }
                    // ZoomMath.clampOffset is used here, where the helper method uses
                    // ZoomOffsetCalculator.
                    targetOffset = ZoomMath.clampOffset(targetScale, drawOffset, boundsSize?.packedValue ?: contentSize)
                }
                // The start and end values are published as one ZoomTarget.
                zoomTarget.value = ZoomTarget(scale, targetScale, offset, targetOffset)
                Unit
            }
            2 -> {
                val result = value as PermissionResult
                val context = capture2 as Context
                val sharedPreferences = capture3 as State<*>
                val userActivateFreeTrialNotification = capture4 as MutableState<Boolean>
                val openSettingsOnPermanentDeny = capture5 as MutableState<Boolean>
                // Handles the notification permission result. Granted, rationale and denied each
                // act once. Permanent denial opens the system settings only while the flag allows
                // it. Dismissed and idle do nothing, and any other result throws.
                if (result == PermissionGranted) {
                    // The stored preference is written before the flag is cleared and the receiver
                    // callback is called.
                    PreferencesWriter.putBoolean(
                        (sharedPreferences.value as SharedPreferencesManager).context,
                        "prefs",
                        "requireNotificationFreeTrial",
                        true
                    )
                    userActivateFreeTrialNotification.value = false
                    (receiver as Function0<Any?>).invoke()
                } else if (result is PermissionRationale) {
                    // A rationale result re-runs the request it carries.
                    result.request.invoke()
                } else if (result is PermissionDenied) {
                    // The settings flag is cleared before re-requesting, so a later permanent
                    // denial does not open settings.
                    openSettingsOnPermanentDeny.value = false
                    (result.request as Function0<Any?>).invoke()
                } else if (result == PermissionPermanentlyDenied) {
                    // System notification settings open only when the flag is set.
                    if (openSettingsOnPermanentDeny.value) {
                        // Clearing the flag first means settings open at most once per arming.
                        openSettingsOnPermanentDeny.value = false
                        // These are the standard action and extra for the app's notification
                        // settings page, keyed by this package name.
                        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                        context.startActivity(intent)
                    }
                } else if (result != PermissionDismissed && result != PermissionIdle) {
                    // Any result type not listed above throws, so new PermissionResult kinds must
                    // be handled here.
                    throw NoWhenBranchMatchedException()
                }
                Unit
            }
            3 -> {
                val message = value as String
                val scope = receiver as CoroutineScope
                val onSendFeedback = capture2 as Function1<Any?, Any?>
                val sheetState = capture3 as SheetState
                val onDismiss = capture4 as Function0<Any?>
                val showSuccessDialog = capture5 as MutableState<Any?>
                // Sending happens inside the launched task, which gets the callback, the message,
                // the sheet, the dismiss callback and the success-dialog state.
                scope.launch(block = SendFeedbackTask(onSendFeedback, message, sheetState, onDismiss, showSuccessDialog, null))
                Unit
            }
            4 -> {
                val granted = value as Boolean
                val sharedPreferences = receiver as SharedPreferencesManager
                val planViewModel = capture2 as PlanViewModel
                val notificationHelper = capture3 as NotificationPermissionHelper
                val context = capture4 as Context
                val composeParams = capture5 as ComposeParams
                // When granted, the status is stored and notifications are enabled. Reminders are
                // then scheduled with the system's current enabled state and the helper's reminder
                // settings.
                if (granted) {
                    sharedPreferences.savePostNotificationStatus("GRANTED")
                    Log.d("ANDROID13 - POSTNOTIFICATION", "accepted")
                    planViewModel.setNotificationsEnabled(true)
                    println("permissionsReminders " + NotificationPermissionHelper.areNotificationsEnabled(context))
                    // The enabled flag passed in is re-read from the system, not assumed from the
                    // granted result.
                    ReminderScheduler.schedule(
                        composeParams,
                        NotificationPermissionHelper.areNotificationsEnabled(context),
                        notificationHelper.reminderSettings()
                    )
                } else {
                    // DECLINE is stored only if no status exists yet, so an earlier stored status
                    // is kept.
                    if (sharedPreferences.postNotificationStatus() == null) {
                        sharedPreferences.savePostNotificationStatus("DECLINE")
                    }
                    // The denial count rises by one on every denial, whatever the stored status
                    // is.
                    sharedPreferences.savePostNotificationDenials(sharedPreferences.postNotificationDenials() + 1)
                    Log.d("ANDROID13 - POSTNOTIFICATION", "deny")
                    planViewModel.setNotificationsEnabled(false)
                }
                Unit
            }
            5 -> {
                val selectionManager = value as L0.U_2
                // Copies the captured field values into the manager. Those values arrive through
                // the first constructor's slot mapping.
                val node = (receiver as L0.e_2).a
                // capture3 holds the TextFieldValue and capture2 the offset mapping, matching that
                // constructor.
                selectionManager.h = capture3 as TextFieldValue
                selectionManager.i = capture2 as d2.k_2
                selectionManager.c = capture4 as B0.b0_2
                selectionManager.d = capture5 as B0.Z_2
                // Without a node, e, f and g are all set to null.
                selectionManager.e = node?.r0_3
                selectionManager.f = node?.s0
                // g is looked up from the node only when a node exists.
                selectionManager.g = if (node != null) N1.n_2.e(node, O1.l0_2.s) as O1.a1_2 else null
                Unit
            }
            6 -> {
                val position = value as Int
                val fragment = receiver as DatabaseFragment
                val mealsItem = capture2 as ArrayList<Any?>
                val recyclerView = capture3 as RecyclerView
                val searchText = capture4 as String?
                val screenName = capture5 as String?
                val favoriteMealItem =
                    (fragment.databaseItems[position] as DatabaseFavoritesMealItemResponse).favoriteMealItem
                // Handles a favourite removal at position. A shared item only shows a message and
                // refreshes the row. No network only shows a message. Otherwise a confirmation
                // dialog is shown, whose confirm action performs the removal.
                val result: Unit
                // The entry at position must be a favourites response whose meal item is a
                // RegularItem.
                if ((favoriteMealItem.mealItem as RegularItem).isObvaBexShare) {
                    val text = fragment.getString(2132083271)
                    showToast(fragment, text)
                    // notifyItemChanged rebinds just this row, so its view is redrawn from
                    // unchanged data.
                    val adapter = recyclerView.adapter
                    adapter?.notifyItemChanged(position)
                    result = Unit
                } else if (!hasFragmentNetworkTransport(fragment)) {
                    // The network check happens only for items that are not shared.
                    val text = fragment.getString(2132083361)
                    showToast(fragment, text)
                    result = Unit
                } else {
                    // Recipes and other items share the dialog title but get different message
                    // strings.
                    val (title, message) = if (favoriteMealItem.mealItem is Recipe) {
                        val title = fragment.getString(2132087200)
                        Pair(title, fragment.getString(2132088240))
                    } else {
                        val title = fragment.getString(2132087200)
                        Pair(title, fragment.getString(2132088228))
                    }
                    val confirmText = fragment.getString(2132087195)
                    // Cancel and confirm actions both capture the position. Confirm also gets the
                    // list, the view, the item, the search text and the screen name.
                    val onCancel = DatabaseDialogActions(fragment, position, 2)
                    val onConfirm = RemoveFavoriteAction(
                        fragment, mealsItem, position, recyclerView, favoriteMealItem, searchText, screenName
                    )
                    // The dialog is built with fixed flags. The false and 6 arguments go straight
                    // to showAlertDialog.
                    showAlertDialog(
                        fragment,
                        AlertDialobOject(
                            title, message, 0, confirmText, null, null, null, onCancel, onConfirm, null, null,
                            false, false, false, null, null, false
                        ),
                        false,
                        6
                    )
                    result = Unit
                }
                result
            }
            7 -> {
                val granted = value as Boolean
                val permissionState = receiver as HealthPermissionState
                val syncController = capture2 as HealthSyncController
                val permissionRequester = capture3 as HealthPermissionRequester
                val pendingPermissionAction = capture4 as MutableState<Any?>
                val isAwaitingPermissionResolution = capture5 as MutableState<Boolean>
                // A false value is ignored. True syncs immediately if permission is already
                // granted, otherwise it records the pending action and requests permission.
                if (granted) {
                    if (permissionState.isGranted) {
                        syncController.sync()
                    } else {
                        // The pending action and waiting flag are set before the requester runs,
                        // so they are in place when the result arrives.
                        pendingPermissionAction.value = PendingHealthAction
                        isAwaitingPermissionResolution.value = true
                        permissionRequester.invoke()
                    }
                }
                Unit
            }
            8 -> {
                val composeParams = receiver as ComposeParams
                val context = capture2 as Context
                val photoTakenLauncher = capture3 as androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>
                val isPopupShown = capture5 as MutableState<Boolean>
                // The photo source is tracked only when the analytics manager is present.
                composeParams.draletoAnalyticsmanager?.trackImageSource("photo")
                // Opens the app's camera activity with the share-image flag, through the captured
                // result launcher.
                val intent = Intent(context, CameraDefaultActivity::class.java)
                intent.putExtra("ARGS_IS_FROM_SHARE_IMAGE", true)
                // The capture4 callback gets "photo" before the popup is hidden.
                photoTakenLauncher.launch(intent, null)
                (capture4 as B0.v_2).invoke("photo")
                isPopupShown.value = false
                Unit
            }
            9 -> {
                val composeParams = receiver as ComposeParams
                val pickMediaLauncher = capture2 as androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>
                val responseImageGallery = capture3 as androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>
                val isPopupShown = capture5 as MutableState<Boolean>
                composeParams.draletoAnalyticsmanager?.trackImageSource("gallery")
                // The fragment must be non-null here, or this line throws before anything
                // launches.
                composeParams.fragment!!
                // API 33 and up use the image-only photo picker. Older versions use an
                // OPEN_DOCUMENT intent limited to image types.
                if (Build.VERSION.SDK_INT >= 33) {
                    pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly), null)
                } else {
                    val intent = Intent("android.intent.action.OPEN_DOCUMENT")
                    intent.type = "image/*"
                    responseImageGallery.launch(intent, null)
                }
                // In this branch the popup is hidden before the capture4 callback gets "gallery",
                // the reverse of the camera branch.
                isPopupShown.value = false
                (capture4 as B0.v_2).invoke("gallery")
                Unit
            }
            10 -> {
                val lazyListScope = value as LazyListScope
                val productsToChange = receiver as State<*>
                val productId = capture5 as MutableState<Any?>
                // The list is read from the state each time this builder runs, so every row is
                // built from the same snapshot.
                val products = productsToChange.value as List<Any?>
                val keySelector = ListKeys(10)
                val size = products.size
                // Keys and content types are built over the same list as the item count.
                val keys = LazyItemKeys(16, keySelector, products)
                val contentTypes = ContentTypes(products, 6)
                val activity = capture3 as androidx.activity.ComponentActivity
                val actions = capture4 as ProductChangeActions
                val viewModel = capture2 as ProductChangeViewModel
                // Each row gets the list, the view model, the activity, the actions and the
                // selected-product state.
                val content = ListItemContents(products, viewModel, activity, actions, productId, 1)
                lazyListScope.items(size, keys, contentTypes, composableLambdaInstance(2039820996, true, content) as @Composable LazyItemScope.(Int) -> Unit)
                Unit
            }
            11 -> {
                val result = value as androidx.activity.result.ActivityResult
                val context = capture4 as Context
                println("scan create food response")
                // -1 is Activity.RESULT_OK. Any other result code leaves everything unchanged.
                if (result.resultCode == -1) {
                    val data = result.data
                    // On API 33 and up, the extras are read through helper methods. Older versions
                    // use getSerializableExtra with a safe cast.
                    val frontPackage: ScanFoodFrontPackageWithImage? = if (data != null) {
                        (if (Build.VERSION.SDK_INT >= 33) {
                            ScanIntents.readFrontPackage(data)
                        } else {
                            data.getSerializableExtra("SCAN_FOOD_PACKAGE") as? ScanFoodFrontPackageWithImage
                        }) as ScanFoodFrontPackageWithImage?
                    } else {
                        null
                    }
                    val nutritionLabel: ScanFoodNutritionLabelWithImage? = if (data != null) {
                        (if (Build.VERSION.SDK_INT >= 33) {
                            ScanIntents.readNutritionLabel(data)
                        } else {
                            data.getSerializableExtra("SCAN_FOOD_NUTRITIONAL_LABEL") as? ScanFoodNutritionLabelWithImage
                        }) as ScanFoodNutritionLabelWithImage?
                    } else {
                        null
                    }
                    // The barcode extra may be absent and then becomes an empty string below.
                    val scannedBarcode = data?.getStringExtra("SCANNED_BARCODE")
                    val food: Food? = if (data != null) {
                        (if (Build.VERSION.SDK_INT >= 33) {
                            FavoriteIntents.readFood(data)
                        } else {
                            data.getSerializableExtra("ARGS_FOOD") as? Food
                        }) as Food?
                    } else {
                        null
                    }
                    // IS_NEW_BARCODE defaults to true, and it is only printed, not acted on.
                    println("isNewBarcode " + (data?.getBooleanExtra("IS_NEW_BARCODE", true) ?: true))
                    (receiver as Function0<Any?>).invoke()
                    // A returned Food is passed on as is, and no create-food state is built for
                    // it.
                    if (food != null) {
                        (capture2 as Function1<Any?, Any?>).invoke(food)
                    } else {
                        // Scan results are applied to the current state: the nutrition label
                        // first, then the front package, each only if its data is non-null.
                        var state = capture3 as CreateFoodUiState
                        if (nutritionLabel?.data != null) {
                            state = state.withScannedNutritionLabel(nutritionLabel, context)
                        }
                        val scannedState = if (frontPackage?.data != null) {
                            state.withScannedFrontPackage(frontPackage, context)
                        } else {
                            state
                        }
                        // The food name is always reset to this string resource, whatever the
                        // scans contained.
                        val foodName = context.getString(2132087306)
                        val barcode = scannedBarcode ?: ""
                        val hasNutritionLabel = nutritionLabel?.data != null
                        // The two autofill flags record which scans had data, so scans without
                        // data are marked as unused.
                        val updated = scannedState.copy(
                            foodName = foodName,
                            haveUserUseAutoFillPackage = frontPackage?.data != null,
                            haveUserUseAutoFillNutritionalLabel = hasNutritionLabel,
                            barcode = barcode
                        )
                        (capture5 as Function1<Any?, Any?>).invoke(updated)
                    }
                }
                Unit
            }
            12 -> {
                val newValue = value as String
                val position = capture2 as MacroPosition
                val context = capture3 as Context
                val state = receiver as CreateFoodUiState
                // The scan data may be absent. The resolve calls then get null as the scanned
                // value.
                val labelData = state.originalScannerNutritionalData
                val scanData = labelData?.scanData
                // The edited macro is identified by comparing its display name with localised
                // string resources. The first match wins.
                val nameMacro = position.nameMacro
                val selectedNutrient = capture4 as NutrientInput?
                var nutrients = state.nutrientsTextField
                // Update the nutrient field that matches the edited macro
                if (nameMacro == context.getString(2132082714)) {
                    // Each case replaces the field's value and sets its source from
                    // NutrientScanMatcher, using the typed value, the selected unit id and the
                    // matching scanned value.
                    nutrients = nutrients.copy(
                        fat = nutrients.fat.copy(
                            value = newValue,
                            source = NutrientScanMatcher.resolve(newValue, " ", selectedNutrient?.unit?.id, scanData?.fat)
                        )
                    )
                } else if (nameMacro == context.getString(2132082698)) {
                    nutrients = nutrients.copy(
                        satFat = nutrients.satFat.copy(
                            value = newValue,
                            source = NutrientScanMatcher.resolve(newValue, " ", selectedNutrient?.unit?.id, scanData?.sat_fat)
                        )
                    )
                } else if (nameMacro == context.getString(2132082700)) {
                    nutrients = nutrients.copy(
                        transFat = nutrients.transFat.copy(
                            value = newValue,
                            source = NutrientScanMatcher.resolve(newValue, " ", selectedNutrient?.unit?.id, scanData?.trans_fat)
                        )
                    )
                } else if (nameMacro == context.getString(2132082697)) {
                    nutrients = nutrients.copy(
                        cholesterol = nutrients.cholesterol.copy(
                            value = newValue,
                            source = NutrientScanMatcher.resolve(newValue, " ", selectedNutrient?.unit?.id, scanData?.cholesterol)
                        )
                    )
                } else if (nameMacro == context.getString(2132082712)) {
                    nutrients = nutrients.copy(
                        carbs = nutrients.carbs.copy(
                            value = newValue,
                            source = NutrientScanMatcher.resolve(newValue, " ", selectedNutrient?.unit?.id, scanData?.carbs)
                        )
                    )
                } else if (nameMacro != context.getString(2132082702) &&
                    nameMacro != context.getString(2132082704)
                ) {
                    // This block is reached only for names that match neither of the two preceding
                    // strings. A name matching none of the cases below leaves the nutrients
                    // unchanged.
                    if (nameMacro == context.getString(2132082710)) {
                        nutrients = nutrients.copy(
                            sugars = nutrients.sugars.copy(
                                value = newValue,
                                source = NutrientScanMatcher.resolve(newValue, " ", selectedNutrient?.unit?.id, scanData?.sugars)
                            )
                        )
                    } else if (nameMacro == context.getString(2132082694)) {
                        nutrients = nutrients.copy(
                            addedSugars = nutrients.addedSugars.copy(
                                value = newValue,
                                source = NutrientScanMatcher.resolve(newValue, " ", selectedNutrient?.unit?.id, scanData?.added_sugars)
                            )
                        )
                    } else if (nameMacro == context.getString(2132082706)) {
                        nutrients = nutrients.copy(
                            protein = nutrients.protein.copy(
                                value = newValue,
                                source = NutrientScanMatcher.resolve(newValue, " ", selectedNutrient?.unit?.id, scanData?.protein)
                            )
                        )
                    }
                } else {
                    // Names equal to either of those two strings update fiber.
                    nutrients = nutrients.copy(
                        fiber = nutrients.fiber.copy(
                            value = newValue,
                            source = NutrientScanMatcher.resolve(newValue, " ", selectedNutrient?.unit?.id, scanData?.fiber)
                        )
                    )
                }
                // The copy is passed on even when no field matched, in which case it holds
                // unchanged nutrients.
                val updated = state.copy(nutrientsTextField = nutrients)
                (capture5 as Function1<Any?, Any?>).invoke(updated)
                Unit
            }
            13 -> {
                val index = value as Int
                val expanded = capture2 as MutableState<Boolean>
                // The expanded flag toggles before the scroll task starts.
                expanded.value = !expanded.value
                val listState = capture3 as LazyListState
                val pickerState = capture5 as T0.P_2
                val range = capture4 as IntRange
                // S0.t0_2 is built from the list state, the tapped index, the range and capture5,
                // then launched in the receiver scope.
                val scrollTask = S0.t0_2(listState, index, range, pickerState, null)
                (receiver as CoroutineScope).launch(block = scrollTask)
                Unit
            }
            14 -> createPostWebView(value)
            15 -> onDoubleTapZoom(value)
            16 -> {
                val lazyListScope = value as LazyListScope
                val expandedRef = capture5 as Ref.ObjectRef<Any?>
                val keySelector = ProgressKeys(29)
                // The items come straight from receiver. A null value there fails the cast.
                val items = receiver as List<Any?>
                val size = items.size
                val keys = LazyItemKeys(24, keySelector, items)
                val contentTypes = ContentTypes(items, 13)
                val onItemAction = capture4 as Function2<Any?, Any?, Any?>
                val options = capture2 as Um.W_2
                val style = capture3 as HapticFeedback
                // The list is passed twice, along with capture2, the haptic feedback, the item
                // action and the expanded reference.
                val content = SettingsItemContent(items, items, options, style, onItemAction, expandedRef, 0)
                lazyListScope.items(size, keys, contentTypes, composableLambdaInstance(2039820996, true, content) as @Composable LazyItemScope.(Int) -> Unit)
                Unit
            }
            17 -> loadMealSettings(value)
            18 -> onPlanDateSelected(value)
            19 -> onCalendarDateSelected(value)
            20 -> observeHealthSettings(value)
            21 -> onStepsSubmitted(value)
            22 -> onCustomRangeSelected(value)
            23 -> registerResultLauncher(value)
            24 -> onProductScannerAction(value)
            25 -> onFocusChanged(value)
            26 -> onPostAction(value)
            27 -> onMealCheckChanged(value)
            28 -> shoppingListItems(value)
            else -> {
                // Default branch for any branch value outside 0 to 28. It returns true only when
                // o0.n1_2.e yields an anchor, and does nothing else when it does not.
                val delta = value as Float
                val draggableState = receiver as o0.n1_2
                val anchor = o0.n1_2.e(draggableState.e)
                // The reference updates below happen only when an anchor is found.
                if (anchor != null) {
                    draggableState.f(anchor)
                    val anchorRef = capture2 as Ref.ObjectRef<o0.c1_2>
                    // capture2's element is replaced by the result of its a(anchor).
                    val nextAnchor = anchorRef.element.a(anchor)
                    anchorRef.element = nextAnchor
                    val scrollState = capture4 as Z1_2
                    // capture3 receives the value returned by scrollState.i. capture5 receives the
                    // negation of o0.b1_2.a applied to that value minus delta.
                    val consumed = scrollState.i(scrollState.e(nextAnchor.a))
                    (capture3 as Ref.FloatRef).element = consumed
                    (capture5 as Ref.BooleanRef).element = !o0.b1_2.a(consumed - delta)
                }
                // The Boolean result reports whether an anchor was found.
                anchor != null
            }
        }
    }
}
