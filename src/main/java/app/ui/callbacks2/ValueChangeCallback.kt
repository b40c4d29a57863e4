/*
 * Packs seven unrelated callbacks into one Function1 class: each branch of invoke reads the nine
 * generic constructor slots back under a different meaning, chosen by stateIndex. Each secondary
 * constructor fixes stateIndex and decides which argument goes into which slot, so the slot names
 * mostly do not describe their contents. Branches 1 and 2 have no secondary constructor and can
 * only be reached through the primary one. The branches cover removing a family member, date
 * picker and chat list items, one recomposer frame pass, the fat percentage and base calories text
 * fields, a progress share view and a user update.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import android.content.Context
import android.os.Bundle
import android.os.Trace
import android.util.Log
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.internal.CalendarDate
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.material3.internal.CalendarMonth
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import assistant.ChatController
import app.progress.chart.ProgressTrackerViewModel as BodyMeasuresViewModel
import zalretec.ZalreTecUIState as BodyMeasuresUiState
import chat.ChatActions
import app.chat.items.ChatUiState
import chatui.MessageItemContent
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.PriveRiaUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import datepicker.MonthItemContent
import priveria.PriveRiaViewModel
import priveria.RemoveFamilyMemberTask
import home.HomeViewModel
import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lambdas.TrackedComposableLambda
import lists.ContentTypeProvider
import messages.IndexedKeyProvider
import messages.MessageKeyProvider
import plan.CaloriesFieldsCalculator
import plan.PlanDisplayUtils
import progress.ProgressShareContent
import runtime.RecomposeLoopState
import app.permission.ScreenColors as AppColors

/**
 * Nine untyped slots plus a selector. Nothing checks that the slot contents match stateIndex; a
 * mismatch surfaces only as a ClassCastException inside invoke, because each branch casts its
 * slots directly.
 */
