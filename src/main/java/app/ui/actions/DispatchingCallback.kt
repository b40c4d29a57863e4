/*
 * Bundles many small UI event handlers into one zero-argument function object. Each instance holds
 * up to four captured values and a caseId, and invoke() casts those values to the types that case
 * expects, then runs that case's action. The secondary constructors differ only in parameter order
 * and types; each forwards its arguments into the primary constructor's four slots, and four of
 * them also fix the caseId. Most cases update Compose state, call a view model, start an activity
 * through a launcher, or run a suspend helper in a captured CoroutineScope. A slot whose runtime
 * type does not match the chosen case fails with a ClassCastException, either at the cast or where
 * the value is later used.
 */
package app.ui.actions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.support.AnimationSpecs
import app.support.RotationState
import animation.TargetAnimation
import app.support.TimedPolicy
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.location.permission.push
import chat.ChatUiState
import chatshare.shareMessageCard
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.ScanFoodWithPhotoActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.HealthConnectActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.photo.PhotoCompareShareActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import app.meal.AppConfig
import dailyrecord.handleInfinitePagerEdgeCase
import dailysync.syncUserDailyRecord
import app.database.coroutines.DatabaseViewModel
import dates.format
import app.ui.hiltbase.LoadingDialog
import app.diet.state.DietMacrosTypeUIState
import app.diet.state.copy
import app.editgroup.EditGroupUiState
import app.food.FoodViewModel
import androidx.compose.ui.graphics.layer.GraphicsLayer as GraphicsLayerState
import app.helpers.AppHelper
import imagepicker.ImagesSelectorDialog
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.social.chat.ListItemAction
import navmodels.NavigationModel
import app.plan.coroutines.saveNote
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.Note
import app.permission.NotificationPermissionController
import app.plan.coroutines.PlanViewModel
import app.plan.coroutines.PlanViewModelCallbacks
import app.calories.ConfigurePlanViewModel
import app.planner.Banner
import app.planner.BannerSlot
import app.planner.PlanItem as DailyPlanItem
import app.planner.ListHolder
import app.planner.PlanUIState
import planlist.PlanScrollState
import app.sync.state.StepsSyncContentState
import plansheets.hideStepsSyncSheet
import plansheets.hideWeeklyLevelSheet
import app.feed.PopBackstackAction
import app.migrations.AppPreferences
import profilemodel.Profile
import app.social.routes.LoadingRoute
import app.social.routes.PendingNavigationConsumer
import app.progress.chart.ProgressTrackerViewModel
import progressphotos.ProgressUiState
import progressphotos.hideProgressSheet
import progressphotos.weights
import navigation.MutableModelHolder
import app.notifications4.deepCopySerializable
import app.notifications4.showDialogFragmentSafely
import utils.titleCase

