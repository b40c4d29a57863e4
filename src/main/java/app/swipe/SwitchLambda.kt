/*
 * Implements a single-argument function whose behaviour is chosen by caseIndex. Each constructor
 * fills caseIndex and four untyped captured slots, and invoke casts those slots back to the types
 * the selected branch expects before acting on arg. The branches cover several separate features:
 * analytics bundles, a capped set of stored preference values, drag and scroll animation frames,
 * lazy list building, planner and water switches, media picking, recipe editing and clipboard
 * copy. The slots are assigned only in the constructors, so a caseIndex paired with the wrong
 * captured values fails with a cast exception only when invoke runs, not when the object is built.
 */
package app.swipe

import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentManager

import app.analytics.SafeLogScope
import app.animation.DragAnimationScope
import app.banner.BannerCallback
import app.bookmarks.BookmarkItem
import app.bundles.BundleFactory
import app.collections.IndexList
import androidx.compose.runtime.internal.composableLambdaInstance
import app.contenttypes.ItemContentTypeFactory
import app.database.coroutines.DatabaseViewModel
import app.calorie.macros.DialogDismissAction
import app.reorder.DisposableEffectHandle
import app.format.PermissionChecker
import app.format.SnackbarType
import app.format.ToastController
import app.notifications4.UiExtensions
import app.notifications4.showAlertDialog
import app.notifications4.showToast
import app.gallery.PainterResources
import app.helpers.PreferenceKey
import app.helpers.PreferencesEditor
import app.lambdas.ConstantProvider
import app.lambdas.DelayedExerciseLaunch
import app.lambdas.DispatchingLambda
import app.lambdas.EnablePlannerAction
import app.lazylist.ListContentBuilder
import app.lazylist.StickyHeaderContent
import app.lazystate.ScrollableListState
import app.listkeys.ItemKeyFactory
import app.meal.ui2.ChartEventHandler
import app.media.MediaLauncher
import app.noteitems.NoteItemContent
import app.notes.ui.NotesMonthGroup
import app.permission.PermissionDelayTask
import app.permissions.PermissionCompat
import app.plan.coroutines.PlanViewModel
import app.plan2.ContentLambda
import app.plandates.PlanDateList
import app.planner.ItemRow
import app.planner.PlanRow
import app.plannerdialog.PlannerDialogAction
import androidx.compose.foundation.lazy.layout.PrefetchRequest
import app.prefkeys.PreferenceKeys
import app.recipe.editor.CreateRecipeUiState
import app.recipe.editor.EditWeightState
import app.recipe.editor.RecipeEvent
import app.recipe.editor.RecipeEventRetry
import app.recipe.editor.RecipeEventSubmit
import app.recipe.editor.preparedWeight
import app.scrolling.DeltaChecks
import app.scrolling.FlingOwner
import app.scrolling.ScrollConsumer
import app.scrolling.ScrollDispatcher
import app.scrolling.ScrollTarget
import app.sheet.NotificationPermissionBottomSheet
import app.snapping.StopCondition
import app.swipe.letters.cancel
import app.swipe.letters.placeableSize
import app.swipe.letters.placeablesCount
import app.swipe.letters.slotHandle
import app.swipe.letters.valueState
import app.swipe.letters.velocity
import storage.PreferencesProvider
import app.meal.StoreId
import app.support.NoteKeySelector
import app.ui.anim.ComposeSlotLambda
import app.water.WaterUIState

import com.facebook.appevents.CollectionConverter
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RecurrentExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.cancelationFlow.domain.FetchCurrentPlanUseCase.SubscriptionByPlayBilling

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Function object whose single invoke call runs one branch chosen by caseIndex. Most branches
 * return Unit; case 1 returns null, case 8 returns a disposable handle, and case 10 returns true.
 */
class SwitchLambda : (Any?) -> Any? {
    /**
     * Selects the branch in invoke. Values 0 through 16 have their own branches, and any other
     * value, including a negative one, falls through to the Offset drag-start branch.
     */
    val caseIndex: Int
    /**
     * The meaning and type of each captured slot depend on caseIndex. For example, captured1 is a
     * CoroutineScope in cases 0, 10 and 16 but a Ref.FloatRef in cases 3 and 4.
     */
    val captured1: Any?
    val captured2: Any?
    val captured3: Any?
    val captured4: Any?

    constructor(caseIndex: Int, context: Context, captured1: Any?, captured2: Any?, captured3: Any?) {
        // This constructor always puts the Context into captured4, so every branch that reads a
        // Context (0, 7, 9, 12, 15) must be built with it or with the generic constructor that
        // passes the Context fourth.
        this.caseIndex = caseIndex
        this.captured1 = captured1
        this.captured4 = context
        this.captured2 = captured2
        this.captured3 = captured3
    }