class ValueChangeCallback(
    val recomposerRef: Any?,
    val composeParams: Any?,
    val speedValueState: Any?,
    val userCopyState: Any?,
    val speedValueAndColorState: Any?,
    val sharedPrefsState: Any?,
    val context: Any?,
    val coroutineScope: Any?,
    val visibilityState: Any?,
    val stateIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Builds the chat list callback. Its stateIndex of 7 matches no explicit branch, so invoke
     * handles it in the else branch. Density goes into the context slot, state into
     * coroutineScope, the controller into sharedPrefsState and the fragment into visibilityState.
     */
    constructor(
        userCopyState: MutableState<*>,
        messageHeightsPx: SnapshotStateMap<*, *>,
        switchLambda: ChatActions,
        backstackPusher: ChatController,
        recomposerRefValue: Ref.ObjectRef<Any?>,
        density: Density,
        state: State<*>,
        fragment: Fragment,
        speedValueAndColor: MutableState<*>
    ) : this(
        recomposerRef = recomposerRefValue,
        composeParams = messageHeightsPx,
        speedValueState = switchLambda,
        userCopyState = userCopyState,
        speedValueAndColorState = speedValueAndColor,
        sharedPrefsState = backstackPusher,
        context = density,
        coroutineScope = state,
        visibilityState = fragment,
        stateIndex = 7
    )

    /**
     * Builds the user update callback (stateIndex 6), which invoke forwards to applyUserUpdate.
     * The colors object goes into recomposerRef, targetCalories into coroutineScope,
     * isCalorieBottomVisible into sharedPrefsState and forceTargetCaloriesAnimation into
     * visibilityState.
     */
    constructor(
        colors: AppColors,
        context: Context,
        composeParams: ComposeParams,
        userCopy: MutableState<*>,
        speedValueRemember: MutableFloatState,
        speedValueAndColor: MutableState<*>,
        targetCalories: MutableFloatState,
        isCalorieBottomVisible: MutableState<*>,
        forceTargetCaloriesAnimation: MutableState<*>
    ) : this(
        recomposerRef = colors,
        composeParams = composeParams,
        speedValueState = speedValueRemember,
        userCopyState = userCopy,
        speedValueAndColorState = speedValueAndColor,
        sharedPrefsState = isCalorieBottomVisible,
        context = context,
        coroutineScope = targetCalories,
        visibilityState = forceTargetCaloriesAnimation,
        stateIndex = 6
    )

    /**
     * Builds the base calories field callback (stateIndex 5). The user state is stored in
     * recomposerRef, maintenance and target calories in composeParams and speedValueState, the
     * daily record in coroutineScope and the summary in visibilityState.
     */
    constructor(
        context: Context,
        baseCaloriesTextFieldValue: MutableState<*>,
        eatInCaloriesTextFieldValue: MutableState<*>,
        calorieDeficitTextFieldValue: MutableState<*>,
        user: MutableState<*>,
        caloriesMaintenanceTextFieldValue: MutableState<*>,
        targetCaloriesTextFieldValue: MutableState<*>,
        currentDailyRecordLiveData: MutableState<*>,
        dailySummary: MutableState<*>
    ) : this(
        recomposerRef = user,
        composeParams = caloriesMaintenanceTextFieldValue,
        speedValueState = targetCaloriesTextFieldValue,
        userCopyState = baseCaloriesTextFieldValue,
        speedValueAndColorState = eatInCaloriesTextFieldValue,
        sharedPrefsState = calorieDeficitTextFieldValue,
        context = context,
        coroutineScope = currentDailyRecordLiveData,
        visibilityState = dailySummary,
        stateIndex = 5
    )

    /**
     * Builds the share view factory (stateIndex 4). The result ref goes into recomposerRef and the
     * graphics layer into composeParams; the previous weight and previous value are stored in
     * coroutineScope and visibilityState.
     */
    constructor(
        context: Context,
        graphicsLayer: GraphicsLayer,
        weight: WeightImmutable,
        zalreTec: ZalreTecImmutable,
        previousWeight: WeightImmutable,
        previousZalreTec: ZalreTecImmutable,
        contentState: MutableState<*>,
        optionsState: MutableState<*>,
        resultRef: Ref.ObjectRef<Any?>
    ) : this(
        recomposerRef = resultRef,
        composeParams = graphicsLayer,
        speedValueState = weight,
        userCopyState = contentState,
        speedValueAndColorState = optionsState,
        sharedPrefsState = zalreTec,
        context = context,
        coroutineScope = previousWeight,
        visibilityState = previousZalreTec,
        stateIndex = 4
    )

    /**
     * Builds the fat percentage field callback (stateIndex 3). uiState is nullable here, but
     * branch 3 dereferences it with !! whenever the field is focused and a view model is present.
     */
    constructor(
        viewModelRef: Ref.ObjectRef<Any?>,
        uiState: MutableState<*>?,
        ignoreStaleOnValueChangeAfterFocus: MutableState<*>,
        valueBeforeFocus: MutableState<*>,
        isFatFieldFocused: MutableState<*>,
        healthConnectNoDataState: MutableState<*>,
        isAutocalculateEnabled: MutableState<*>,
        fatPercentageTextPrev: MutableState<*>,
        isFatPercentageByHealthConnectEnabled: MutableState<*>
    ) : this(
        recomposerRef = viewModelRef,
        composeParams = isFatFieldFocused,
        speedValueState = healthConnectNoDataState,
        userCopyState = uiState,
        speedValueAndColorState = ignoreStaleOnValueChangeAfterFocus,
        sharedPrefsState = valueBeforeFocus,
        context = isAutocalculateEnabled,
        coroutineScope = fatPercentageTextPrev,
        visibilityState = isFatPercentageByHealthConnectEnabled,
        stateIndex = 3
    )

    /**
     * Builds the family member removal callback (stateIndex 0). The view model refs are
     * Ref.ObjectRef holders, so branch 0 reads whatever element they hold at call time, not at
     * construction time.
     */
    constructor(
        priveRiaViewModelRef: Ref.ObjectRef<Any?>,
        homeViewModelRef: Ref.ObjectRef<Any?>,
        priveRiaUiState: MutableState<*>?,
        selectedMember: MutableState<*>,
        pendingActionRef: Ref.ObjectRef<Any?>,
        context: Context,
        coroutineScope: CoroutineScope,
        sharedPreferencesDraleto: MutableState<*>,
        fragment: Fragment
    ) : this(
        recomposerRef = priveRiaViewModelRef,
        composeParams = homeViewModelRef,
        speedValueState = pendingActionRef,
        userCopyState = priveRiaUiState,
        speedValueAndColorState = selectedMember,
        sharedPrefsState = sharedPreferencesDraleto,
        context = context,
        coroutineScope = coroutineScope,
        visibilityState = fragment,
        stateIndex = 0
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (stateIndex) {
            0 -> {
                // The cast only asserts the argument type; the member actually removed is read
                // from selectedMember further down, not from p1.
                p1 as PriveRiaMember
                val priveRiaViewModelRef = recomposerRef as Ref.ObjectRef<*>
                val homeViewModelRef = composeParams as Ref.ObjectRef<*>
                val selectedMember = speedValueAndColorState as MutableState<*>
                val pendingActionRef = speedValueState as Ref.ObjectRef<*>
                val context = this.context as Context
                val scope = coroutineScope as CoroutineScope
                val sharedPrefs = sharedPrefsState as MutableState<*>
                (priveRiaViewModelRef.element as PriveRiaViewModel?)?.setLoading(true)
                val homeViewModel = homeViewModelRef.element as HomeViewModel?
                if (homeViewModel != null) {
                    val analytics = homeViewModel.analyticsManager
                    if (analytics != null) {
                        // The plan id comes from the current UI state and is null when either the
                        // state or its plan is missing.
                        val priveRiaUiState = userCopyState as MutableState<*>?
                        val planId: Int? = (priveRiaUiState?.value as PriveRiaUIState?)?.priveRia?.id
                        try {
                            Log.d("LogEvent", " ======= familyMemberLeave ==========")
                            val bundle = Bundle()
                            // A null planId makes !! throw here. The catch below swallows it, so
                            // the analytics event is skipped but the removal still runs.
                            bundle.putInt("priveRiaId", planId!!)
                            analytics.getEventLogger().logEvent(bundle, "familyMemberLeave")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                (priveRiaViewModelRef.element as PriveRiaViewModel?)?.let { vm ->
                    val memberId: Int? = (selectedMember.value as PriveRiaMember?)?.id
                    val fragment = visibilityState as Fragment
                    // The continuation receives the pending-action ref, context, scope, view model
                    // ref, selected member, shared prefs state and fragment, so that work after
                    // removal can use them.
                    val onFinished = RemoveMemberContinuation(
                        pendingActionRef,
                        context,
                        scope,
                        priveRiaViewModelRef,
                        selectedMember,
                        sharedPrefs,
                        fragment
                    )
                    // Runs on the IO dispatcher inside viewModelScope, so it is cancelled together
                    // with the view model. memberId is passed as is, even when no member is
                    // selected.
                    vm.viewModelScope.launch(
                        Dispatchers.IO,
                        block = RemoveFamilyMemberTask(vm, memberId, onFinished, null)
                    )
                }

                return Unit
            }

            1 -> {
                val lazy = p1 as LazyListScope
                // The range is inclusive at both ends: for example 2000..2002 gives (2002 - 2000 +
                // 1) * 12 = 36 month items.
                val yearRange = recomposerRef as IntRange
                // Twelve months for every year in the range
                val count = (yearRange.last - yearRange.first + 1) * 12
                val calendarModel = speedValueAndColorState as CalendarModel
                val colors = visibilityState as DatePickerColors
                val firstMonth = composeParams as CalendarMonth
                val today = speedValueState as CalendarDate
                val onDateSelectionChange = userCopyState as Function1<*, *>
                val selectedDateMillis = sharedPrefsState as Long?
                val dateFormatter = context as DatePickerFormatter
                val selectableDates = coroutineScope as SelectableDates
                // One MonthItemContent is built per invocation and shared by every item; it
                // receives the first month, today, the selection callback, calendar model,
                // selected millis, formatter, selectable dates and colors.
                val monthContent = MonthItemContent(
                    firstMonth,
                    today,
                    onDateSelectionChange,
                    calendarModel,
                    selectedDateMillis,
                    dateFormatter,
                    selectableDates,
                    colors
                )
                // Items are added by count only, with no key or content type, so the list relies
                // on item position alone.
                lazy.items(count, itemContent = TrackedComposableLambda(monthContent, true, 72599078))
                return Unit
            }

            2 -> {
                // Runs one frame of recomposition for the given Recomposer. All work lists arrive
                // through the slots and are reused across calls, so every exit path must leave
                // them cleared.
                val recomposer = recomposerRef as Recomposer
                val modifiedValues = composeParams as MutableScatterSet<Any>
                val alreadyComposed = speedValueState as MutableScatterSet<ControlledComposition>
                val toRecompose = userCopyState as MutableList<ControlledComposition>
                val toInsert = speedValueAndColorState as MutableList<MovableContentStateReference>
                val toLateApply = sharedPrefsState as MutableScatterSet<ControlledComposition>
                val toApply = context as MutableList<ControlledComposition>
                val toComplete = coroutineScope as MutableScatterSet<ControlledComposition>
                // A Set view used only for observesAnyOf below, while modifiedValues is the
                // scatter set that performRecompose fills.
                val modifiedValuesSet = visibilityState as Set<Any>
                val frameTime = p1 as Long
                // Only the check runs under stateLock; the frame is sent after the lock is
                // released.
                val hasFrameWork = synchronized(recomposer.stateLock) { recomposer.hasBroadcastFrameClockAwaitersLocked }
                if (hasFrameWork) {
                    Trace.beginSection("Recomposer:animation")
                    try {
                        // Hand the frame time to clock awaiters, then flush pending global snapshot changes
                        recomposer.broadcastFrameClock.sendFrame(frameTime)
                        Snapshot.sendApplyNotifications()
                    } finally {
                        Trace.endSection()
                    }
                }

                Trace.beginSection("Recomposer:recompose")
                try {
                    // Recording snapshot modifications first turns pending state writes into
                    // composition invalidations, so the drain below sees them.
                    recomposer.recordComposerModifications()
                    synchronized(recomposer.stateLock) {
                        // Copying and clearing happen under the same lock, so an invalidation
                        // added concurrently is either copied or left for the next frame, never
                        // lost.
                        recomposer.compositionInvalidations.forEach { toRecompose.add(it) }
                        recomposer.compositionInvalidations.clear()
                    }
                    // Leftovers from an earlier frame are dropped before this frame starts
                    // collecting.
                    modifiedValues.clear()
                    alreadyComposed.clear()

                    // Each pass recomposes the queued compositions, then queues any others
                    // affected by what changed. Movable content is inserted only once nothing is
                    // left to recompose.
                    while (toRecompose.isNotEmpty() || toInsert.isNotEmpty()) {
                        try {
                            for (index in toRecompose.indices) {
                                val composition = toRecompose[index]
                                // A null result means the composition produced no changes to
                                // apply.
                                val recomposed = recomposer.performRecompose(composition, modifiedValues)
                                if (recomposed != null) {
                                    toApply.add(recomposed)
                                }
                                // Marking the composition as composed keeps the follow-up scan
                                // from queueing it again within this frame.
                                alreadyComposed.add(composition)
                            }
                        } catch (e: Throwable) {
                            // Any failure reports the error, resets every work list and abandons
                            // the frame, so no changes from this frame are applied.
                            recomposer.processCompositionError(e, null)
                            RecomposeLoopState.clearRecompositionState(
                                recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete,
                                modifiedValues, alreadyComposed
                            )
                            return Unit
                        } finally {
                            // The list is cleared on success too, because the scan below refills
                            // it for the next pass.
                            toRecompose.clear()
                        }

                        // Compositions observing values changed by this pass must be composed in the same frame
                        if (modifiedValues.isNotEmpty() || recomposer.compositionInvalidations.isNotEmpty()) {
                            synchronized(recomposer.stateLock) {
                                // Every known composition is checked while the lock is held, so
                                // the list cannot change during the scan.
                                val known = recomposer.knownCompositionsLocked()
                                for (index in known.indices) {
                                    val composition = known[index]
                                    if (!alreadyComposed.contains(composition) &&
                                        composition.observesAnyOf(modifiedValuesSet)
                                    ) {
                                        toRecompose.add(composition)
                                    }
                                }
                                // Pending invalidations move into toRecompose unless the
                                // composition was already composed or already queued. Those left
                                // behind stay in compositionInvalidations for a later frame.
                                recomposer.compositionInvalidations.removeIf { composition ->
                                    if (!alreadyComposed.contains(composition) && !toRecompose.contains(composition)) {
                                        toRecompose.add(composition)
                                        true
                                    } else {
                                        false
                                    }
                                }
                            }
                        }

                        if (toRecompose.isEmpty()) {
                            try {
                                // Insertion can itself produce more movable content, so
                                // fillToInsert is called again after each round until nothing
                                // remains.
                                RecomposeLoopState.fillToInsert(toInsert, recomposer)
                                while (toInsert.isNotEmpty()) {
                                    // Compositions that received inserted content need late
                                    // changes applied, so they are gathered separately from
                                    // toApply.
                                    toLateApply += recomposer.performInsertValues(toInsert, modifiedValues)
                                    RecomposeLoopState.fillToInsert(toInsert, recomposer)
                                }
                            } catch (e: Throwable) {
                                recomposer.processCompositionError(e, null)
                                RecomposeLoopState.clearRecompositionState(
                                    recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete,
                                    modifiedValues, alreadyComposed
                                )
                                return Unit
                            }
                        }
                    }

                    // Applying runs without read observation, so state read while applying changes
                    // is not recorded as a dependency of anything.
                    Snapshot.withoutReadObservation {
                        if (toApply.isNotEmpty()) {
                            try {
                                for (index in toApply.indices) {
                                    // Every composition is recorded in toComplete before any of
                                    // them applies, so changesApplied later reaches all of them.
                                    toComplete.add(toApply[index])
                                }
                                for (index in toApply.indices) {
                                    // Order across the three blocks is fixed: applyChanges for
                                    // recomposed compositions, then applyLateChanges for inserted
                                    // content, then changesApplied for everything in toComplete.
                                    toApply[index].applyChanges()
                                }
                            } catch (e: Throwable) {
                                recomposer.processCompositionError(e, null)
                                RecomposeLoopState.clearRecompositionState(
                                    recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete,
                                    modifiedValues, alreadyComposed
                                )
                                return Unit
                            } finally {
                                toApply.clear()
                            }
                        }
                        if (toLateApply.isNotEmpty()) {
                            try {
                                // Late-apply compositions also join toComplete, so they are
                                // notified by changesApplied as well.
                                toComplete += toLateApply
                                toLateApply.forEach { it.applyLateChanges() }
                            } catch (e: Throwable) {
                                recomposer.processCompositionError(e, null)
                                RecomposeLoopState.clearRecompositionState(
                                    recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete,
                                    modifiedValues, alreadyComposed
                                )
                                return Unit
                            } finally {
                                toLateApply.clear()
                            }
                        }
                        if (toComplete.isNotEmpty()) {
                            try {
                                // Each block clears its own list in finally, so a failure in one
                                // phase cannot leave stale entries for the next frame.
                                toComplete.forEach { it.changesApplied() }
                            } catch (e: Throwable) {
                                recomposer.processCompositionError(e, null)
                                RecomposeLoopState.clearRecompositionState(
                                    recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete,
                                    modifiedValues, alreadyComposed
                                )
                                return Unit
                            } finally {
                                toComplete.clear()
                            }
                        }
                    }

                    synchronized(recomposer.stateLock) {
                        // Once the frame's work is done, the recomposer's derived state is
                        // recomputed under its lock.
                        recomposer.deriveStateLocked()
                    }
                    Snapshot.notifyObjectsInitialized()
                    // The per-frame sets are cleared on the normal path as well, matching what
                    // clearRecompositionState does on the error paths.
                    alreadyComposed.clear()
                    modifiedValues.clear()
                    recomposer.compositionsRemoved = null
                } finally {
                    Trace.endSection()
                }
                return Unit
            }

            3 -> {
                // Handles a change to the fat percentage text field. The text is cleaned to digits
                // and at most one decimal point, a " %" suffix is added, the cursor is
                // repositioned and the result is written back into the view model's UI state.
                val newValue = p1 as TextFieldValue
                val viewModelRef = recomposerRef as Ref.ObjectRef<*>
                val ignoreStaleOnValueChange = speedValueAndColorState as MutableState<Any?>
                val valueBeforeFocus = sharedPrefsState as MutableState<*>
                val isFatFieldFocused = composeParams as MutableState<*>
                val healthConnectNoData = speedValueState as MutableState<Any?>
                val isAutocalculateEnabled = context as MutableState<*>
                val fatPercentageTextPrev = coroutineScope as MutableState<*>
                val isFatByHealthConnectEnabled = visibilityState as MutableState<*>

                val annotatedString = newValue.annotatedString
                // The first change after focus is dropped when its text equals the value held
                // before focus, and the flag is reset. Any other change also resets the flag, at
                // 474, and is then processed.
                if ((ignoreStaleOnValueChange.value as Boolean) &&
                    annotatedString.text == valueBeforeFocus.value as String?
                ) {
                    ignoreStaleOnValueChange.value = false
                    return Unit
                }
                if (ignoreStaleOnValueChange.value as Boolean) {
                    ignoreStaleOnValueChange.value = false
                }
                val fieldFocused = isFatFieldFocused.value as Boolean
                val uiState = userCopyState as MutableState<*>?
                if (fieldFocused) {
                    (viewModelRef.element as BodyMeasuresViewModel?)?.let {
                        // Both !! throw if the UI state holder or its value is null while the
                        // field is focused and a view model exists.
                        val value = uiState!!.value!!
                        // The trailing number is passed to copyState unchanged along with the
                        // other arguments; this update happens before any of the checks below.
                        it.updateUiState(
                            BodyMeasuresUiState.copyState(
                                value as BodyMeasuresUiState,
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
                                2080767
                            )
                        )
                    }
                }
                if (isFatFieldFocused.value as Boolean) {
                    // While focused, a HealthConnectNoData error raises the no-data flag and stops
                    // here, so the text is not processed.
                    if ((uiState?.value as BodyMeasuresUiState?)?.error is Failure.HealthConnectNoData) {
                        healthConnectNoData.value = true
                        return Unit
                    }
                }
                val text = annotatedString.text
                // Texts of eight or more characters are ignored entirely: for example "12.345 %"
                // (8 characters) is rejected, while "12.34 %" (7 characters) passes.
                if (text.length >= 8) {
                    return Unit
                }
                // Fires only when autocalculation is on, the text differs from the previous fat
                // text and the field is focused. The block at 545 applies the same condition for
                // the Health Connect option.
                if ((isAutocalculateEnabled.value as Boolean?) == true &&
                    (fatPercentageTextPrev.value as String?) != text &&
                    (isFatFieldFocused.value as Boolean)
                ) {
                    (viewModelRef.element as BodyMeasuresViewModel?)?.let {
                        // Starts from the view model's own current UI state, not the uiState
                        // holder passed in, and !! throws if that value is null.
                        it.updateUiState(
                            BodyMeasuresUiState.copyState(
                                it.uiState.value!! as BodyMeasuresUiState,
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
                                2096383
                            )
                        )
                    }
                }
                if ((isFatByHealthConnectEnabled.value as Boolean?) == true &&
                    (fatPercentageTextPrev.value as String?) != text &&
                    (isFatFieldFocused.value as Boolean)
                ) {
                    (viewModelRef.element as BodyMeasuresViewModel?)?.let {
                        it.updateUiState(
                            BodyMeasuresUiState.copyState(
                                it.uiState.value!! as BodyMeasuresUiState,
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
                                2096383
                            )
                        )
                    }
                }
                // Drops the " %" suffix and everything after it; when the suffix is absent, the
                // whole text is kept. For example, "12.5 %" becomes "12.5".
                val withoutSuffix = text.substringBefore(" ".plus("%"), text)
                // Keep digits and only the first decimal point
                val builder = StringBuilder()
                var hasDot = false
                for (char in withoutSuffix) {
                    if (Character.isDigit(char)) {
                        builder.append(char)
                    } else if (char == '.' && !hasDot) {
                        builder.append(char)
                        hasDot = true
                    }
                }
                // A leading dot gets a zero in front: ".5" becomes "0.5".
                var weightText = builder.toString()
                if (weightText.startsWith(".", false)) {
                    weightText = "0".plus(weightText)
                }

                // Counts the characters before the cursor that the filter above would keep, so
                // that the cursor can be placed at the matching spot in the cleaned text.
                val beforeSelection = text.substring(0, newValue.selection.start)
                // For example, "1a2.3 %" with the cursor after the "2" gives the prefix "1a2", a
                // count of 2 and cleaned text "12.3", so the cursor lands after "12".
                var backwardPoint = 0
                var backwardHasDot = false
                for (char in beforeSelection) {
                    if (Character.isDigit(char)) {
                        backwardPoint++
                    } else if (char == '.' && !backwardHasDot) {
                        backwardPoint++
                        backwardHasDot = true
                    }
                }
                if (withoutSuffix.startsWith(".", false) && !beforeSelection.startsWith(".", false)) {
                    backwardPoint += 1
                }
                val text2: String = weightText + " %"
                // Clamping to the number's length keeps the cursor out of the " %" suffix; for
                // "12.3 %" the cursor is at most 4.
                val finalCursor = backwardPoint.coerceIn(0, weightText.length)
                (viewModelRef.element as BodyMeasuresViewModel?)?.let {
                    // If the current UI state is null, updateUiState receives null instead of a
                    // copied state.
                    it.updateUiState(
                        (it.uiState.value as BodyMeasuresUiState?)?.let { value ->
                            BodyMeasuresUiState.copyState(
                                value, null, false, null, text2, null, TextRange(finalCursor, finalCursor),
                                false, false, null, false, false, false, null, null, false, false, 2096991
                            )
                        }
                    )
                }

                return Unit
            }

            4 -> {
                // The argument is only cast; the view is built with the context stored at
                // construction.
                p1 as Context
                val ctx = this.context as Context
                val graphicsLayer = composeParams as GraphicsLayer
                val resultRef = recomposerRef as Ref.ObjectRef<*>
                val view = ComposeView(ctx)
                val contentState = userCopyState as MutableState<*>
                val optionsState = speedValueAndColorState as MutableState<*>
                val weight = speedValueState as WeightImmutable
                val zalreTec = sharedPrefsState as ZalreTecImmutable
                val previousWeight = coroutineScope as WeightImmutable
                val previousZalreTec = visibilityState as ZalreTecImmutable
                // The share content receives the graphics layer, both current values, both
                // previous values, the two states and the result ref. The ComposeView is returned
                // to the caller without being attached anywhere here.
                val content = ProgressShareContent(
                    graphicsLayer,
                    weight,
                    zalreTec,
                    previousWeight,
                    previousZalreTec,
                    contentState,
                    optionsState,
                    resultRef
                )
                view.setContent(TrackedComposableLambda(content, true, 8560248))
                return view
            }

            5 -> {
                // Handles a change to the base calories field and recomputes the dependent calorie
                // fields from it.
                val newBaseCalories = p1 as TextFieldValue
                val ctx = this.context as Context
                val baseCalories = userCopyState as MutableState<Any?>
                val eatInCalories = speedValueAndColorState as MutableState<Any?>
                val calorieDeficit = sharedPrefsState as MutableState<*>
                val user = recomposerRef as MutableState<*>
                val caloriesMaintenance = composeParams as MutableState<Any?>
                val targetCalories = speedValueState as MutableState<Any?>
                val dailyRecord = coroutineScope as MutableState<*>
                val dailySummary = visibilityState as MutableState<Any?>
                // The formatted input is stored before the calculation, so the calculation reads
                // the formatted text rather than the raw edit.
                baseCalories.value = CaloriesFieldsCalculator.formatCaloriesInput(newBaseCalories)
                // Takes the base, eat-in and deficit texts plus the user's diet goal; user.value
                // must hold a non-null User or the cast and goal access fail.
                val fields = CaloriesFieldsCalculator.calculateCalorieFields(
                    (baseCalories.value as TextFieldValue).annotatedString.text,
                    (eatInCalories.value as TextFieldValue).annotatedString.text,
                    (calorieDeficit.value as TextFieldValue).annotatedString.text,
                    (user.value as User).diet.goal
                )
                // Eat-in, maintenance and target are written back before applyCaloriesToUser,
                // which reads the updated target.
                eatInCalories.value = fields.eatInCalories
                caloriesMaintenance.value = fields.caloriesMaintenance
                targetCalories.value = fields.targetCalories
                CaloriesFieldsCalculator.applyCaloriesToUser(
                    user.value as User?,
                    baseCalories.value as TextFieldValue?,
                    calorieDeficit.value as TextFieldValue?,
                    targetCalories.value as TextFieldValue?
                )
                val userValue = user.value as User?
                val dailyRecordValue = dailyRecord.value as DailyRecord?
                dailySummary.value = PlanDisplayUtils.calculateDailySummary(userValue, dailyRecordValue!!, ctx)
                return Unit
            }

            6 -> {
                return applyUserUpdate(p1)
            }

            else -> {
                // Builds the chat message list. The messages are copied into a list once, so
                // count, keys, content types and item content all index the same list.
                val lazy = p1 as LazyListScope
                val chatState = userCopyState as MutableState<*>
                val messageHeights = composeParams as SnapshotStateMap<*, *>
                val actions = speedValueState as ChatActions
                val ref = recomposerRef as Ref.ObjectRef<*>
                val density = this.context as Density
                val state = coroutineScope as State<*>
                val fragment = visibilityState as Fragment
                val list = ((chatState.value as ChatUiState).messages as Iterable<*>).toList()
                val messageKey = MessageKeyProvider(24)
                val count = list.size
                // Keys come from an IndexedKeyProvider over the message key provider, and content
                // types come from ContentTypeProvider, both reading the same list.
                val itemKey = IndexedKeyProvider(9, messageKey, list)
                val contentType = ContentTypeProvider(list, 14)
                val controller = sharedPrefsState as ChatController
                val speedValueAndColor = speedValueAndColorState as MutableState<*>
                val itemContent = MessageItemContent(
                    list, messageHeights, actions, controller, ref, chatState, density, state, fragment,
                    speedValueAndColor, 1
                )
                lazy.items(count, itemKey, contentType, TrackedComposableLambda(itemContent, true, 2039820996))
                return Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun applyUserUpdate(o: Any?): Unit {
        val user = o as User
        val colors = recomposerRef as AppColors
        val ctx = context as Context
        val params = composeParams as ComposeParams
        val userCopy = userCopyState as MutableState<Any?>
        val speedValueRemember = speedValueState as MutableFloatState
        val speedValueAndColor = speedValueAndColorState as MutableState<Any?>
        val targetCalories = coroutineScope as MutableFloatState
        val isCalorieBottomVisible = sharedPrefsState as MutableState<Any?>
        val forceTargetCaloriesAnimation = visibilityState as MutableState<Any?>
        // The copy is updated first because getSpeedLabelAndColor below reads userCopy.value.
        userCopy.value = user

        // A stored fraction becomes a percentage: 0.2 gives 20.0. preferences!! throws when the
        // user has no preferences.
        speedValueRemember.floatValue =
            (user.preferences!!.caloriesAndMacrosPreference.calorieDeficitPercentage * 100).toFloat()

        val pair = PlanDisplayUtils.getSpeedLabelAndColor(
            speedValueRemember.floatValue,
            userCopy.value as User?,
            colors,
            ctx
        )
        // The color is rebuilt from its packed value and paired with the label, so the state holds
        // a Pair of Color and label.
        val colorValue = (pair.first as Color).value
        val label = pair.second as String
        speedValueAndColor.value = Pair(Color(colorValue), label)
        targetCalories.floatValue = user.preferences!!.caloriesAndMacrosPreference.caloriesGoal.toFloat()

        Log.d("speedValueRembemr", speedValueRemember.floatValue.toString())
        // The calorie bottom section is hidden and the target calories animation is forced to run
        // for the new values.
        isCalorieBottomVisible.value = false
        forceTargetCaloriesAnimation.value = true
        val rechangeViewModel = params.rechangeViewModel
        if (rechangeViewModel != null) {
            // A pending rechange is cleared only when a rechange view model exists.
            rechangeViewModel.pendingRechange.setValue(null)
        }
        // Unlike the rechange view model, configurationPlanViewModel is required; !! throws when
        // it is null, after all the state updates above have already been made.
        params.configurationPlanViewModel!!.configurationResult.postValue(null)

        return Unit
    }
}