// Runs one of several captured actions, picked by caseId.
@OptIn(ExperimentalMaterial3Api::class)
class DispatchingCallback(
    @JvmField val capturedZero: Any?,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?,
    @JvmField val caseId: Int,
) : () -> Any {

    /**
     * Fixes caseId 12, the two-photo comparison. Arguments are not in slot order: the first
     * becomes capturedFirst and the fourth becomes capturedZero, so the Ref holding the progress
     * view model goes last.
     */
    constructor(
        capturedFirst: MutableState<*>,
        capturedSecond: MutableState<*>?,
        capturedThird: Context,
        capturedZero: Ref.ObjectRef<*>,
    ) : this(capturedZero, capturedFirst, capturedSecond, capturedThird, 12)

    /**
     * Fixes caseId 27, the chat photo picker. The chat state goes to capturedFirst, the
     * multi-photo launcher to capturedZero, the single-photo launcher to capturedThird and the
     * sheet flag to capturedSecond.
     */
    constructor(
        capturedFirst: MutableState<*>?,
        capturedZero: ActivityResultLauncher<*>,
        capturedThird: ActivityResultLauncher<*>,
        capturedSecond: MutableState<*>,
    ) : this(capturedZero, capturedFirst, capturedSecond, capturedThird, 27)

    /**
     * Takes the caseId from the caller. The leading MutableState goes into capturedFirst and the
     * second argument into capturedZero, so argument order here is not slot order.
     */
    constructor(
        capturedFirst: MutableState<*>,
        capturedZero: Any?,
        capturedSecond: Any?,
        capturedThird: Any?,
        caseId: Int,
    ) : this(capturedZero, capturedFirst, capturedSecond, capturedThird, caseId)

    /**
     * Forwards in the same way, but the third argument fills capturedThird and the fourth, a
     * MutableState, fills capturedSecond.
     */
    constructor(
        capturedZero: Any?,
        capturedFirst: MutableState<*>,
        capturedThird: Any?,
        capturedSecond: MutableState<*>,
        caseId: Int,
    ) : this(capturedZero, capturedFirst, capturedSecond, capturedThird, caseId)

    /**
     * Here the MutableState comes last yet fills capturedFirst; the second and third arguments
     * fill capturedSecond and capturedThird.
     */
    constructor(
        capturedZero: Any?,
        capturedSecond: Any?,
        capturedThird: Any?,
        capturedFirst: MutableState<*>,
        caseId: Int,
    ) : this(capturedZero, capturedFirst, capturedSecond, capturedThird, caseId)

    /**
     * Fixes caseId 2, the unit selector. The chosen option label fills capturedZero and the
     * Context fills capturedThird.
     */
    constructor(
        capturedZero: String,
        capturedThird: Context,
        capturedFirst: MutableState<*>,
        capturedSecond: MutableState<*>,
    ) : this(capturedZero, capturedFirst, capturedSecond, capturedThird, 2)

    /**
     * Fixes caseId 14, sharing the photo on the current pager page. The nullable MutableState
     * holds the map keyed by formatted date.
     */
    constructor(
        capturedZero: SnapshotStateList<*>,
        capturedSecond: PagerState,
        capturedFirst: MutableState<*>?,
        capturedThird: Context,
    ) : this(capturedZero, capturedFirst, capturedSecond, capturedThird, 14)

    /**
     * Dispatches on caseId and returns Unit for every case except 11, which returns a
     * PlanScrollState built from the current list and pager positions. Each branch reads its slots
     * through casts, so what the slots hold decides which case can run.
     */
    override fun invoke(): Any {
        when (caseId) {
            // Back handling for the group editor, checked in priority order. An open location
            // selector is closed first; only when it is closed do unsaved changes open the discard
            // dialog, and dismissal happens only when neither applies. Example: with the selector
            // open and changes pending, the first press closes just the selector and a second
            // press shows the dialog.
            0 -> run {
                val onDismiss = capturedZero as PopBackstackAction
                val showLocationSelector = capturedFirst as MutableState<Boolean>
                val uiState = capturedSecond as MutableState<EditGroupUiState>
                val showDiscardDialog = capturedThird as MutableState<Boolean>
                when {
                    showLocationSelector.value -> {
                        // Close the location selector first
                        showLocationSelector.value = false
                    }
                    uiState.value.hasUnsavedChanges() -> {
                        // Unsaved changes - ask before discarding them
                        showDiscardDialog.value = true
                    }
                    else -> {
                        // No changes - dismiss
                        onDismiss.invoke()
                    }
                }
            }

            // Logs the meal through the callback before resetting the database view model's
            // selection and sheet flags, then hides the sheet.
            1 -> run {
                val onLogMeal = capturedZero as () -> Unit
                val profilebottomSheetParams =
                    capturedFirst as ComposeParams
                val coroutineScope = capturedSecond as CoroutineScope
                val bottomsheetState = capturedThird as SheetState
                onLogMeal.invoke()
                profilebottomSheetParams.databaseViewModel.selectedItem.value = null
                profilebottomSheetParams.databaseViewModel.isSheetVisible.value = false
                profilebottomSheetParams.databaseViewModel.isSheetExpanded.value = false
                // SheetState.hide is a suspend function, so it runs in the captured scope. The
                // view model flags are already cleared before the hide animation finishes.
                coroutineScope.launch {
                    bottomsheetState.hide()
                }
            }

            // Maps the localized option label back to a fixed unit code by comparing it against
            // string resources in order; the first match wins.
            2 -> run {
                val selectedOption = capturedZero as String
                val context = capturedThird as Context
                val selectedUnit = capturedFirst as MutableState<String>
                val expanded = capturedSecond as MutableState<Boolean>
                when (selectedOption) {
                    context.getString(R.string.grams) -> selectedUnit.value = "g"

                    // The milliliter resource is compared after titleCase, so the option text must
                    // be the title-cased form for ml to be chosen.
                    context.getString(R.string.milliliter).titleCase() -> selectedUnit.value = "ml"

                    context.getString(R.string.ounce) -> selectedUnit.value = "oz"

                    context.getString(R.string.fluid_ounce) -> selectedUnit.value = "fl oz"
                }
                // Runs whether or not a label matched. An unknown label leaves selectedUnit
                // unchanged but still closes the menu.
                expanded.value = false
            }

            // Toggles the selected food between the Raw and Boiled cooking states, saves it and
            // logs the change; a loading state or a missing selection returns early.
            3 -> run {
                val servingUiState = capturedZero as FoodUiState
                val foodViewModel = capturedFirst as FoodViewModel
                val currentUser = capturedSecond as User?
                val context = capturedThird as Context

                // Skip if loading
                if (servingUiState.isLoading) return@run

                // Get current state
                val copyState = foodViewModel.selectedFood.value as Food? ?: return@run
                // Edits are made on the value returned by deepCopySerializable rather than on the
                // instance held by selectedFood, and that value is what updateFood receives.
                val foodItem = copyState.deepCopySerializable()

                // Logic to toggle state
                when (foodItem.selectedCokkingState) {
                    "Raw" -> {
                        foodItem.selectedCokkingState = "Boiled"
                        foodViewModel.updateFood(foodItem, false, currentUser)
                        foodViewModel.logCookingState(context, foodItem.selectedCokkingState)
                    }

                    "Boiled" -> {
                        foodItem.selectedCokkingState = "Raw"
                        foodViewModel.updateFood(foodItem, false, currentUser)
                        foodViewModel.logCookingState(context, foodItem.selectedCokkingState)
                    }
                }
            }

            4 -> run {
                val user = capturedZero as User
                val context = capturedFirst as Context
                val healthConnectLauncher = capturedSecond as ActivityResultLauncher<Intent?>
                val paywallLauncherHealthConnect = capturedThird as ActivityResultLauncher<Intent?>
                // Premium users go straight to the Health Connect screen with the level-exercise
                // flag set. Others are sent to the paywall through a separate launcher, so its
                // result is handled on its own.
                if (user.isPremium) {
                    val intent = Intent(context, HealthConnectActivity::class.java)
                    intent.putExtra("ARGS_IS_FROM_LEVEL_EXERCISE_FRAGMENT", true)
                    healthConnectLauncher.launch(intent)
                } else {
                    paywallLauncherHealthConnect.launch(
                        Intent(
                            context,
                            PayWallActivity::class.java
                        )
                    )
                }
            }

            5 -> run {
                val coroutineScope = capturedZero as CoroutineScope
                val dailyrecordNavigationState = capturedFirst as PagerState
                val nutritionDataList = capturedSecond as List<*>
                val datePager = capturedThird as PagerState
                // Calls handleInfinitePagerEdgeCase inside a coroutine in the captured scope,
                // passing the nutrition list, the daily record pager and the date pager.
                coroutineScope.launch {
                    handleInfinitePagerEdgeCase(
                        nutritionDataList,
                        dailyrecordNavigationState,
                        datePager,
                    )
                }
            }

            6 -> run {
                val onAccept = capturedZero as (Int, Int, String) -> Unit
                val hour = capturedSecond as MutableIntState
                val minute = capturedThird as MutableIntState
                val period = capturedFirst as MutableState<String>
                // Reads hour, minute and period at the moment of acceptance, so the callback
                // receives the values currently held. The period comes from capturedFirst, while
                // hour and minute come from the second and third slots.
                onAccept(
                    hour.intValue,
                    minute.intValue,
                    period.value
                )
            }

            7 -> run {
                val onDaySelected = capturedZero as (Collection<DayOfWeek>, Boolean) -> Unit
                val selectedDays = capturedFirst as MutableState<Set<DayOfWeek>>
                val distributeAcrossWeek = capturedSecond as MutableState<Boolean>
                val day = capturedThird as DayOfWeek
                // Example: with no days selected and day set to MONDAY, the callback gets
                // {MONDAY}. If TUESDAY and FRIDAY are selected, those two are passed and day is
                // ignored.
                val daysToPass = selectedDays.value.ifEmpty { setOf(day) } // Fall back to the given day when none is selected
                onDaySelected.invoke(daysToPass, distributeAcrossWeek.value)
            }

            // Replaces the rotation animation only when either endpoint differs from the one
            // already stored. Equal values leave the current animation and its flags untouched.
            8 -> run {
                val rotationAnim = capturedFirst as RotationState
                val initialRotation = capturedZero as Float
                val targetRotation = capturedSecond as Float
                if (initialRotation != rotationAnim.initialValue || targetRotation != rotationAnim.targetValue) {
                    rotationAnim.initialValue = initialRotation
                    rotationAnim.targetValue = targetRotation
                    // Builds a new animation from initialRotation to targetRotation using the
                    // TimedPolicy in capturedThird. The endpoints are stored first, so the next
                    // comparison above sees the new values.
                    rotationAnim.animation = TargetAnimation(
                        capturedThird as TimedPolicy,
                        AnimationSpecs.floatConverter,
                        initialRotation,
                        targetRotation,
                        null,
                    )

                    // Marks the transition for refresh, clears the finished state and requests a
                    // start on the next frame, so the replaced animation is picked up.
                    rotationAnim.transition.refreshNeeded.value = true
                    rotationAnim.isFinished = false
                    rotationAnim.startOnNextFrame = true
                }
            }

            9 -> run {
                val coroutineScope = capturedZero as CoroutineScope
                val weeklyLevelPair = capturedThird as State<Pair<String, String>>
                val dailyRecordBottomSheetViewModel = capturedSecond as PlanViewModel
                val weeklyLevelState = capturedFirst as SheetState
                // Hiding the sheet goes through a suspend helper, so it runs in the captured
                // scope; the view model and the weekly level pair from capturedThird are passed
                // along.
                coroutineScope.launch {
                    hideWeeklyLevelSheet(
                        weeklyLevelState,
                        dailyRecordBottomSheetViewModel,
                        weeklyLevelPair,
                    )
                }
            }

            10 -> run {
                val coroutineScope = capturedZero as CoroutineScope
                val stepsSyncContentState = capturedThird as StepsSyncContentState
                val dailyRecordRestrictionViewModel = capturedSecond as PlanViewModel
                val stepsSyncState = capturedFirst as SheetState
                // Works like case 9 but for the steps sync sheet, with its content state taken
                // from capturedThird.
                coroutineScope.launch {
                    hideStepsSyncSheet(
                        stepsSyncState,
                        dailyRecordRestrictionViewModel,
                        stepsSyncContentState,
                    )
                }
            }

            // Returns a snapshot of the list's scroll position and the pager's page count and
            // scroll state. This branch uses a plain block and returns directly, unlike the run
            // blocks elsewhere.
            11 -> {
                val listState = capturedZero as LazyListState
                val pagerState = capturedFirst as PagerState
                val firstVisibleItemIndex = listState.firstVisibleItemIndex
                val firstVisibleItemScrollOffset = listState.firstVisibleItemScrollOffset
                val isScrollInProgress = pagerState.isScrollInProgress
                val pageCount = pagerState.pageCount
                // currentIndexPos is the list size unless cooking mode is enabled. In cooking mode
                // it is the index of the first item carrying a Banner: a BannerSlot whose banner
                // is a Banner, or a ListHolder with a Banner among its items. It falls back to the
                // size when none matches. Example: in cooking mode, [ListHolder without banner,
                // BannerSlot with banner, ListHolder] gives 1, and with no banner it gives 3.
                val currentIndexPos = (capturedSecond as PlanUIState).isCookingModeEnabled.let {
                    if (it) {
                        val count = (capturedThird as State<List<DailyPlanItem>>).value
                        // Find index of first banner, or use end of list if no banners found
                        count.indexOfFirst { item ->
                            when (item) {
                                is BannerSlot -> item.banner is Banner
                                is ListHolder -> {
                                    item.items.any { entry -> entry is Banner }
                                }
                            }
                        }.let { index -> if (index == -1) (capturedThird as State<List<DailyPlanItem>>).value.size else index }
                    } else
                        (capturedThird as State<List<DailyPlanItem>>).value.size
                }
                // Argument order matters: index, offset, page count, banner position, then the
                // scroll-in-progress flag.
                return PlanScrollState(
                    firstVisibleItemIndex,
                    firstVisibleItemScrollOffset,
                    pageCount,
                    currentIndexPos,
                    isScrollInProgress,
                )
            }

            12 -> run {
                val progressViewModelRef = capturedZero as Ref.ObjectRef<*>
                val context = capturedThird as Context
                val progressApiState = capturedFirst as MutableState<ProgressUiState?>
                // Needs at least two weights; with fewer, or with no state at all, nothing is
                // logged or opened.
                val dataCount = progressApiState.value?.weights?.size ?: 0
                if (dataCount < 2) return@run

                // Only the first two entries are compared, in list order.
                val weight1 = progressApiState.value?.weights?.get(0) as WeightImmutable?
                val weight2 = progressApiState.value?.weights?.get(1) as WeightImmutable?

                val weightDate1 = weight1?.fetchRealRegistrationDate() ?: Date()
                // A missing weight or registration date falls back to the current date, so a key
                // is always formed. The key uses the dd-MM-yyyy pattern with the app locale and
                // must match the keys of the map in capturedSecond for a lookup to succeed.
                val weight1Key = weightDate1.format(
                    DateTimeFormatter.ofPattern(
                        "dd-MM-yyyy",
                        AppHelper.getLocale(AppConfig.helper)
                    )
                )

                val weightDate2 = weight2?.fetchRealRegistrationDate() ?: Date()
                val weight2Key = weightDate2.format(
                    DateTimeFormatter.ofPattern(
                        "dd-MM-yyyy",
                        AppHelper.getLocale(AppConfig.helper)
                    )
                )

                // A null state, null map or missing key yields null, which is passed on to the
                // comparison screen.
                val weight1ZalreTec =
                    (capturedSecond as MutableState<LinkedHashMap<String, ZalreTecImmutable>?>?)?.value?.get(
                        weight1Key
                    )
                val weight2ZalreTec =
                    (capturedSecond as MutableState<LinkedHashMap<String, ZalreTecImmutable>?>?)?.value?.get(
                        weight2Key
                    )
                (progressViewModelRef.element as ProgressTrackerViewModel?)?.analyticsLogger?.let { logger ->
                    try {
                        // Logging runs only when the Ref holds a view model with a logger. Any
                        // exception thrown by the tracker or logEvent is printed, and the screen
                        // below still opens.
                        Log.d("LogEvent", " ======= progressGalleryCompare ==========")
                        logger.tracker().logEvent(Bundle(), "progressGalleryCompare")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Opens the compare-and-share screen with both weights and their ZalreTec entries,
                // in matching order.
                context.startActivity(
                    PhotoCompareShareActivity.newIntent(
                        context,
                        weight1,
                        weight2,
                        weight1ZalreTec,
                        weight2ZalreTec,
                    ),
                )
            }

            13 -> run {
                val coroutineScope = capturedZero as CoroutineScope
                val sheetTypeState = capturedFirst as MutableState<*>
                val bottomsheetState = capturedSecond as SheetState
                val progressTrackerViewModel = capturedThird as ProgressTrackerViewModel
                // Hides the progress sheet in the captured scope, passing the sheet type state
                // along with the view model.
                coroutineScope.launch {
                    hideProgressSheet(
                        bottomsheetState,
                        progressTrackerViewModel,
                        sheetTypeState,
                    )
                }
            }

            14 -> run {
                val weightImages = capturedZero as SnapshotStateList<WeightImmutable?>
                val horizontalPager = capturedSecond as PagerState
                val context = capturedThird as Context
                // Takes the weight on the pager's current page, which is used as the list index. A
                // null entry is passed through to the share screen.
                val currentWeight =
                    weightImages[horizontalPager.currentPage]
                // Uses the same date key rule as case 12: a missing date falls back to now, and
                // the dd-MM-yyyy key looks up the entry in the map from capturedFirst.
                val currentWeightDate = currentWeight?.fetchRealRegistrationDate() ?: Date()
                val currentWeightKey = currentWeightDate.format(
                    DateTimeFormatter.ofPattern(
                        "dd-MM-yyyy",
                        AppHelper.getLocale(AppConfig.helper)
                    )
                )
                val zalreTec =
                    (capturedFirst as MutableState<LinkedHashMap<String, ZalreTecImmutable>?>?)?.value?.get(
                        currentWeightKey
                    )
                // Opens the share screen for one photo, passing null for the second weight and its
                // entry.
                context.startActivity(
                    PhotoCompareShareActivity.newIntent(
                        context,
                        currentWeight,
                        null,
                        zalreTec,
                        null,
                    ),
                )
            }

            15 -> run {
                val onConfirmSelection = capturedZero as (Profile) -> Unit
                val onDismiss = capturedThird as () -> Unit
                val profileToConfirm = capturedFirst as MutableState<Profile?>
                val profile = capturedSecond as Profile
                // Confirms first, so the callback gets the profile before the pending state is
                // cleared and the dialog is dismissed.
                onConfirmSelection(profile)
                profileToConfirm.value = null
                onDismiss.invoke()
            }

            16 -> run {
                val coroutineScope = capturedZero as CoroutineScope
                val note = capturedFirst as Note
                val currentNoteValue = capturedThird as State<String>
                val currentNoteProperty = capturedSecond as PlanViewModelCallbacks
                // Saves and never deletes, since shouldDeleteNote is false. The State itself is
                // passed rather than its value, so saveNote sees whatever it holds when the
                // coroutine runs.
                coroutineScope.launch {
                    saveNote(
                        currentNoteObject = note,
                        shouldDeleteNote = false,
                        currentNoteProperty = currentNoteProperty,
                        currentNoteValue = currentNoteValue,
                    )
                }
            }

            17 -> run {
                val currentUser = capturedFirst as MutableState<Boolean>
                val previousMacrostype = capturedSecond as Ref.ObjectRef<*>
                val fatAdaptationUiState = capturedThird as State<DietMacrosTypeUIState>
                val onUserSave =
                    capturedZero as (Any?) -> Unit
                // Nothing happens unless the flag in capturedFirst is true. Then the save callback
                // runs with null, and a visible fat-adaptation panel is hidden by storing a copy
                // of its state with isVisible false, through the view model held in the Ref.
                if (currentUser.value) {
                    onUserSave(null)
                    if (fatAdaptationUiState.value.isVisible)
                        (previousMacrostype.element as ConfigurePlanViewModel)
                            .setMacrosState(fatAdaptationUiState.value.copy(isVisible = false))
                }
            }

            18 -> run {
                val configurePlanViewModel = capturedZero as ConfigurePlanViewModel
                val alpha = capturedThird as MutableFloatState
                val userCopy = capturedSecond as MutableState<User>
                val loadingVal = capturedFirst as MutableState<Boolean>
                // Clears the loading flag and sets alpha to 0.8 on the calling thread before the
                // save starts.
                loadingVal.value = false
                alpha.floatValue = 0.8f
                // The user is read before launching, so the IO coroutine saves the value held at
                // the time of the call, not a later one.
                val user = userCopy.value

                // Runs in the view model's scope on Dispatchers.IO, so the save is tied to the
                // view model's lifetime rather than to the composable that triggered it.
                configurePlanViewModel.viewModelScope.launch(Dispatchers.IO) {
                    configurePlanViewModel.saveUser(
                        user
                    )
                }
            }

            19 -> run {
                val composeParams = capturedZero as ComposeParams
                val alpha = capturedThird as MutableFloatState
                val userCopy = capturedSecond as MutableState<User>
                val loadingVal = capturedFirst as MutableState<Boolean>
                loadingVal.value = false
                alpha.floatValue = 0.8f
                // The !! throws NullPointerException if ComposeParams has no configuration plan
                // view model; by then the loading flag and alpha have already been changed.
                val configurePlanViewModel = composeParams.configurationPlanViewModel!!
                val user = userCopy.value

                // Follows the case 18 pattern but calls updateUserPlan on the IO dispatcher.
                configurePlanViewModel.viewModelScope.launch(Dispatchers.IO) {
                    configurePlanViewModel.updateUserPlan(
                        user
                    )
                }
            }

            20 -> run {
                val context = capturedFirst as Context
                val responseLauncherScanCreateFood = capturedSecond as ActivityResultLauncher<Intent?>
                val databaseViewModel = capturedThird as DatabaseViewModel
                // A null barcode skips both the source log and onBarcodeScanned, but the scan
                // activity still launches with a null SCANNED_BARCODE extra.
                val barcode = capturedZero as String?
                if (barcode != null) {
                    databaseViewModel.eventLogger.logSource("photo", barcode)
                }
                val intent = Intent(context, ScanFoodWithPhotoActivity::class.java)
                intent.putExtra("SCANNED_BARCODE", barcode)
                if (barcode != null) {
                    // The view model is told about the barcode before the launcher starts the
                    // activity.
                    databaseViewModel.onBarcodeScanned(barcode)
                }
                responseLauncherScanCreateFood.launch(intent)
            }

            21 -> run {
                val composeParams = capturedZero as ComposeParams
                val requestStorageAccessPermissions = capturedFirst as ActivityResultLauncher<String>
                val pickMedia =
                    capturedSecond as ActivityResultLauncher<PickVisualMediaRequest?>
                val responseImageGallery = capturedThird as ActivityResultLauncher<Intent?>
                // Throws NullPointerException if ComposeParams has no permissions manager.
                val permissionsManager = composeParams.permissionsManager!!

                // Runtime permission request
                if (!permissionsManager.hasStoragePermission()) {
                    // Request permission for storage access
                    requestStorageAccessPermissions.launch(composeParams.permissionsManager!!.getStoragePermission())
                } else {
                    // If permission already granted, pick media directly
                    ImagesSelectorDialog.openImagePicker(pickMedia, responseImageGallery)
                }
            }

            // Clears the flag, then shows the loading dialog through the fragment when one exists.
            // The export starts only if an account view model is present.
            22 -> run {
                val r2 = capturedZero as ComposeParams
                val localAccount = capturedFirst as MutableState<Boolean>
                val loadingFragment = capturedSecond as MutableState<LoadingDialog>
                val exportData = capturedThird as MutableState<String>
                localAccount.value = false
                r2.fragment?.showDialogFragmentSafely(loadingFragment.value, "", false)
                val accountViewModel = r2.accountViewModel
                if (accountViewModel != null) {
                    // The export text is read before the IO launch, so the coroutine uses the
                    // value held at the time of the call.
                    val exportValue = exportData.value
                    accountViewModel.viewModelScope.launch(Dispatchers.IO) {
                        accountViewModel.exportBodyData(
                            exportValue
                        )
                    }
                }
            }

            23 -> run {
                val holder = capturedZero as MutableModelHolder
                // Replaces the holder's current model, entries and overlay entries, in that order,
                // with the three captured values. The lists are cast only to List<*>, so element
                // types are not checked here.
                holder.currentModel.value = capturedFirst as NavigationModel
                holder.entries.value = capturedSecond as List<*>
                holder.overlayEntries.value = capturedThird as List<*>
            }

            24 -> run {
                val atributionData = capturedFirst
                val r = capturedZero as ComposeParams
                val featureAccessPreferences = capturedSecond as AppPreferences
                val onApprove = capturedThird as () -> Unit
                val menuSharedViewModel = r.menuSharedViewModel
                if (menuSharedViewModel != null) {
                    // A reported attribution type of exactly closed gives onboarding closed; any
                    // other value, including null, gives onboarding open.
                    val viewPortBottomActionsLocalOnboarding =
                        if (featureAccessPreferences.getReportedAttributionType() == "closed")
                            "onboarding closed"
                        else
                            "onboarding open"
                    menuSharedViewModel.items = atributionData
                    menuSharedViewModel.attributionSource = viewPortBottomActionsLocalOnboarding
                }
                // Runs even when no menu view model exists, so approval does not depend on the
                // attribution being stored.
                onApprove.invoke()
            }

            25 -> run {
                val result = capturedZero as () -> Unit
                val permissionManager2 = capturedThird as Ref.ObjectRef<*>
                val alarmReminders = capturedFirst as Boolean?
                val postNotifications = capturedSecond as Boolean?
                result()
                // The two Boolean flags are only printed to standard output. After the callback
                // has run, the controller in the Ref refreshes its permissions when one is set.
                println("hasAlarmRemindersPermissions $alarmReminders")
                println("hasPostNotificationPermissions $postNotifications")
                (permissionManager2.element as NotificationPermissionController?)?.updatePermissions()
            }

            26 -> run {
                val coroutineScope = capturedZero as CoroutineScope
                val userState = capturedFirst as MutableState<*>
                val databaseViewModel = capturedSecond as DatabaseViewModel
                val planViewModel = capturedThird as PlanViewModel
                // Runs syncUserDailyRecord in the captured scope with both view models and the
                // user state.
                coroutineScope.launch {
                    syncUserDailyRecord(
                        databaseViewModel,
                        planViewModel,
                        userState,
                    )
                }
            }

            27 -> run {
                val galleryMultiplePhotoPickerLauncher = capturedZero as ActivityResultLauncher<PickVisualMediaRequest>
                val gallerySinglePhotoPickerLauncher = capturedThird as ActivityResultLauncher<PickVisualMediaRequest>
                val tooStudyPdfBottomSheet = capturedSecond as MutableState<Boolean>
                val remainingUIStatePdf = capturedFirst as MutableState<ChatUiState?>?
                tooStudyPdfBottomSheet.value = false
                // A null state gives a maximum and a count of 0.
                val pdfFileCountInt = remainingUIStatePdf?.value?.maxAttachments ?: 0
                val photoLibraryIndexInt = remainingUIStatePdf?.value?.attachments?.size ?: 0
                // displayText holds the number of free attachment slots. Example: maxAttachments 5
                // with 2 attachments gives 3, so the multiple picker opens with maxItems 3. With 4
                // attachments the result is 1, and 0 or less also goes to the single picker.
                val displayText = pdfFileCountInt - photoLibraryIndexInt
                if (displayText > 1) {
                    // maxItems is computed with the same subtraction as displayText.
                    galleryMultiplePhotoPickerLauncher.launch(
                        PickVisualMediaRequest(
                            mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly,
                            maxItems = (remainingUIStatePdf?.value?.maxAttachments ?: 0) - (remainingUIStatePdf?.value?.attachments?.size ?: 0),
                        )
                    )
                } else
                    gallerySinglePhotoPickerLauncher.launch(
                        PickVisualMediaRequest(
                            mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly,
                        )
                    )
            }

            28 -> run {
                val remainingUIStatePdf = capturedFirst as MutableState<Profile?>
                val rootBackstack = capturedZero as NavBackStack<NavKey>
                val scope = capturedSecond as CoroutineScope
                val notificationActionHandler = capturedThird as PendingNavigationConsumer
                // Acts only when a profile is pending. The back stack is emptied and LoadingRoute
                // pushed before the login coroutine starts, so the loading screen is the sole
                // entry while login runs.
                remainingUIStatePdf.value?.let { user ->
                    // Show loading screen and login
                    rootBackstack.clear() // Clear any existing screens
                    rootBackstack.push(LoadingRoute)
                    scope.launch {
                        notificationActionHandler.login(user)
                    }
                }
            }

            else -> {
                // Any caseId not matched above, including values outside 0 to 28, shares the
                // message card. The graphics layer, result callback and message are passed to
                // shareMessageCard in a coroutine.
                val coroutineScope = capturedZero as CoroutineScope
                val cardThumbnail = capturedFirst as GraphicsLayerState
                val message = capturedThird as ListItemAction
                val onResult = capturedSecond as (Any?) -> Unit
                coroutineScope.launch {
                    shareMessageCard(
                        cardThumbnail,
                        onResult,
                        message,
                    )
                }
            }
        }
        // All run blocks fall through to here; only case 11 returns something other than Unit.
        return Unit
    }
}