    /**
     * Fixed to case 16. The coroutine scope goes into captured1 and the toast text into captured4,
     * matching the casts in the clipboard branch.
     */
    constructor(clipboardManager: ClipboardManager, toastController: ToastController, copyToTheClipBoard: String, coroutineScope: CoroutineScope) {
        this.caseIndex = 16
        this.captured2 = clipboardManager
        this.captured3 = toastController
        this.captured4 = copyToTheClipBoard
        this.captured1 = coroutineScope
    }

    /**
     * Fixed to case 10, the swipe-to-dismiss branch. The scope goes into captured1 and the
     * exercise into captured2, which is the reverse of the parameter order.
     */
    constructor(recurrentExercise: RecurrentExercise, coroutineScope: CoroutineScope, composeParams: ComposeParams, show: MutableState<Boolean>) {
        this.caseIndex = 10
        this.captured2 = recurrentExercise
        this.captured1 = coroutineScope
        this.captured3 = composeParams
        this.captured4 = show
    }

    /**
     * Generic form that takes the case index last and stores the four values in order.
     */
    constructor(captured1: Any?, captured2: Any?, captured3: Any?, captured4: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
        this.captured4 = captured4
    }

    /**
     * Fixed to case 13, the prefetch measurement branch. The list state lands in captured4, where
     * that branch reads the orientation.
     */
    constructor(sizes: ArrayList<Int>?, prefetchedCount: Ref.IntRef, items: List<*>, index: Int, listState: ScrollableListState) {
        this.caseIndex = 13
        this.captured1 = sizes
        this.captured2 = prefetchedCount
        this.captured3 = items
        this.captured4 = listState
    }

