/*
 * Bundles many unrelated screen reactions behind one single-argument function type, and picks the
 * behavior from caseIndex each time invoke runs. The behaviors are lazy-list builders,
 * notification and water-reminder settings, a start-date picker, Health Connect permission
 * outcomes, swipe deletion of chart entries, box child placement, calorie field recalculation,
 * group menu dispatch and the end of a drag reorder in a meal plan. Each secondary constructor
 * fills the six captured slots in its own order, and the matching branch of invoke casts each slot
 * back to the type it expects. The compiler does not catch a slot filled in a mismatched order; it
 * shows up, if at all, only when that branch casts the slot. The invoke argument carries the
 * per-call input, the captured values hold state holders, view models and callbacks fixed at
 * construction, and every branch acts through side effects and yields Unit.
 */
package app.ui.callbacks2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.BoxMeasurePolicy
import androidx.compose.foundation.layout.placeInBox
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.actions.GroupMenuAction
import app.actions.PermissionDialogAction
import app.calories.AdjustmentUtils
import app.calories.CalorieInputUtils
import app.chart2.ChartEntryLegacy
import app.coach.DispatchFunction
import app.coach.ResultMapper
import app.entries.EntryListContent
import app.entrylist.EntriesUiState
import app.family.PriveRiaViewModel
import app.family.RemoveFamilyMemberTask
import app.format.PermissionChecker
import app.group2.GroupTopBarMenuItem
import app.group2.ListItemTypeProvider
import app.groups.GroupDetails
import app.healthconnect.HealthConnectFailure
import app.permission.HealthConnectLauncher as HealthConnectManager
import app.healthconnect.HealthConnectNotInstalled
import app.healthconnect.HealthConnectResult
import app.healthconnect.HealthConnectUpdateRequired
import app.permission.ScreenColors as HealthEntryConfig
import app.permission.FilterSets as HealthPermissions
import app.healthconnect.PermissionsGranted
import app.healthconnect.PermissionsRationale
import app.importdata2.ImportDataSingletons
import app.importdata2.SectionItem
import app.keys.IndexedKeyLambda
import app.listfooter.FooterSingletons
import app.menu.coroutines.UserDataViewModel as MenuSharedViewModel
import app.metrics.ProgressMetric
import app.notifications.NotificationsViewModel
import app.plan.cards.MealCardContent
import app.plan.display.MealDisplayOptions
import app.plan.keys.MealKeyLambda
import app.plan.screen.DialogCallback
import app.plan.screen.ReorderController
import app.planlist.PlanListUtils
import app.planner.HeaderRow
import app.planner.ItemRow
import app.planner.ItemRowData
import app.planner.MealRow
import app.planner.PlanRow
import app.profile.ProfileViewModel
import app.progress.ConnectHealthTask
import app.progress.ImportMeasuresTask
import app.progress.chart.ProgressTrackerViewModel
import app.progress.chart.ProgressViewModel
import zalretec.ZalreTecUIState as ProgressUiState
import app.progress.state.RefreshProgressTask
import app.style.ItemColors
import app.style.ItemStyle
import app.ui.ComposeContentLambda
import app.ui.GroupItemLambda
import app.ui.items.ItemContentLambda
import app.ui.itemlist.WhatsNewContentLambda
import app.ui.itemlist.WhatsNewSingletons
import app.ui.itemlist.WhatsNewUiState
import app.ui.keys.ReorderKeyLambda
import app.ui.lambdas.ActionDispatcher3
import app.ui.lambdas.MultiActionCallback
import app.ui.lambdas.ScreenRecomposer
import app.notifications4.DateUtils
import app.utils.UiUtils
import app.notifications4.showAlertDialog
import app.utils.ValueUtils
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.NotificationItemPrefs
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.copyGeneric
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WaterNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MetricPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.HealthConnectActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.PriveRiaUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ResetSwipeTask
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.SwipeEffectTask
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DeleteChartEntryData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sh.calvin.reorderable.ReorderableLazyListState
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// One callback object shared by several screens; caseIndex selects the behavior.
class ScreenCallback private constructor(
    val caseIndex: Int,
    val capturedC: Any?,
    val capturedB: Any?,
    val capturedD: Any?,
    val capturedE: Any?,
    val capturedF: Any?,
    val capturedN: Any?
) : (Any?) -> Any? {

    /**
     * Builds case 1, the notification switch. The checker goes to capturedC, the context to
     * capturedB, the saved item preferences to capturedD, the compose parameters to capturedE, the
     * permission launcher to capturedF and the notifications view model to capturedN, which is the
     * layout branch 1 reads back.
     */
    constructor(
        permissionChecker: PermissionChecker?,
        context: Context?,
        itemPrefs: NotificationItemPrefs?,
        composeParams: ComposeParams?,
        requestPermissionPostNotification: ActivityResultLauncher<*>?,
        notificationsViewModel: NotificationsViewModel?
    ) : this(
        1, permissionChecker, context, itemPrefs, composeParams,
        requestPermissionPostNotification, notificationsViewModel
    )

    /**
     * Builds case 9 for swipe deletion of a chart entry. The slot order differs from the parameter
     * order: the dismiss state goes to capturedB, the metric key to capturedD, the entry to
     * capturedE, the failure flag to capturedF and the coroutine scope to capturedN.
     */
    constructor(
        progressViewModel: ProgressViewModel?,
        metricKey: String?,
        chartEntryLegacy: ChartEntryLegacy?,
        scope: CoroutineScope?,
        dismissState: SwipeToDismissBoxState?,
        deleteFailed: MutableState<*>?
    ) : this(9, progressViewModel, dismissState, metricKey, chartEntryLegacy, deleteFailed, scope)

    /**
     * Builds case 15 for the calorie fields. The states are shuffled into slots so that capturedF
     * holds the eat-calories state that branch 15 writes first and capturedN holds the base
     * calories. Swapping any two of these states still compiles but feeds the wrong text into the
     * target calculation.
     */
    constructor(
        eatCaloriesState: MutableState<*>?,
        baseCaloriesState: MutableState<*>?,
        calorieDeficitState: MutableState<*>?,
        userState: MutableState<*>?,
        caloriesMaintenanceState: MutableState<*>?,
        targetCaloriesState: MutableState<*>?
    ) : this(
        15, calorieDeficitState, targetCaloriesState, userState, caloriesMaintenanceState,
        eatCaloriesState, baseCaloriesState
    )

    /**
     * Builds case 4, the import-data list. The three dates land in capturedD, capturedE and
     * capturedN in that order and are passed to each EntryListContent in the same order, while the
     * entries map goes to capturedF and the delete callback to capturedB.
     */
    constructor(
        entriesState: MutableState<*>?,
        entryConfig: HealthEntryConfig?,
        firstDate: Date?,
        secondDate: Date?,
        thirdDate: Date?,
        onDelete: Function1<*, *>?
    ) : this(4, entryConfig, onDelete, firstDate, secondDate, entriesState, thirdDate)

    /**
     * Builds case 2, the water reminder interval picker. The from and until calendar states land
     * in capturedC and capturedF, the interval text state in capturedD, the compose parameters in
     * capturedE and the preferences copy in capturedN.
     */
    constructor(
        context: Context?,
        mCalendarUntil: MutableState<*>?,
        mWaterNotificationCopy: MutableState<*>?,
        mCalendarFrom: MutableState<*>?,
        selectedWaterEvery: MutableState<*>?,
        composeParams: ComposeParams?
    ) : this(
        2, mCalendarFrom, context, selectedWaterEvery, composeParams, mCalendarUntil,
        mWaterNotificationCopy
    )

    /**
     * Takes the case number from the caller and stores value in capturedD, thirdState in
     * capturedE, firstState in capturedF and secondState in capturedN. That layout matches what
     * cases 5 and 16 read back. For case 5, value is the activity and the states are end date,
     * start date and start-date text; for case 16, value is the daily record and the states are
     * the user, the activation flag and the restore-label flag.
     */
    constructor(
        composeParams: ComposeParams?,
        value: Any?,
        context: Context?,
        firstState: MutableState<*>?,
        secondState: MutableState<*>?,
        thirdState: MutableState<*>?,
        caseIndex: Int
    ) : this(caseIndex, composeParams, context, value, thirdState, firstState, secondState)

    /**
     * Builds case 8, which handles the set of granted weight permissions. The view-model reference
     * goes to capturedC, the dialog callback reference to capturedD, the activity to capturedE,
     * the weight data to capturedF and the string to capturedN.
     */
    constructor(
        activity: ComponentActivity?,
        context: Context?,
        viewModelRef: Ref.ObjectRef<*>?,
        weight: WeightImmutable?,
        value: String?,
        callbackRef: Ref.ObjectRef<*>?
    ) : this(8, viewModelRef, context, callbackRef, activity, weight, value)

    /**
     * Generic layout with the case number supplied: first goes to capturedC, second to capturedD,
     * third to capturedE, fourth to capturedB, and the two states to capturedF and capturedN.
     * Cases 0, 3, 5, 6, 10 to 14, 16 and the fallback can only come from a generic constructor,
     * because each typed constructor hard-codes 1, 2, 4, 7, 8, 9 or 15 and the primary constructor
     * is private.
     */
    constructor(
        first: Any?,
        firstState: MutableState<*>?,
        second: Any?,
        secondState: MutableState<*>?,
        third: Any?,
        fourth: Any?,
        caseIndex: Int
    ) : this(caseIndex, first, fourth, second, third, firstState, secondState)

    /**
     * Uses the same slot layout as the preceding generic constructor and differs from it only in
     * where the two states sit in the parameter list.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        firstState: MutableState<*>?,
        secondState: MutableState<*>?,
        caseIndex: Int
    ) : this(caseIndex, first, fourth, second, third, firstState, secondState)

    /**
     * Fully untyped layout: first, second and third go to capturedC, capturedD and capturedE,
     * fourth and fifth go to capturedF and capturedN, and sixth goes to capturedB.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        caseIndex: Int
    ) : this(caseIndex, first, sixth, second, third, fourth, fifth)

    /**
     * Builds case 7, the Health Connect switch. The prefs state goes to capturedE, the manager to
     * capturedF, the activity launcher to capturedN and the permission callback reference to
     * capturedD.
     */
    constructor(
        viewModelRef: Ref.ObjectRef<*>?,
        healthConnectPrefs: State<*>?,
        healthConnectManager: HealthConnectManager?,
        callbackRef: Ref.ObjectRef<*>?,
        context: Context?,
        launchHealthConnectActivity: ActivityResultLauncher<*>?
    ) : this(
        7, viewModelRef, context, callbackRef, healthConnectPrefs, healthConnectManager,
        launchHealthConnectActivity
    )

    /**
     * Handles case 16, the automatic calorie adjustment switch. It writes the flag into the
     * preferences of the user object already held by userCopy rather than replacing that user. It
     * then logs a tap event when a shared menu view model exists, mirrors the flag into
     * isAdjustmentActivated and recomputes whether the restore label shows. A user without
     * preferences throws at the non-null assertion before anything changes.
     */
    private fun setAutomaticAdjustment(o: Any?): Any? {
        val enabled = o as Boolean
        val composeParams = capturedC as ComposeParams
        val currentDailyRecord = capturedD as DailyRecord
        val context = capturedB as Context
        val userCopy = capturedF as State<User>
        val isAdjustmentActivated = capturedN as MutableState<Boolean>
        val isRestoreLabelVisible = capturedE as MutableState<Boolean>

        val user = userCopy.value
        val preferences = user.preferences!!
        preferences.caloriesAndMacrosPreference.setAutomaticCaloriesAdjustmentEnabled(enabled)
        composeParams.menuSharedViewModel?.logEvent(
            "automaticAdjustmentTap"
        )

        isAdjustmentActivated.value = enabled
        // The recomputation runs after the preference write, so it receives the user that already
        // carries the new flag.
        isRestoreLabelVisible.value = AdjustmentUtils.shouldShowRestoreLabel(
            userCopy.value,
            currentDailyRecord,
            context
        )
        return Unit
    }

    /**
     * Dispatches on caseIndex. Each branch casts o and the captured slots to the types that case
     * expects, and any caseIndex not listed, including negative values, falls through to the
     * entries-list branch at the end.
     */
    override fun invoke(o: Any?): Any? {
        return when (caseIndex) {
            // Case 0 removes the selected family member. It first tries to log an analytics event,
            // then marks the family view model as loading, clears the selection and launches the
            // removal on the IO dispatcher.
            0 -> {
                val profileRef = capturedC as Ref.ObjectRef<ProfileViewModel?>
                val familyRef = capturedD as Ref.ObjectRef<PriveRiaViewModel?>
                val selectedMember = capturedN as MutableState<PriveRiaMember?>
                val callbackRef = capturedE as Ref.ObjectRef<*>
                val context = capturedB as Context

                // Analytics is attempted only when both the profile view model and its event
                // logger exist; when either is missing, logging is skipped and the removal below
                // is unaffected.
                val profileViewModel = profileRef.element
                if (profileViewModel != null) {
                    val eventLogger = profileViewModel.eventLogger
                    if (eventLogger != null) {
                        val priveRiaState = capturedF as State<PriveRiaUIState?>?
                        val priveRiaId =
                            priveRiaState?.value?.priveRia?.id
                        // A null family id makes the non-null assertion throw inside this try. The
                        // catch prints the trace, so only the event is lost and the removal still
                        // runs.
                        try {
                            Log.d(
                                "LogEvent",
                                " ======= " + "familyMemberRemove" + " =========="
                            )
                            val bundle = Bundle()
                            bundle.putInt(
                                "priveRiaId",
                                priveRiaId!!
                            )
                            eventLogger.analytics()
                                .logEvent(bundle, "familyMemberRemove")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // When familyRef is empty, both the loading flag and the launch are skipped, yet
                // the selection is still cleared.
                familyRef.element?.setLoading(true)
                val value = selectedMember.value
                // The id is read before the selection is set to null on the next line. Reversing
                // the two steps would always pass a null id to the task.
                val memberId: Int? =
                    value?.let { ValueUtils.normalize(it.id) }
                selectedMember.value = null

                val familyViewModel = familyRef.element
                if (familyViewModel != null) {
                    val callback = ActionDispatcher3(
                        callbackRef, context, familyRef,
                        22
                    )
                    // The removal runs on the family view model's scope with Dispatchers.IO, so it
                    // stays off the main thread and is cancelled together with that view model.
                    familyViewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = RemoveFamilyMemberTask(
                            familyViewModel,
                            memberId, callback, null
                        )
                    )
                }


                Unit
            }

            // Case 1 reacts to the notification switch, receiving its new on or off value.
            1 -> {
                val enabled = o as Boolean
                val permissionChecker = capturedC as PermissionChecker
                val context = capturedB as Context
                val prefs = capturedD as NotificationItemPrefs?
                val params = capturedE as ComposeParams
                val launcher = capturedF as ActivityResultLauncher<String>
                val notificationsViewModel = capturedN as NotificationsViewModel?

                val granted: Boolean = PermissionChecker.canPostNotifications(context)
                // Kotlin binds && tighter than ||, so this reads as (system notifications enabled
                // and post permission granted) or (saved prefs already enabled). For example, with
                // notifications blocked but prefs.isEnabled true, the item is updated directly
                // without asking for permission. prefs is dereferenced only when the first pair is
                // false, and a null prefs then throws.
                if (permissionChecker.areNotificationsEnabled() && granted || prefs!!.isEnabled) {
                    // The stored item carries the switch's new value, whichever side of the
                    // condition let it through.
                    val notificationItemPrefs2 = NotificationItemPrefs(enabled)
                    notificationsViewModel!!.updateNotificationItem(notificationItemPrefs2)
                } else {
                    // On this path no preference is saved; requestNotificationPermission is left
                    // to obtain the permission through the launcher.
                    requestNotificationPermission(context, permissionChecker, params, launcher)
                }


                Unit
            }

            // Case 2 applies a reminder interval choice, a string whose first space-separated
            // token is a number of hours.
            2 -> {
                val hour = o as String
                val context = capturedB as Context
                val mCalendarUntil = capturedF as MutableState<Calendar?>
                val waterCopy = capturedN as State<WaterNotificationPreferences>
                val mCalendarFrom = capturedC as MutableState<Calendar>
                val selectedWaterEvery = capturedD as MutableState<String>
                val params = capturedE as ComposeParams

                // The all-day choice is recognized by rebuilding its label text, so it matches
                // only when the picker shows exactly "24 " followed by this string resource.
                val TwentyFourHour = "24 " + context.getString(2132084954)
                if (hour == TwentyFourHour) {
                    // Clearing both the until calendar and endTime marks the reminder as having no
                    // end bound.
                    mCalendarUntil.value = null
                    waterCopy.value.endTime = null
                } else {
                    val value: WaterNotificationPreferences? = waterCopy.value
                    // A window is filled in only when none exists yet, so a previously chosen
                    // window survives switching between intervals other than the all-day one.
                    if (value?.endTime == null) {
                        // Calendar fields 11 to 14 are hour of day, minute, second and
                        // millisecond, so the default window runs from 9:00 to 21:00 on the
                        // current day.
                        val calendarFrom = Calendar.getInstance()
                        calendarFrom[11] = 9
                        calendarFrom[12] = 0
                        calendarFrom[13] = 0
                        calendarFrom[14] = 0
                        mCalendarFrom.value = calendarFrom
                        val calendarUntil = Calendar.getInstance()
                        calendarUntil[11] = 21
                        calendarUntil[12] = 0
                        calendarUntil[13] = 0
                        calendarUntil[14] = 0
                        mCalendarUntil.value = calendarUntil
                        Log.d(
                            "mCalendarFrom24",
                            mCalendarFrom.value.time.toString()
                        )
                        Log.d(
                            "mCalendarUntil24",
                            mCalendarUntil.value?.time.toString()
                        )
                        // Both times are copied from the calendars just assigned, so the state
                        // holders and the preferences object agree.
                        waterCopy.value.startTime = mCalendarFrom.value.time
                        waterCopy.value.endTime = mCalendarUntil.value!!.time
                    }
                }
                // The first token becomes the interval: "3 ..." gives 3, and the all-day label
                // gives 24. A first token that is not an integer makes toInt throw before the
                // selection or the view model is updated.
                waterCopy.value.hoursInterval =
                    hour.split(" ")[0].toInt()
                selectedWaterEvery.value = hour
                // The preferences object was changed in place through waterCopy.value and is now
                // handed to the view model, which receives every field set above in one call.
                params.notificationViewModel!!.updateWaterNotification(waterCopy.value)


                Unit
            }

            // Case 3 fills the release-notes list in the LazyListScope passed as o.
            3 -> {
                val lazy = o as LazyListScope
                val releases = capturedD as List<*>
                val state = capturedC as WhatsNewUiState

                // The banner and its separator are added only while the device is not updated, and
                // they come ahead of all release rows. The fixed key "update_banner" keeps the
                // banner's identity stable when it appears or disappears.
                if (!state.isDeviceUpdated) {
                    val bannerContent = ComposeContentLambda(
                        3,
                        state,
                        capturedE as Function0<*>
                    )
                    lazy.item(
                        key = "update_banner",
                        content = composableLambdaInstance(
                            -710964128, true, bannerContent
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                    lazy.item(content = WhatsNewSingletons.separatorItem)
                }
                // Each release row gets a key and a content type derived from its index by helper
                // lambdas over the same releases list. The row content also receives the item
                // style, a string and a three-argument callback from the captured slots.
                val keyLambda = ScreenRecomposer(17)
                lazy.items(
                    count = releases.size,
                    key = MultiActionCallback(7, keyLambda, releases) as ((index: Int) -> Any)?,
                    contentType = GroupItemLambda(releases, 2),
                    itemContent = composableLambdaInstance(
                        2039820996,
                        true,
                        WhatsNewContentLambda(
                            releases,
                            capturedF as ItemStyle,
                            capturedN as String,
                            capturedB as Function3<*, *, *, *>,
                            releases
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )


                Unit
            }

            // Case 4 builds the import-data list: one header, then, for every entry of the map, a
            // section title followed by a block of its entries.
            4 -> {
                val lazy = o as LazyListScope
                val entriesState = capturedF as State<Map<String, Map<*, *>>>
                val entryConfig = capturedC as HealthEntryConfig
                lazy.item(content = ImportDataSingletons.headerItem)

                // Row order follows the iteration order of the map in entriesState, and an empty
                // map yields only the header. These items have no keys, so their identity is
                // positional.
                for ((key, value) in entriesState.value) {
                    val sectionItem = SectionItem(0, entryConfig, key)
                    lazy.item(
                        content = composableLambdaInstance(
                            -1875523661, true, sectionItem
                        ) as @Composable LazyItemScope.() -> Unit
                    )

                    // The whole inner map goes into a single list item rather than one item per
                    // entry. The item also gets the three captured dates, the config and the
                    // delete callback.
                    val entryListContent = EntryListContent(
                        value,
                        capturedD as Date,
                        capturedE as Date,
                        capturedN as Date,
                        entryConfig,
                        capturedB as Function1<*, *>,
                        2
                    )
                    lazy.item(
                        content = composableLambdaInstance(
                            147206250, true, entryListContent
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                }


                Unit
            }

            // Case 5 handles a start date picked as epoch milliseconds. Null means nothing was
            // picked, and the branch then only closes the picker.
            5 -> {
                val selectedMillis = o as Long?
                val params = capturedC as ComposeParams
                val activity = capturedD as FragmentActivity
                val context = capturedB as Context
                val endDate = capturedF as State<Date>
                val startDate = capturedN as MutableState<Date>
                val startDateText = capturedE as MutableState<String>

                if (selectedMillis != null) {
                    val calendar = Calendar.getInstance()
                    // The picked milliseconds are normalized by DateUtils before being compared
                    // with the end date at day precision.
                    calendar.timeInMillis = DateUtils.normalizeDate(Date(selectedMillis)).time
                    // The absolute day gap to the end date may be at most 32. For a pick 40 days
                    // before the end, a message is shown and the start is set to 32 days before
                    // the end. Because abs is used, a pick 40 days after the end also lands here
                    // rather than in the later-than-end check below.
                    if (abs(
                            DateUtils.daysBetween(
                                DateUtils.startOfDay(endDate.value),
                                DateUtils.startOfDay(calendar.time)
                            )
                        )
                        > 32
                    ) {
                        val string = context.getString(2132084250)
                        UiUtils.showMessage(activity, string)
                        startDate.value =
                            DateUtils.addDays(
                                -32,
                                endDate.value
                            )
                        startDateText.value =
                            DateUtils.formatDate(startDate.value, context)
                        // The early returns skip the line that sets showDatePicker to false, so
                        // the picker stays open after a rejected pick.
                        return Unit
                    }
                    // A pick within the range but later than the end date is rejected with a short
                    // toast and leaves the start date unchanged.
                    if (DateUtils.startOfDay(calendar.time)
                            .compareTo(DateUtils.startOfDay(endDate.value)) > 0
                    ) {
                        Toast.makeText(
                            context, context.getString(2132087925),
                            0
                        ).show()
                        return Unit
                    }
                    // Only an accepted pick updates both the start date and its formatted text.
                    startDate.value = calendar.time
                    startDateText.value =
                        DateUtils.formatDate(calendar.time, context)
                }
                // planViewModel must be non-null here; the assertion throws otherwise.
                val planViewModel = params.planViewModel
                planViewModel!!.showDatePicker.value = false


                Unit
            }

            // Case 6 reacts to the outcome of a Health Connect permission request.
            6 -> {
                val result = o as HealthConnectResult
                val ref = capturedC as Ref.ObjectRef<MenuSharedViewModel?>
                val ref1 = capturedD as Ref.ObjectRef<ProgressTrackerViewModel?>
                val coroutineScope2 = capturedE as CoroutineScope
                val context = capturedB as Context
                val showRationaleDialog = capturedN as MutableState<Boolean>

                when (result) {
                    is PermissionsGranted -> {
                        // Granted permissions start three coroutines: connecting, importing
                        // measures from the registration date and refreshing the progress screen.
                        // They are launched in this order but run independently, so the refresh
                        // can start before the import finishes.
                        ref.element?.trackEvent("healthConnect")
                        val connectViewModel = ref1.element
                        if (connectViewModel != null) {
                            connectViewModel.viewModelScope.launch(
                                Dispatchers.IO,
                                block = ConnectHealthTask(connectViewModel, null)
                            )
                        }
                        val zalreTec = ref1.element?.uiState?.value?.zalreTecImmutable

                        // The connect step checks for the tracker view model, but these lines
                        // assert that it and its registration date are present and throw if either
                        // is missing.
                        val progressViewModel = ref1.element!!
                        val date: Date = zalreTec!!.fetchRealRegistrationDate()!!

                        progressViewModel.viewModelScope.launch(
                            Dispatchers.IO,
                            block = ImportMeasuresTask(
                                progressViewModel,
                                date,
                                null
                            )
                        )
                        // The refresh runs in the captured screen scope rather than a view model
                        // scope, and it receives the refresh state and the view model reference.
                        val refreshState = capturedF as MutableState<*>
                        coroutineScope2.launch(
                            block = RefreshProgressTask(
                                refreshState,
                                null,
                                ref1
                            )
                        )
                    }

                    is PermissionsRationale -> {
                        // The rationale dialog is shown, and the UI state is rebuilt through the
                        // same copyState call used by the not-installed, update-required and
                        // failure branches.
                        showRationaleDialog.value = true
                        val progressViewModel = ref1.element
                        if (progressViewModel != null) {
                            val value = progressViewModel.uiState.value!!
                            progressViewModel.updateUiState(
                                ProgressUiState.copyState(
                                    value,
                                    null,
                                    false,
                                    null,
                                    null,
                                    null,
                                    null,
                                    false,
                                    false,
                                    null,
                                    false,
                                    false,
                                    false,
                                    null,
                                    null,
                                    false,
                                    false,
                                    2096639
                                )
                            )
                        }
                    }

                    is HealthConnectNotInstalled -> {
                        // A missing Health Connect app opens its store listing with a VIEW intent,
                        // and the UI state is then reset as in the other non-granted branches.
                        val uri =
                            Uri.parse("market://details?id=com.google.android.apps.healthdata")
                        context.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                uri
                            )
                        )
                        // When the tracker view model is absent, the store page still opens but no
                        // state is reset.
                        val progressViewModel = ref1.element
                        if (progressViewModel != null) {
                            val value = progressViewModel.uiState.value!!
                            progressViewModel.updateUiState(
                                ProgressUiState.copyState(
                                    value,
                                    null,
                                    false,
                                    null,
                                    null,
                                    null,
                                    null,
                                    false,
                                    false,
                                    null,
                                    false,
                                    false,
                                    false,
                                    null,
                                    null,
                                    false,
                                    false,
                                    2096639
                                )
                            )
                        }
                    }

                    is HealthConnectUpdateRequired -> {
                        // An outdated installation is sent to the same store listing as a missing
                        // one.
                        val uri =
                            Uri.parse("market://details?id=com.google.android.apps.healthdata")
                        context.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                uri
                            )
                        )
                        val progressViewModel = ref1.element
                        if (progressViewModel != null) {
                            val value = progressViewModel.uiState.value!!
                            progressViewModel.updateUiState(
                                ProgressUiState.copyState(
                                    value,
                                    null,
                                    false,
                                    null,
                                    null,
                                    null,
                                    null,
                                    false,
                                    false,
                                    null,
                                    false,
                                    false,
                                    false,
                                    null,
                                    null,
                                    false,
                                    false,
                                    2096639
                                )
                            )
                        }
                    }

                    is HealthConnectFailure -> {
                        // A failure shows a short toast and logs the error carried by the result
                        // before the UI state is reset.
                        Toast.makeText(
                            context, context.getString(2132084044), 0
                        ).show()
                        Log.e("HealthConnect", "Error: ", result.error)
                        val progressViewModel = ref1.element
                        if (progressViewModel != null) {
                            val value = progressViewModel.uiState.value!!
                            progressViewModel.updateUiState(
                                ProgressUiState.copyState(
                                    value,
                                    null,
                                    false,
                                    null,
                                    null,
                                    null,
                                    null,
                                    false,
                                    false,
                                    null,
                                    false,
                                    false,
                                    false,
                                    null,
                                    null,
                                    false,
                                    false,
                                    2096639
                                )
                            )
                        }
                    }
                }


                Unit
            }

            // Case 7 reacts to the Health Connect switch, receiving its new value.
            7 -> {
                val enabled = o as Boolean
                val ref = capturedC as Ref.ObjectRef<ProgressTrackerViewModel?>
                val healthConnectManager = capturedF as HealthConnectManager
                val ref1 = capturedD as Ref.ObjectRef<*>
                val context = capturedB as Context
                val launcher = capturedN as ActivityResultLauncher<Intent>
                // Switching off rebuilds the progress UI state with a "-- %" placeholder text and
                // an empty selection at 0.
                if (!enabled) {
                    val progressViewModel = ref.element
                    if (progressViewModel != null) {
                        val hcUiState = progressViewModel.uiState?.value
                        // If the view model holds no UI state yet, updateUiState is called with
                        // null.
                        val updatedState = if (hcUiState != null) {
                            ProgressUiState.copyState(
                                hcUiState,
                                null,
                                false,
                                null,
                                "-- %",
                                null,
                                TextRange(0, 0),
                                false,
                                false,
                                null,
                                false,
                                false,
                                false,
                                null,
                                null,
                                true,
                                false,
                                1965135
                            )
                        } else {
                            null
                        }
                        progressViewModel.updateUiState(updatedState)
                    }
                } else {
                    // Switching on with body-fat tracking enabled requests the body-fat
                    // permissions directly, passing the function held in the captured reference.
                    // Otherwise, including when no prefs are loaded, HealthConnectActivity is
                    // opened through the launcher.
                    val prefs = capturedE as State<HealthConnectPrefs?>?
                    val healthConnectPrefs = prefs?.value
                    if (healthConnectPrefs != null && healthConnectPrefs.isFatEnabled) {
                        healthConnectManager.requestPermissions(
                            HealthPermissions.bodyFatPermissions,
                            ref1.element as Function1<*, *>?,
                            null
                        )
                    } else {
                        launcher.launch(
                            Intent(
                                context,
                                HealthConnectActivity::class.java
                            ), null
                        )
                    }
                }


                Unit
            }

            // Case 8 receives the set of permission names granted for weight data.
            8 -> {
                val granted = o as Set<String>
                val context = capturedB as Context
                val ref = capturedC as Ref.ObjectRef<ProgressViewModel?>
                val value = capturedN as String?
                val ref1 = capturedD as Ref.ObjectRef<*>

                // The result of the check is printed to standard output and also drives the branch
                // below.
                val containsAll = HealthPermissions.weightPermissions.containsAll(granted)
                val message = "isWeightPermissionGranted $containsAll"
                System.out.println(message)
                // When the check fails, a dialog is built from four string resources, with a
                // positive DialogCallback and a negative PermissionDialogAction bound to the
                // callback reference. Without an activity, nothing is shown.
                if (!containsAll) {
                    val activity = capturedE as ComponentActivity?

                    if (activity != null) {
                        val string = context.getString(2132088893)
                        val string2 = context.getString(2132088305)
                        val string3 = context.getString(2132084795)
                        val string4 = context.getString(2132084771)
                        val positiveAction = DialogCallback(18)
                        val negativeAction = PermissionDialogAction(ref1, 7)


                        val alertDialobOject = AlertDialobOject(
                            string, string2, 0, string3, string4, null, null, positiveAction,
                            negativeAction, null, null, false
                        )
                        showAlertDialog(activity, alertDialobOject, false)
                    }


                } else {
                    // When the check passes, weights are imported with the captured string and the
                    // registration date. A missing weight object throws at the assertion, while a
                    // missing view model skips the import.
                    val progressViewModel = ref.element
                    if (progressViewModel != null) {
                        val immutable = capturedF as WeightImmutable?
                        progressViewModel.importWeights(value, immutable!!.fetchRealRegistrationDate())
                    }
                }

                Unit
            }

            // Case 9 finishes a swipe on a chart entry by trying to delete it and then settling
            // the swipe.
            9 -> {
                val scope = capturedN as CoroutineScope
                val dismissState = capturedB as SwipeToDismissBoxState
                val deleteFailed =
                    capturedF as MutableState<Boolean>
                // deleted is null without a view model. It is false when the metric key is null,
                // names no known metric, or has no delete handler. Otherwise it is the handler's
                // own answer for the entry's date, tagged "CHART_HISTORY".
                val progressViewModel = capturedC as ProgressViewModel?
                val deleted: Boolean? = if (progressViewModel != null) {
                    val chartEntry = capturedE as ChartEntryLegacy
                    val metricKey = capturedD as String?
                    if (metricKey != null) {
                        val metric = ProgressMetric.fromKey(
                            metricKey
                        )
                        if (metric != null) {
                            // Handlers are looked up per metric in the view model's map, so a
                            // metric without a registered handler counts as a failed delete.
                            val deleteHandler =
                                (progressViewModel.deleteEntryHandlers as Map<*, *>)[metric]
                                    as Function1<DeleteChartEntryData, Boolean>?
                            deleteHandler?.invoke(DeleteChartEntryData(chartEntry.date, "CHART_HISTORY"))
                                ?: false
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    null
                }
                // Any result other than a confirmed true, null included, resets the swipe and
                // raises the failure flag. A true result plays the swipe effect and clears the
                // flag.
                if (deleted != true) {
                    scope.launch(
                        block = ResetSwipeTask(
                            dismissState,
                            null
                        )
                    )
                    deleteFailed.value = true
                } else {
                    scope.launch(
                        block = SwipeEffectTask(
                            2,
                            null
                        )
                    )
                    deleteFailed.value = false
                }


                Unit
            }

            // Case 10 builds a reorderable list; each row receives the reorder state, the haptics,
            // the view model and the non-active filter flag.
            10 -> {
                val lazy = o as LazyListScope
                val reorderState = capturedE as ReorderableLazyListState
                val hapticFeedback = capturedB as HapticFeedback
                val showOnlyNonActiveData =
                    capturedN as MutableState<Boolean>
                // A null list becomes empty so items gets a count of zero, while the original,
                // possibly null, list is still handed to each row's content.
                val list = capturedC as List<*>?
                val items: List<*> = list ?: emptyList<Any?>()
                val keyLambda = ReorderKeyLambda(24)

                lazy.items(
                    count = items.size,
                    key = MultiActionCallback(29, keyLambda, items) as ((index: Int) -> Any)?,
                    contentType = GroupItemLambda(items, 17),
                    itemContent = composableLambdaInstance(
                        2039820996,
                        true,
                        ItemContentLambda(
                            items, list, capturedD as ProgressViewModel,
                            reorderState, hapticFeedback, capturedF as MutableState<*>,
                            showOnlyNonActiveData, 2
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )

                Unit
            }

            // Case 11 runs the action for a tapped group top-bar menu item.
            11 -> {
                val menuItem = capturedC as GroupTopBarMenuItem
                val onEditGroup = capturedD as Function0<*>
                val onLeave = capturedF as Function0<*>
                val groupMenuAction = capturedN as GroupMenuAction
                val onReportGroup = capturedB as Function1<Any?, *>
                // The branch is chosen by the ordinal of the item's type, so the mapping 0 edit, 1
                // report, 2 leave, 3 group action depends on the declaration order of that enum.
                // Any ordinal above 3 throws.
                when (menuItem.type.ordinal) {
                    0 -> {
                        onEditGroup.invoke()
                    }

                    1 -> {
                        // Reporting needs the group details; when they are null, the tap does
                        // nothing.
                        val group = capturedE as GroupDetails?
                        if (group != null) {
                            onReportGroup.invoke(group.groupId)
                        }
                    }

                    2 -> {
                        onLeave.invoke()
                    }

                    3 -> {
                        groupMenuAction.invoke()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }


                Unit
            }

            // Case 12 completes a drag of a meal item in the plan list. It ends the drag in the
            // controller, moves the dropped row to a valid slot or back to where it started,
            // renumbers items per meal and finally clears the drag state.
            12 -> {
                val item = o as MealItem
                val lazyPlanItems = capturedC as SnapshotStateList<PlanRow>
                val reorderController = capturedF as State<ReorderController>
                val draggedItemStartIndex = capturedD as MutableIntState
                val isDraggingMealItem = capturedN as MutableState<Boolean>
                val userCopy =
                    capturedE as State<User>
                val selectedDate =
                    capturedB as State<Date>

                Log.d("PlanScreen", "reorder finish item=" + item.uniqueID)
                // finishDrag is called before any index work, so the controller leaves drag mode
                // even when the row cannot be found.
                reorderController.value.finishDrag()
                // The dropped row is found by its unique id among item rows; -1 means it is no
                // longer in the list.
                val currentIndex = lazyPlanItems.indexOfFirst {
                    it is ItemRow && it.data.mealItem.uniqueID == item.uniqueID
                }

                var correctedIndex = currentIndex
                // With no row found or no recorded start index, the correction and renumbering are
                // skipped and only the drag state is reset below.
                if (currentIndex != -1 && draggedItemStartIndex.intValue != -1) {
                    Log.d(
                        "PlanScreen",
                        "reorder finish indices start=" + draggedItemStartIndex.intValue + " current=" + currentIndex
                    )
                    // Both indices must lie inside the list, and the current row must still be an
                    // item row, before a correction is tried.
                    if (draggedItemStartIndex.intValue >= 0 && draggedItemStartIndex.intValue < lazyPlanItems.size && currentIndex >= 0 && currentIndex < lazyPlanItems.size && lazyPlanItems[currentIndex] is ItemRow) {
                        // When the drop slot is invalid, the row is pulled toward the nearest
                        // usable boundary: a header row above it or a meal row below it. Each
                        // candidate is paired with its distance from the current row.
                        if (!PlanListUtils.isValidPosition(
                                currentIndex,
                                lazyPlanItems
                            )
                        ) {
                            // The search for a boundary stops at the first header or meal row in each direction
                            val prevHeaderIndex = (currentIndex - 1 downTo 0)
                                .firstOrNull { lazyPlanItems[it] is HeaderRow || lazyPlanItems[it] is MealRow }
                                ?.takeIf { lazyPlanItems[it] is HeaderRow }
                            // Going down, only a meal row counts, and the insert point is the slot
                            // just after it.
                            val nextHeaderIndex = (currentIndex + 1 until lazyPlanItems.size)
                                .firstOrNull { lazyPlanItems[it] is MealRow || lazyPlanItems[it] is HeaderRow }
                                ?.takeIf { lazyPlanItems[it] is MealRow }
                            val candidateTargets = mutableListOf<Pair<Int, Int>>()

                            if (prevHeaderIndex != null) {
                                candidateTargets.add(
                                    Pair(prevHeaderIndex, currentIndex - prevHeaderIndex)
                                )
                            }
                            if (nextHeaderIndex != null) {
                                candidateTargets.add(
                                    Pair(nextHeaderIndex + 1, nextHeaderIndex - currentIndex)
                                )
                            }
                            // The candidate with the smaller distance wins; on a tie, the one
                            // whose insert point is closer to the drag start wins. For example,
                            // with the row at 5, a header at 2 and a meal at 7, the candidates are
                            // (2, 3) and (8, 2), so the meal side wins with target 8.
                            val bestTarget = candidateTargets.sortedWith(
                                compareBy<Pair<Int, Int>> { it.second }
                                    .thenBy { abs(it.first - draggedItemStartIndex.intValue) }
                            ).firstOrNull()
                            if (bestTarget != null) {
                                val target = bestTarget.first
                                // A target below the current row is reduced by one, so target 8
                                // from row 5 becomes 7. The result is then kept within the list
                                // bounds.
                                correctedIndex =
                                    if (currentIndex < target) target - 1 else target
                                correctedIndex =
                                    correctedIndex.coerceIn(0, lazyPlanItems.size - 1)
                            }
                        }
                    }
                    // Validity is checked again on the corrected index, which is still the current
                    // index when no candidate was found.
                    val isValidPosition =
                        PlanListUtils.isValidPosition(
                            correctedIndex,
                            lazyPlanItems
                        )
                    Log.d(
                        "PlanScreen",
                        "reorder finish validPosition=" + isValidPosition + " correctedIndex=" + correctedIndex
                    )
                    if (isValidPosition) {
                        // A move is made only when the index changed.
                        if (correctedIndex != currentIndex) {
                            PlanListUtils.moveItem(
                                currentIndex,
                                correctedIndex,
                                lazyPlanItems
                            )
                        }

                        // Positions restart at each meal row, so items get 1-based orders within
                        // their meal: meal A, item, item, meal B, item yields orders 1, 2, 1. Each
                        // item's mealUID is built from the user id, the selected date and the id
                        // of the meal row above it.
                        var position = 0
                        var lastMealID = ""
                        val updatedMeals = ArrayList<MealItem>()
                        for (entry in lazyPlanItems) {
                            if (entry is MealRow) {
                                lastMealID = MealModel.Companion
                                    .generateMealModelID(
                                        userCopy.value.userID,
                                        selectedDate.value,
                                        entry.meal.id
                                    )
                                position = 0
                            } else if (entry is ItemRow) {
                                position++
                                updatedMeals.add(
                                    entry.data.mealItem.copyGeneric(
                                        order = position,
                                        mealUID = lastMealID
                                    )
                                )
                            }
                        }
                        // Every item row, moved or not, is replaced with a new ItemRow. It carries
                        // the renumbered item, its previous selection flag and the nearest meal
                        // above it, which is null for rows before the first meal row.
                        val updatedById = updatedMeals.associateBy { it.uniqueID }
                        var currentMeal: Meal? = null
                        lazyPlanItems.forEachIndexed { idx, entry ->
                            if (entry is MealRow) {
                                currentMeal = entry.meal
                            } else if (entry is ItemRow) {
                                val updatedItem = updatedById[entry.data.mealItem.uniqueID]
                                var rowData = entry.data
                                if (updatedItem != null) {
                                    rowData = ItemRowData(updatedItem, rowData.isSelected)
                                }
                                lazyPlanItems[idx] = ItemRow(rowData, currentMeal)
                            }
                        }
                        // All renumbered items, not only the moved one, are passed to the
                        // controller's updateOrder.
                        reorderController.value.updateOrder(updatedMeals)
                        val sizeMessage = "reorder finish onOrderToUpdate size="
                        val size = updatedMeals.size
                        Log.d(
                            "PlanScreen",
                            sizeMessage + size
                        )
                    } else {
                        // An invalid final position returns the row to the index where the drag
                        // started.
                        isDraggingMealItem.value = false
                        PlanListUtils.moveItem(
                            currentIndex,
                            draggedItemStartIndex.intValue,
                            lazyPlanItems
                        )
                        val current = draggedItemStartIndex.intValue
                        Log.d("PlanScreen", "reorder finish revert to origin=$current")
                    }
                }

                // These resets run on every path, so the next drag starts with no start index and
                // the dragging flag off.
                draggedItemStartIndex.intValue = -1
                isDraggingMealItem.value = false
                Log.d("PlanScreen", "reorder finish clear dragging state")


                Unit
            }

            // Case 13 builds the meal card list, passing the display options, metric preferences,
            // two callbacks and the context to each card.
            13 -> {
                val lazy = o as LazyListScope
                val mealItems = capturedC as SnapshotStateList<*>
                val context = capturedB as Context
                // Keys and content types are computed per index from the same snapshot list the
                // count is taken from.
                val keyLambda = MealKeyLambda(16)
                val function = capturedF as Function2<*, *, *>
                val function1 = capturedN as Function1<*, *>
                val displayOptions = capturedD as MealDisplayOptions
                val preferences =
                    capturedE as MetricPreferences
                lazy.items(
                    count = mealItems.size,
                    key = IndexedKeyLambda(24, keyLambda, mealItems),
                    contentType = ListItemTypeProvider(mealItems, 6),
                    itemContent = composableLambdaInstance(
                        2039820996,
                        true,
                        MealCardContent(
                            mealItems, displayOptions, preferences,
                            function, function1, context
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )


                Unit
            }

            // Case 14 places measured box children inside the placement scope passed as o.
            14 -> {
                val placementScope = o as Placeable.PlacementScope
                val placeables = capturedC as Array<Placeable?>
                var index = 0
                // Placeables and measurables are walked in lockstep by index, so the two must
                // share one order. The array must also hold no null, since the cast on the next
                // line throws on one.
                for (placeable in placeables) {
                    placeable as Placeable
                    // Each child gets the layout direction, the two integers held in the captured
                    // IntRef slots and the box alignment.
                    placementScope.placeInBox(
                        placeable,
                        (capturedD as List<Measurable>)[index],
                        (capturedE as MeasureScope).layoutDirection,
                        (capturedF as Ref.IntRef).element,
                        (capturedN as Ref.IntRef).element,
                        (capturedB as BoxMeasurePolicy).alignment
                    )

                    ++index
                }

                Unit
            }

            // Case 15 reacts to a new eat-calories text value.
            15 -> {
                val newEatCaloriesTextFieldValue = o as TextFieldValue
                val eatCaloriesTextFieldValue = capturedF as MutableState<TextFieldValue>
                val baseCaloriesTextFieldValue = capturedN as State<TextFieldValue>
                val calorieDeficitTextFieldValue = capturedC as State<TextFieldValue>
                val caloriesMaintenanceTextFieldValue =
                    capturedE as MutableState<TextFieldValue>
                val targetCaloriesTextFieldValue = capturedB as MutableState<TextFieldValue>
                val userCopy = capturedD as State<User>

                // The formatted value is written first and then read back from state, so the
                // calculation uses the formatted text rather than the raw input.
                eatCaloriesTextFieldValue.value = CalorieInputUtils.formatInput(newEatCaloriesTextFieldValue)
                // The base, eat and deficit texts and the user's diet goal produce both the
                // maintenance and the target field values, which replace the two fields on the
                // next lines.
                val calorieTargets = CalorieInputUtils.calculateTargets(
                    baseCaloriesTextFieldValue.value.text,
                    eatCaloriesTextFieldValue.value.text,
                    calorieDeficitTextFieldValue.value.text,
                    userCopy.value.diet.goal
                )
                caloriesMaintenanceTextFieldValue.value = calorieTargets.maintenanceValue
                targetCaloriesTextFieldValue.value = calorieTargets.targetValue


                Unit
            }

            // Case 16 delegates to setAutomaticAdjustment.
            16 -> setAutomaticAdjustment(o)
            else -> {
                // The fallback case builds the entries list from the captured UI state, passing
                // the callbacks, style and colors to every row.
                val lazy = o as LazyListScope
                val uiState = capturedC as EntriesUiState
                val keyLambda = ResultMapper(28)
                val entries = uiState.entries
                lazy.items(
                    count = entries.size,
                    key = DispatchFunction(13, keyLambda, entries),
                    contentType = ListItemTypeProvider(entries, 17),
                    itemContent = composableLambdaInstance(
                        2039820996,
                        true,
                        ItemContentLambda(
                            entries, uiState, capturedD as Function1<*, *>, capturedE as ItemStyle,
                            capturedF as ItemColors, capturedN as Function1<*, *>,
                            capturedB as Function1<*, *>,
                            4
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                // When isLoaded is false, a footer item follows the rows.
                if (!uiState.isLoaded) {
                    lazy.item(content = FooterSingletons.footerItem)
                }


                Unit
            }
        }
    }
}