    /**
     * Dispatches on caseIndex. Every branch re-casts the captured slots on each call, so nothing
     * is cached between invocations.
     */
    override fun invoke(arg: Any?): Any? {
        when (this.caseIndex) {
            0 -> {
                // Case 0: launches a coroutine that receives the shared object reference, the
                // tapped bookmark item, the toast controller and the context, then returns
                // immediately without waiting for it.
                val targetPhase = arg as BookmarkItem
                val coroutineScope = this.captured1 as CoroutineScope
                coroutineScope.launch(
                    block = ShowResponseSnackbarCoroutine(
                        this.captured2 as Ref.ObjectRef<*>,
                        targetPhase,
                        this.captured3 as ToastController,
                        this.captured4 as Context,
                        null
                    )
                )
                return Unit
            }

            1 -> {
                // Case 1 keeps preference sets of string values. It either moves an already-known
                // value under valuesKey or adds a new value while keeping a running count below
                // 30.
                val bannerCallback = this.captured1 as BannerCallback
                val value = this.captured2 as String
                val expectedKeyName = this.captured3 as String
                val valuesKey = this.captured4 as PreferenceKey
                val preferences = arg as PreferencesEditor
                // A missing LAST_VALUE_KEY reads as an empty string. When the incoming value
                // equals the last stored one, the count is left unchanged and the value may only
                // be re-filed under a different key.
                if ((CollectionConverter.getOrDefault(preferences, BannerCallback.LAST_VALUE_KEY, "") as String) == value) {
                    val existingKey = bannerCallback.findKey(preferences, value)
                    // Re-files only when findKey returns a key whose name differs from
                    // expectedKeyName. The value is removed through removeValue and added to the
                    // set under valuesKey, while the lock on bannerCallback serialises the
                    // read-modify-write of the set.
                    if (existingKey != null && existingKey.name != expectedKeyName) {
                        synchronized(bannerCallback) {
                            bannerCallback.removeValue(preferences, value)
                            val stored = CollectionConverter.getOrDefault(preferences, valuesKey, HashSet<Any?>()) as Collection<*>
                            val updated = HashSet<Any?>(stored)
                            updated.add(value)
                            preferences.putSet(valuesKey, updated)
                        }
                    }
                } else {
                    val countKey = BannerCallback.COUNT_KEY
                    // A missing count reads as 0. Eviction runs only when the stored count is
                    // exactly 29, so a count already at or above 30 skips it.
                    var count = CollectionConverter.getOrDefault(preferences, countKey, 0L) as Long
                    if (count + 1L == 30L) {
                        // Evicts the smallest value found across all stored sets
                        synchronized(bannerCallback) {
                            // The count is re-read inside the lock, so the decrement uses the
                            // value current when the lock is held rather than the one read before
                            // it.
                            val currentCount = CollectionConverter.getOrDefault(preferences, countKey, 0L) as Long
                            var oldestKeyName = ""
                            var oldestSet: Set<*> = HashSet<Any?>()
                            var oldestValue: String? = null
                            // Scans every set-valued preference and keeps the lexicographically
                            // smallest string by compareTo, along with its key name and set. For
                            // example, given {"b","d"} and {"a"}, the value "a" and its key are
                            // chosen. Ties keep the first one found.
                            for (entry in preferences.asMap().entries) {
                                if (entry.value is Set<*>) {
                                    val entrySet = entry.value as Set<*>
                                    for (candidate in entrySet as Set<String>) {
                                        if (oldestValue != null && oldestValue.compareTo(candidate) <= 0) {
                                            continue
                                        }
                                        oldestKeyName = (entry.key as PreferenceKey).name
                                        oldestValue = candidate
                                        oldestSet = entrySet
                                    }
                                }
                            }
                            val remaining = HashSet<Any?>(oldestSet)
                            remaining.remove(oldestValue)
                            // Writes the set back without the evicted value under a string-set key
                            // rebuilt from the recorded name. If no set-valued preference exists,
                            // the key name stays the empty string and the set stays empty.
                            preferences.putSet(PreferenceKeys.stringSetKey(oldestKeyName), remaining)
                            // Trace from a stored count of 29: eviction writes 28 here, then the
                            // new value is added and the final put writes 28 + 1 = 29. The stored
                            // count therefore settles at 29 instead of reaching 30.
                            count = currentCount - 1L
                            preferences.put(BannerCallback.COUNT_KEY, count)
                        }
                    }
                    // The set is copied into a new HashSet before adding, so the stored collection
                    // is replaced rather than mutated in place.
                    val stored = CollectionConverter.getOrDefault(preferences, valuesKey, HashSet<Any?>()) as Collection<*>
                    val updated = HashSet<Any?>(stored)
                    updated.add(value)
                    preferences.putSet(valuesKey, updated)
                    preferences.put(BannerCallback.COUNT_KEY, count + 1L)
                    preferences.put(BannerCallback.LAST_VALUE_KEY, value)
                }
                // Returns null rather than Unit. The caller only needs the preference edits
                // applied to the editor passed as arg.
                return null
            }

            2 -> {
                // Case 2 runs at the start of a meal-item reorder drag. It sets the dragging flag,
                // notifies the chart handler, and records where the dragged row started.
                val dragMealItem = arg as MealItem
                val lazyPlanItems = this.captured1 as PlanDateList
                val isDraggingMealItem = this.captured2 as MutableState<Boolean>
                val chartEventHandler = this.captured3 as MutableState<ChartEventHandler>
                val draggedItemStartIndex = this.captured4 as MutableIntState
                isDraggingMealItem.value = true
                Log.d("PlanScreen", "reorder start item=" + dragMealItem.uniqueID + " isDraggingMealItem=" + isDraggingMealItem.value)
                chartEventHandler.value.onReorderStart()
                // The index counts every row, not only item rows. For example, with rows [header,
                // item A, item B], dragging B yields 2. If no item row matches by uniqueID, the
                // loop ends and the index is -1.
                var index = 0
                val iterator = lazyPlanItems.listIterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1
                        break
                    }
                    val row = iterator.next() as PlanRow
                    if (row is ItemRow && row.item.mealItem.uniqueID == dragMealItem.uniqueID) {
                        break
                    }
                    index++
                }
                draggedItemStartIndex.intValue = index
                Log.d("PlanScreen", "reorder start index=" + draggedItemStartIndex.intValue)
                return Unit
            }

            3 -> {
                // Case 3 runs once per animation frame. It scrolls by the change in animated value
                // since the previous frame and stores the frame's velocity into the FloatRef in
                // captured3.
                val animationScope = arg as DragAnimationScope
                val currentValue = (animationScope.valueState.value as Number).toFloat()
                val previousValue = this.captured1 as Ref.FloatRef
                // Delta is measured against the last value seen, which the next line re-reads from
                // valueState after scrolling, so successive frames never double-count movement.
                val delta = currentValue - previousValue.element
                val consumed = (this.captured2 as ScrollConsumer).scrollBy(delta)
                previousValue.element = (animationScope.valueState.value as Number).toFloat()
                val velocity = (animationScope.velocity() as Number).toFloat()
                (this.captured3 as Ref.FloatRef).element = velocity
                // Cancels the animation once the scroll consumer leaves more than half a pixel
                // unconsumed. For example, a delta of 10 with 9 consumed leaves 1 > 0.5, so the
                // animation stops, typically at a scroll bound.
                if (Math.abs(delta - consumed) > 0.5f) {
                    animationScope.cancel()
                }
                this.captured4 as FlingOwner
                return Unit
            }

            4 -> {
                // Case 4 is the same per-frame scrolling pattern, but it goes through a dispatcher
                // and target and accepts a stop condition.
                val animationScope = arg as DragAnimationScope
                val previousValue = this.captured1 as Ref.FloatRef
                val delta = (animationScope.valueState.value as Number).toFloat() - previousValue.element
                // Negligible deltas are skipped entirely. The previous value is then not advanced,
                // so small changes accumulate into the next frame's delta.
                if (!DeltaChecks.isNegligible(delta)) {
                    val target = this.captured3 as ScrollTarget
                    // If the dispatcher leaves a non-negligible remainder, the animation is
                    // cancelled and the branch returns before the stop condition is checked or the
                    // previous value is advanced.
                    if (!DeltaChecks.isNegligible(delta - (this.captured2 as ScrollDispatcher).dispatchScroll(target, delta))) {
                        animationScope.cancel()
                        return Unit
                    }
                    // Adding delta keeps previousValue equal to the animated value just consumed.
                    // That value is then what the stop condition receives.
                    previousValue.element += delta
                }
                // Whatever the delta, the stop condition is asked on every frame with the current
                // accumulated position and can end the animation.
                if ((this.captured4 as StopCondition).invoke(previousValue.element) as Boolean) {
                    animationScope.cancel()
                }
                return Unit
            }

            5 -> {
                // Case 5 fills an analytics bundle with counts. A null steps or sleep map is
                // logged as 0 days, while the record lists are assumed non-null.
                val scope = arg as SafeLogScope
                val updatedRecords = this.captured3 as ArrayList<*>
                val insertedRecords = this.captured4 as ArrayList<*>
                val stepsByDay = this.captured1 as Map<*, *>?
                val size = if (stepsByDay != null) stepsByDay.size.toLong() else 0L
                val bundle = scope.bundle
                bundle.putLong("steps_days", size)
                val sleepByDay = this.captured2 as Map<*, *>?
                bundle.putLong("sleep_days", if (sleepByDay != null) sleepByDay.size.toLong() else 0L)
                bundle.putLong("records_updated", updatedRecords.size.toLong())
                bundle.putLong("records_inserted", insertedRecords.size.toLong())
                return Unit
            }

            6 -> {
                // Case 6 builds the notes lazy list: an optional daily-record item first, then,
                // for each month group, a sticky header followed by that group's notes.
                val listScope = arg as ListContentBuilder
                val groups = this.captured2 as List<*>
                val onNoteClick = this.captured4 as Function1<*, *>
                val dailyRecord = this.captured1 as DailyRecord?
                val audioCacheDir = this.captured3 as String

                if (dailyRecord != null) {
                    val dailyRecordID = dailyRecord.dailyRecordID
                    val recordContent = ContentLambda(dailyRecord, audioCacheDir, onNoteClick, 7)
                    // The daily record's ID is used as the item key for the top item. The item is
                    // emitted only when a record exists.
                    ListContentBuilder.itemWithDefaults(listScope, dailyRecordID, composableLambdaInstance(-1325326351, true, recordContent), 2)
                }
                for (element in groups) {
                    val group = element as NotesMonthGroup
                    val headerContent = composableLambdaInstance(1410463361, true, ComposeSlotLambda(group, 2))
                    // Registers the group header as a sticky header
                    var headerIndexes = listScope.headerIndexes
                    if (headerIndexes == null) {
                        headerIndexes = IndexList()
                        listScope.headerIndexes = headerIndexes
                    }
                    val intervals = listScope.intervals
                    // The header's position is taken as the current interval count before the
                    // header item is added. This makes it point at the interval the next item call
                    // creates; reading it after the call would point one past the header.
                    headerIndexes.add(intervals.size)
                    val headerIndex = intervals.size
                    listScope.item(null, null, composableLambdaInstance(-1588696110, true, StickyHeaderContent(headerContent, headerIndex)))
                    val notes = group.notes
                    val keySelector = NoteKeySelector(24)
                    val count = notes.size
                    val keyFactory = ItemKeyFactory(28, keySelector, notes)
                    val contentTypeFactory = ItemContentTypeFactory(notes, 10)
                    val itemContent = NoteItemContent(notes, audioCacheDir, onNoteClick, 5)
                    // Adds one interval covering all notes in the group, with key and content-type
                    // factories built over the same notes list as the content.
                    listScope.items(count, keyFactory, contentTypeFactory, composableLambdaInstance(802480018, true, itemContent))
                }
                return Unit
            }

            7 -> {
                // Case 7 handles the water-notification switch. Turning it off always disables
                // notifications, and turning it on enables them only when notifications are
                // allowed.
                val booleanValue = arg as Boolean
                val planViewModel = this.captured1 as PlanViewModel
                val context = this.captured4 as Context
                val waterState = this.captured3 as State<WaterUIState>
                if (!booleanValue) {
                    planViewModel.updateWaterState(waterState.value.copy(notificationsEnabled = false))
                } else if (!PermissionChecker(context).areNotificationsAllowed()) {
                    // When notifications are not allowed, the state is kept disabled and a
                    // permission bottom sheet is shown, tagged with the edit-water source. The
                    // sheet appears only if a fragment manager was captured.
                    planViewModel.updateWaterState(waterState.value.copy(notificationsEnabled = false))
                    val fragmentManager = this.captured2 as FragmentManager?
                    if (fragmentManager != null) {
                        val bundle = BundleFactory.create("args_source", "edit_water_bottom_sheet")
                        val notificationPermissionBottomSheet = NotificationPermissionBottomSheet()
                        notificationPermissionBottomSheet.setArguments(bundle)
                        notificationPermissionBottomSheet.show(fragmentManager, "NotificationPermissionBottomSheet")
                    }
                } else {
                    planViewModel.updateWaterState(waterState.value.copy(notificationsEnabled = true))
                }
                return Unit
            }

            8 -> {
                arg as DisposableEffectScope
                // Case 8 is a DisposableEffect body. It registers the captured key in the shared
                // mutable set on entry and returns a handle built from the set, key, key set and
                // state for disposal.
                val stateList = this.captured1 as MutableSet<Any?>
                val key = this.captured2
                stateList.add(key)
                val state = this.captured4 as MutableState<*>
                val keysSet = this.captured3 as Set<*>
                return DisposableEffectHandle(stateList, key, keysSet, state)
            }

            9 -> {
                // Case 9 handles the planner switch. Premium status is read from the shared menu
                // view model's switched data, not from the captured user, and several `!!` reads
                // throw if those view-model or fragment references are null.
                val booleanValue = arg as Boolean
                val composeParams = this.captured1 as ComposeParams
                val context = this.captured4 as Context
                val user = this.captured2 as User
                val showSwitchPlannerDialobClicked = this.captured3 as MutableState<Boolean>
                val menuSharedViewModel = composeParams.menuSharedViewModel!!
                val currentUser = menuSharedViewModel.switchedData.value!!
                // Non-premium users get the paywall whichever way the switch was flipped, and no
                // planner setting changes.
                if (!(currentUser as User).isPremium) {
                    val groupDietDialobFragment = composeParams.fragment!!
                    UiExtensions.openPaywall(groupDietDialobFragment, null, null, "SWITCH_AUTOMATED_PLAN", 7)
                } else if (booleanValue) {
                    val fragment = composeParams.fragment!!
                    val title = context.getString(2132088396)
                    val message = context.getString(2132088398)
                    val positiveText = context.getString(2132082756)
                    val negativeText = context.getString(2132083256)
                    // Enabling shows a confirmation dialog. Both buttons are EnablePlannerAction
                    // bound to the same user and state, distinguished only by the trailing 0 or 1.
                    val onFirstAction = EnablePlannerAction(user, composeParams, showSwitchPlannerDialobClicked, 0)
                    val onSecondAction = EnablePlannerAction(user, composeParams, showSwitchPlannerDialobClicked, 1)
                    showAlertDialog(
                        fragment, AlertDialobOject(
                            title,
                            message,
                            0,
                            positiveText,
                            negativeText,
                            null,
                            null,
                            onFirstAction,
                            onSecondAction,
                            null,
                            null,
                            false,
                            false,
                            false,
                            null,
                            null,
                            false,
                            128612,
                            null
                        ), false, 6
                    )
                } else {
                    val fragment = composeParams.fragment!!
                    val title = context.getString(2132088389)
                    val message = context.getString(2132088390)
                    val positiveText = context.getString(2132088875)
                    val negativeText = context.getString(2132085818)
                    // Disabling shows a dialog with its own actions and dismiss handler. The steps
                    // after it run right away, independent of which button is later pressed.
                    val onFirstAction = ConstantProvider(1)
                    val onSecondAction = PlannerDialogAction(composeParams, 15)
                    val onDismiss = DialogDismissAction(23)
                    showAlertDialog(
                        fragment, AlertDialobOject(
                            title,
                            message,
                            0,
                            positiveText,
                            negativeText,
                            null,
                            null,
                            onFirstAction,
                            onSecondAction,
                            null,
                            null,
                            false,
                            false,
                            false,
                            onDismiss,
                            null,
                            false,
                            108132,
                            null
                        ), false, 6
                    )
                    // Marks the planner off on the user's diet and sends a single "planificador"
                    // false entry to the plan view model. The dialog-clicked flag is reset first.
                    user.diet.isPlannerOn = false
                    val switches = hashMapOf("planificador" to false)
                    println("check state $booleanValue date $switches")
                    showSwitchPlannerDialobClicked.value = false
                    composeParams.planViewModel!!.updatePlannerSettings(switches, user)
                }
                return Unit
            }

            10 -> {
                // Case 10 confirms a swipe-to-dismiss change. Only an end-to-start swipe launches
                // the delayed exercise coroutine with the params, exercise and show flag.
                val swipeValue = arg as SwipeToDismissBoxValue
                val recurrentExercise = this.captured2 as RecurrentExercise
                val scope = this.captured1 as CoroutineScope
                val composeParams = this.captured3 as ComposeParams
                val show = this.captured4 as MutableState<Boolean>
                if (swipeValue == SwipeToDismissBoxValue.EndToStart) {
                    println("recurrentExercise " + recurrentExercise.uniqueID)
                    println("recurrentExercise " + recurrentExercise.averageCalories)
                    scope.launch(block = DelayedExerciseLaunch(composeParams, recurrentExercise, show))
                }
                // Returns true for every target value, so the swipe box accepts each state change,
                // including start-to-end and settled.
                return true
            }

            11 -> {
                // Case 11 applies an updated user from weight settings. It hides the settings,
                // clears the pending update event by posting null, and refreshes both the user
                // copy and the goal weight shown in the selected unit.
                val userUpdated = arg as User
                val composeParams = this.captured1 as ComposeParams
                val isWeightSettingsVisible = this.captured2 as MutableState<Boolean>
                val userCopy = this.captured3 as MutableState<User>
                val goalWeightWithSelectedMetric = this.captured4 as MutableDoubleState
                isWeightSettingsVisible.value = false
                composeParams.configurationPlanViewModel!!.userUpdatedEvent.postValue(null)
                userCopy.value = userUpdated
                goalWeightWithSelectedMetric.doubleValue = userUpdated.getTargetWeightWithMetricSelected()
                return Unit
            }

            12 -> {
                // Case 12 handles the media-pick switch. True shows a toast when a fragment exists
                // and then dispatches the two media launchers. False checks storage permission and
                // shows one of two dialogs.
                val booleanValue = arg as Boolean
                val composeParams = this.captured1 as ComposeParams
                val context = this.captured4 as Context
                val pickMedia = this.captured2 as MediaLauncher
                val responseImageGallery = this.captured3 as MediaLauncher
                if (booleanValue) {
                    val fragment = composeParams.fragment
                    if (fragment != null) {
                        val message = context.getString(2132086516)
                        showToast(fragment, message)
                    }
                    PainterResources.dispatch(pickMedia, responseImageGallery)
                } else {
                    val groupDietDialobFragment2 = composeParams.fragment!!
                    val activity = groupDietDialobFragment2.requireActivity()
                    // The `!!` here only requires the permissions manager to be non-null. The
                    // permission check itself goes through PermissionCompat with the storage
                    // permission from PermissionChecker.
                    composeParams.permissionsManager!!
                    // Without the storage permission, the dialog's second action is a
                    // DispatchingLambda bound to the context and params. With the permission, both
                    // actions are constant providers, and the dialog is shown only if a fragment
                    // is present.
                    if (!PermissionCompat.hasPermission(activity, PermissionChecker.getStoragePermission())) {
                        val dialogFragment = composeParams.fragment
                        val title = context.getString(2132088893)
                        val message = context.getString(2132088305)
                        val positiveText = context.getString(2132084805)
                        val negativeText = context.getString(2132084181)
                        val onFirstAction = ConstantProvider(5)
                        val onSecondAction = DispatchingLambda(4, context, composeParams)
                        showAlertDialog(
                            dialogFragment, AlertDialobOject(
                                title,
                                message,
                                0,
                                positiveText,
                                negativeText,
                                null, null,
                                onFirstAction,
                                onSecondAction,
                                null, null,
                                false, false, false, null, null, false,
                                128612, null
                            ), false, 6
                        )
                    } else {
                        val fragment2 = composeParams.fragment
                        if (fragment2 != null) {
                            val title = context.getString(2132086511)
                            val message = context.getString(2132086513)
                            val positiveText = context.getString(2132082756)
                            val negativeText = context.getString(2132084181)
                            val onFirstAction = ConstantProvider(6)
                            val onSecondAction = ConstantProvider(7)
                            showAlertDialog(
                                fragment2, AlertDialobOject(
                                    title,
                                    message,
                                    0,
                                    positiveText,
                                    negativeText,
                                    null,
                                    null,
                                    onFirstAction,
                                    onSecondAction,
                                    null,
                                    null,
                                    true,
                                    false,
                                    false,
                                    null,
                                    null,
                                    false,
                                    128612,
                                    null
                                ), false, 6
                            )
                        }
                    }
                }
                return Unit
            }

            13 -> {
                // Case 13 runs after a list item is prefetched. It records the item's total
                // main-axis size and advances the prefetched counter.
                val prefetchRequest = arg as PrefetchRequest
                val slotHandle = prefetchRequest.slotHandle
                // A request without a slot handle contributes zero placeables, so its recorded
                // size is 0.
                val placeablesCount = slotHandle?.placeablesCount() ?: 0
                // Sums the main-axis sizes of the precomposed placeables (sizes are packed width/height)
                var totalSize = 0
                var index = 0
                while (index < placeablesCount) {
                    // Vertical lists take the low 32 bits of each packed size and horizontal lists
                    // take the high 32 bits. For example, a placeable packed from width 100 and
                    // height 40 adds 40 when vertical and 100 when horizontal.
                    val size: Long = if ((this.captured4 as ScrollableListState).orientation == Orientation.Vertical) {
                        (prefetchRequest.slotHandle?.placeableSize(index) ?: 0L) and 0xffffffffL
                    } else {
                        (prefetchRequest.slotHandle?.placeableSize(index) ?: 0L) shr 32
                    }
                    totalSize += size.toInt()
                    index++
                }
                val sizes = this.captured1 as ArrayList<Int>?
                sizes?.add(totalSize)
                val prefetchedCount = this.captured2 as Ref.IntRef
                // The counter stops once it equals the number of items, so repeated prefetch
                // callbacks never push it past the list size.
                if (prefetchedCount.element != (this.captured3 as List<*>).size) {
                    prefetchedCount.element++
                }
                return Unit
            }

            14 -> {
                // Case 14 fills a billing analytics bundle. Flags are written as 1 or 0 ints, and
                // hasProductBilling is 1 only when a subscription exists and its productBilling is
                // non-null.
                val bundle = arg as Bundle
                val productsBillingClient = this.captured2 as List<ProductBillingClient>
                val productIds = this.captured3 as ArrayList<String>
                bundle.putString("currentBillingId", this.captured1 as String?)
                bundle.putInt("productsCount", productsBillingClient.size)
                bundle.putInt("productIdsCount", productIds.size)
                val activeSubscriptionData = this.captured4 as SubscriptionByPlayBilling?
                bundle.putInt("hasSubscription", if (activeSubscriptionData != null) 1 else 0)
                bundle.putInt("hasProductBilling", if ((if (activeSubscriptionData != null) activeSubscriptionData.productBilling else null) != null) 1 else 0)
                // Flags whether any billing product's storeID matches the family-plan store ID.
                val hasPriveRiaProduct = productsBillingClient.any { it.storeID == StoreId.STORE_ID_FAMILY_PLAN.id }
                bundle.putInt("hasPriveRiaProduct", if (hasPriveRiaProduct) 1 else 0)
                // Logs at most the first five product IDs. Missing positions are written as null;
                // for example, two IDs fill productId1 and productId2 and leave productId3 to
                // productId5 null.
                bundle.putString("productId1", productIds.getOrNull(0))
                bundle.putString("productId2", productIds.getOrNull(1))
                bundle.putString("productId3", productIds.getOrNull(2))
                bundle.putString("productId4", productIds.getOrNull(3))
                bundle.putString("productId5", productIds.getOrNull(4))
                return Unit
            }

            15 -> {
                // Case 15 handles recipe-edit events. A retry resets the UI state and edit-weight
                // state, a submit applies the prepared weight, and any other event type throws
                // NoWhenBranchMatchedException.
                val event = arg as RecipeEvent
                val databaseViewModel = this.captured1 as DatabaseViewModel
                val context = this.captured4 as Context
                val state = this.captured2 as State<CreateRecipeUiState>
                val user = this.captured3 as MutableState<User?>
                val isRetry = event is RecipeEventRetry
                val uiStateFlow = databaseViewModel.uiState
                if (isRetry) {
                    databaseViewModel.setUiState(
                        CreateRecipeUiState.copyWithDefaults(
                            uiStateFlow.value as CreateRecipeUiState, false, false, false, false, null, null, null, null, null,
                            null, null, null, null, false, null, false, 0, false, 0, null, null, null,
                            null, null, EditWeightState.reset(state.value.editWeightState), -1, 31
                        )
                    )
                } else {
                    if (event !is RecipeEventSubmit) {
                        throw NoWhenBranchMatchedException()
                    }
                    val message = context.getString(2132086913)
                    // The positive toast is shown before the user check. If the user is null, the
                    // toast still appears but no state is updated.
                    databaseViewModel.toastController.show(message, SnackbarType.POSITIVE)
                    // Copies the current recipe with only the prepared weight taken from the
                    // submit event, leaving the other fields to their defaults in the copy.
                    val editedRecipe = Recipe.`copy$default`(
                        state.value.recipe, 0, null, null, null, null, false,
                        0, null, null, null, false, false, null, null, null, null,
                        0.0, null, null, null, null, null, false, null, null, null,
                        1, null, 0, 0, null, null, null, false, null, null,
                        0.0, null, null, null, null, false, null, null, null, null,
                        null, null, null, event.preparedWeight, -67108865, 131071, null
                    )
                    val currentUser = user.value ?: return Unit
                    editedRecipe.generateNumberForMainPortion(currentUser.isImperialMassVolume)
                    val analyticsLogger = databaseViewModel.analyticsLogger
                    // The analytics event is logged inside try/catch, so a tracker failure is
                    // printed and does not stop the state update below.
                    try {
                        Log.d("LogEvent", " ======= createRecipeEditPreparedWeight ==========")
                        analyticsLogger.tracker().logEvent(Bundle(), "createRecipeEditPreparedWeight")
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                    val currentState = uiStateFlow.value as CreateRecipeUiState
                    // The user is read again after logging. A null at this point also returns
                    // without touching the UI state.
                    val latestUser = user.value ?: return Unit
                    // Stores the edited recipe and the main-portion number computed for the latest
                    // user's imperial or metric setting, and resets the edit-weight state.
                    databaseViewModel.setUiState(
                        CreateRecipeUiState.copyWithDefaults(
                            currentState, false, false, false, false, null, null, null, null,
                            editedRecipe.generateNumberForMainPortion(latestUser.isImperialMassVolume),
                            null, null, null, null, false, null, false, 0, false, 0, null,
                            null, editedRecipe, null, null, EditWeightState.reset(state.value.editWeightState), -1048577, 27
                        )
                    )
                }
                return Unit
            }

            16 -> {
                // Case 16 copies arg to the clipboard and shows the captured confirmation text as
                // a positive toast.
                val textToCopy = arg as String
                val clipboardManager = this.captured2 as ClipboardManager
                val toastController = this.captured3 as ToastController
                val copyToTheClipBoard = this.captured4 as String
                val coroutineScope = this.captured1 as CoroutineScope
                clipboardManager.setText(AnnotatedString(textToCopy))
                toastController.show(copyToTheClipBoard, SnackbarType.POSITIVE)
                DraletoApplication.appContext
                val context = DraletoApplication.appContext
                val preferences = PreferencesProvider.getPreferences(context)
                Gson()
                // PermissionDelayTask is launched only when the boolean preference
                // IS_PHONE_VIBRATION_ENABLED is true, which is also its value when the key is
                // unset.
                if (preferences.getBoolean("IS_PHONE_VIBRATION_ENABLED", true)) {
                    coroutineScope.launch(block = PermissionDelayTask(context))
                }
                return Unit
            }

            else -> {
                arg as Offset
                // Any other caseIndex handles an Offset drag start. It raises the flag and sets
                // both the drag offset and the resting offset to the current offset value, so the
                // drag starts from where the item rests.
                val flag = this.captured1 as MutableState<Boolean>
                val offset = this.captured2 as State<Float>
                val dragOffsetX = this.captured3 as MutableFloatState
                val restingOffsetX = this.captured4 as MutableFloatState
                flag.value = true
                dragOffsetX.floatValue = offset.value
                restingOffsetX.floatValue = offset.value
                return Unit
            }
        }
    }
}
