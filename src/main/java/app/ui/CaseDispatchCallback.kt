/*
 * Runs one of 29 small UI actions, chosen by caseIndex, on four captured values whose meaning
 * depends on the branch. Each branch casts capturedB to capturedE to the types it expects, so
 * whoever builds an instance must pass values that match the chosen index; a mismatch only fails,
 * with a ClassCastException, when invoke runs. Most branches update Compose MutableState values,
 * call captured lambdas, or launch coroutines in a captured scope, and return Unit. Branch 0
 * instead returns a Triple of values it reads, and branch 17 returns a newly built
 * swipe-to-dismiss state. The instance keeps no state of its own, so it can be invoked any number
 * of times.
 */
package app.ui

import P0.n0_2
import androidx.compose.material3.SwipeToDismissBoxState as M3_2
import S0.N1_2
import androidx.compose.material3.SwipeToDismissBoxValue as N3_2
import S0.O1_2
import S0.P1_2
import androidx.compose.material3.SheetState
import X0.X0_2
import X0.h0_2
import androidx.compose.runtime.Composer
import Y0.a_2
import account.AccountRefreshLambda
import account.SuggestionLiveDataLambda
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.actions.ContextLauncherAction
import app.actions.DialogLambda
import app.ui.callbacks2.CompletionAction as PageCallback
import app.analytics.DraletoAnalyticManager
import app.base.AnalyticsHost
import app.common.FitiaVibrator
import app.common.SheetController
import app.common.VibrationStrength
import app.confirm.DismissLambda
import app.diary.DiaryUiState
import app.editor.ClearSelectionEvent
import app.editor.EditorEventHandler
import app.editor.EditorUiState
import app.paywall4.createInviteIntent as familyInviteIntent
import app.feed.FeedEvent
import app.feed.GroupedFeedEvent
import app.feedback.FeedbackViewModel
import app.feedback.SendFeedbackLambda
import app.interaction.InteractionFlag
import app.coroutines.observeLiveData
import app.location.permission.LocationAction as LocationPermissionAction
import app.location.permission.LocationPermissionManager
import app.location.permission.hasLocationPermission
import app.navigation.applySetting
import app.notifications4.showAlertDialog
import app.notifications4.showDialogFragment
import app.model.meal.ShareType as ShareChannel
import app.model.meal.ShareDataParam
import app.options.OptionType
import app.permissions.PermissionChecker
import app.plan.coroutines.PlanViewModel
import app.progress.coroutines.CheckInSaveLambda
import app.progress.coroutines.PreviousPageLambda
import app.range.FloatBounds
import app.selection.SelectionHolder
import app.sharecard.ShareImageController
import app.sharedata.ShareScreenData
import app.social.ProfileEntry
import app.state.ResetStateLambda
import app.storage.defaultPreferences
import app.suggestions.SuggestionObserver
import app.survey.SurveyOption
import app.sync.DailyRecordSyncer
import app.timer.RangeCountDownTimer
import app.ui.callbacks2.IndexedAction
import app.ui4.ActionRunner
import app.water.WaterIntakeDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.PriveRiaUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import createfood.CreateFoodUiState
import createfood.openScanner
import androidx.compose.animation.core.TweenSpec as J0_2
import androidx.compose.animation.core.Animatable as d_2
import app.support.m0_2
import app.swipe.e_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import s0.H_2
import androidx.compose.ui.unit.Density
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.notifications4.vibrate

/**
 * Shared no-argument callback: [caseIndex] selects which action runs on the captured values.
 */
class CaseDispatchCallback(
    @JvmField val capturedB: Any?,
    @JvmField val capturedC: Any?,
    @JvmField val capturedD: Any?,
    @JvmField val capturedE: Any?,
    @JvmField val caseIndex: Int,
) : Function0<Any?> {

    /**
     * Picks the branch by caseIndex on every call, so one class serves many call sites. Indices 0
     * to 27 have their own branches; any other value, including negatives, falls into the final
     * else branch.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // Packs three current values into one Triple for the caller. The third value is
                // true when either of the two captured interaction flags is active.
                val currentValue = (capturedB as ComposeStateHolder).currentValue()
                val isChecked = (capturedC as SelectionHolder).selection.isChecked()
                val isActive = (capturedD as InteractionFlag).isActive() || (capturedE as InteractionFlag).isActive()
                return Triple(currentValue, isChecked, isActive)
            }

            1 -> {
                // Logs the reminder event, calls both Boolean callbacks with true, then closes the
                // sheet. The close is skipped when no sheet controller was captured.
                val analytics = capturedB as FirebaseAnalytics
                Log.d("LogEvent", "screen3DaysReminderRemindMe:  ")
                analytics.logEvent("screen3DaysReminderRemindMe", Bundle())
                (capturedC as (Boolean) -> Unit).invoke(true)
                (capturedD as (Boolean) -> Unit).invoke(true)
                (capturedE as SheetController?)?.close()
                return Unit
            }

            2 -> {
                val bounds = capturedB as FloatBounds
                val params = capturedC as ComposeParams
                val rangeState = capturedD as MutableState<ClosedFloatingPointRange<Float>?>
                val countDownTimerState = capturedE as MutableState<RangeCountDownTimer>
                // The double bang requires a range to have been chosen already; a null range
                // throws here.
                val range: ClosedRange<Float> = rangeState.value!!
                val start = range.start
                var end = range.endInclusive
                // A reversed range collapses to its start, so the width used below is never
                // negative.
                if (end < start) {
                    end = start
                }
                // Keep the selected range at least 100 wide
                val upperTarget = if (end - start < 100.0) 100f + start else end
                // Widens a range narrower than 100 to start + 100, then clamps it into bounds.
                // Example with range 20..50 and bounds 0..300: the width is 30, so the target is
                // 120, giving 20..120. With bounds 0..80 the end clamps to 80, giving 20..80,
                // which is still narrower than 100. coerceIn throws if bounds.start is greater
                // than bounds.end.
                val lowerBound = bounds.start
                val newEnd = upperTarget.coerceIn(lowerBound, bounds.end)
                // The start is clamped against the new end rather than bounds.end, so newStart
                // never exceeds newEnd and the FloatBounds is never reversed.
                val newStart = start.coerceIn(lowerBound, newEnd)
                val newBounds = FloatBounds(newStart, newEnd)
                // Both lines require rechangeViewModel to be non-null. The range is stored before
                // the changed flag is raised.
                params.rechangeViewModel!!.setRange(newBounds)
                params.rechangeViewModel!!.rangeChanged.value = true
                // Cancelling before starting makes every change restart the countdown from its
                // full length rather than leave an earlier run going.
                countDownTimerState.value.cancel()
                countDownTimerState.value.start()
                return Unit
            }

            3 -> {
                val params = capturedB as ComposeParams
                val suggestion = capturedC as String
                val context = capturedD as Context?
                val button = capturedE as Button
                // Starts an account refresh in the view model's own scope. The suggestion request
                // below is set up independently and does not wait for this refresh.
                val accountViewModel = params.accountViewModel!!
                accountViewModel.viewModelScope.launch(block = AccountRefreshLambda(accountViewModel, null))
                val accountViewModel1 = params.accountViewModel!!
                // Builds a LiveData on the view model's coroutine context that runs the suggestion
                // request for the given string. The observer receives the context, params and
                // button so it can react to the result.
                val data = liveData(
                    accountViewModel1.coroutineContext,
                    block = SuggestionLiveDataLambda(accountViewModel1, suggestion, null),
                )
                // viewLifecycleOwner throws if the fragment has no view, so this branch must only
                // run while the fragment's view exists.
                val viewLifecycleOwner = params.fragment.viewLifecycleOwner
                observeLiveData(data, viewLifecycleOwner, SuggestionObserver(context, params, button, 1))
                return Unit
            }

            4 -> {
                val context = capturedC as Context
                val ref = capturedD as Ref.ObjectRef<*>
                val coroutineScope = capturedE as CoroutineScope
                val fragment = capturedB as Fragment?
                if (fragment != null) {
                    // The whole dialog is skipped when no fragment was captured. Its texts come
                    // from string resources, and the subtitle is left empty.
                    val title = context.getString(2132084267)
                    val description = context.getString(2132082756)
                    val cancel = context.getString(2132083256)
                    val icon = DialogLambda(3)
                    // The positive action is an IndexedAction with index 21 that carries the same
                    // ref, scope and fragment.
                    val onPositive = IndexedAction(ref, coroutineScope, fragment, 21)
                    fragment.showAlertDialog(
                        AlertDialobOject(
                            title = title,
                            subtitle = "",
                            description = description,
                            cancel = cancel,
                            icon = icon,
                            onPositive = onPositive,
                            tagSubscriptionAlert = false,
                        ),
                    )
                }
                return Unit
            }

            5 -> {
                val ref = capturedB as Ref.ObjectRef<*>
                val context = capturedE as Context
                // Logging needs both an analytics host in the ref and a manager on it; if either
                // is missing the log is skipped, but the invite below still goes ahead.
                val analyticsHost = ref.element as AnalyticsHost?
                val priveRiaState = capturedC as MutableState<PriveRiaUIState?>
                if (analyticsHost != null) {
                    val analyticManager = analyticsHost.draletoAnalyticManager
                    if (analyticManager != null) {
                        analyticManager.logPriveRiaInvite("settings", priveRiaState.value?.priveRia?.id)
                    }
                }
                val fragment = capturedD as Fragment?
                if (fragment != null) {
                    // A missing state or invite record falls back to an empty code and id 0, so
                    // the invite intent is always built.
                    val inviteCode = priveRiaState.value?.priveRia?.inviteCode ?: ""
                    val priveRiaId = priveRiaState.value?.priveRia?.id ?: 0
                    fragment.startActivity(familyInviteIntent(context, inviteCode, priveRiaId))
                }
                return Unit
            }

            6 -> {
                val transitionKey = capturedC as String
                val imageUrl = capturedD as String
                // The aspect ratio is read when the click happens, not when the callback was
                // built, so later updates to the float state are passed on.
                val aspectRatio = capturedE as MutableFloatState
                (capturedB as (String, String, Float) -> Unit).invoke(transitionKey, imageUrl, aspectRatio.floatValue)
                return Unit
            }

            7 -> {
                val draletoVibrator = capturedB as FitiaVibrator
                val isUserInteraction = capturedD as MutableState<Boolean>
                val isLikeActive = capturedE as MutableState<Boolean>
                // Vibrates first, then sets both flags, and only then calls the captured callback,
                // so the callback sees the updated state values.
                draletoVibrator.vibrate(VibrationStrength.Medium)
                isUserInteraction.value = true
                isLikeActive.value = false
                (capturedC as () -> Unit).invoke()
                return Unit
            }

            8 -> {
                val locationPermissionManager = capturedC as LocationPermissionManager
                val shouldTrackShareLocationAccepted = capturedD as MutableState<Boolean>
                val showPermissionDialog = capturedE as MutableState<Boolean>
                // Skip path of the location dialog: tracking is cleared, the captured callback
                // runs, the manager is told SKIP, and the dialog is hidden.
                shouldTrackShareLocationAccepted.value = false
                (capturedB as () -> Unit).invoke()
                locationPermissionManager.onDialogAction(LocationPermissionAction.SKIP)
                showPermissionDialog.value = false
                return Unit
            }

            9 -> {
                val locationPermissionManager = capturedC as LocationPermissionManager
                val shouldTrackShareLocationAccepted = capturedD as MutableState<Boolean>
                val showPermissionDialog = capturedE as MutableState<Boolean>
                // Marks the acceptance for tracking only when permission is still missing; the
                // request result below can clear it again.
                shouldTrackShareLocationAccepted.value = !hasLocationPermission(capturedB as PermissionChecker)
                // Branches on the ordinal of the result, so the mapping depends on the declaration
                // order of that enum. Ordinals 0 and 1 clear tracking, ordinal 2 shows the
                // permission dialog, and any other ordinal throws.
                when (locationPermissionManager.requestPermission().ordinal) {
                    0, 1 -> shouldTrackShareLocationAccepted.value = false
                    2 -> showPermissionDialog.value = true
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            10 -> {
                val uiState = capturedB as EditorUiState
                val eventHandler = capturedC as EditorEventHandler
                val onClose = capturedD as ActionRunner
                val showDiscardDialog = capturedE as MutableState<Boolean>
                // Back handling in priority order: clear an active selection, else close an open
                // discard dialog, else ask before discarding unsaved edits in edit mode, else
                // close the editor. Only one of these happens per call.
                if (uiState.selectedItem != null) {
                    eventHandler.handle(ClearSelectionEvent(null))
                } else if (showDiscardDialog.value) {
                    showDiscardDialog.value = false
                } else if (uiState.hasChanges && uiState.isEditMode) {
                    showDiscardDialog.value = true
                } else {
                    onClose.invoke()
                }
                return Unit
            }

            11 -> {
                val coroutineScope = capturedD as CoroutineScope
                val sheetState = capturedE as MutableState<Boolean>
                // Converts the stored key into an OptionType and passes it on. After that the
                // sheet state is reset in a coroutine in the captured scope, so the reset finishes
                // after the callback returns.
                val option = OptionType.fromKey(capturedC as String)
                (capturedB as (OptionType) -> Unit).invoke(option)
                coroutineScope.launch(block = ResetStateLambda(sheetState, null))
                return Unit
            }

            12 -> {
                val params = capturedB as ComposeParams
                val source = capturedC as String
                val shareDataParam = capturedE as ShareDataParam
                // Both calls use safe calls, so nothing is logged or shared when shareViewModel is
                // null. The share is logged with the user's premium flag before the link share
                // runs.
                params.shareViewModel?.logShare(source, "copyLink", (capturedD as User).isPremium)
                params.shareViewModel?.share(ShareChannel.LINK, shareDataParam)
                return Unit
            }

            13 -> {
                val options = capturedB as SnapshotStateList<*>
                val viewModelRef = capturedC as Ref.ObjectRef<*>
                val otherTextBox = capturedE as MutableState<String>
                val selectedOption = options.firstOrNull { (it as SurveyOption).isSelected } as SurveyOption?
                val selectedText = selectedOption?.text ?: ""
                // The text of the first selected option is used, or an empty string when no option
                // is selected. The text box value is sent only when a selected option exists;
                // otherwise null is sent.
                val checkedOption = options.firstOrNull { (it as SurveyOption).isSelected } as SurveyOption?
                val otherText = if (checkedOption != null && checkedOption.isSelected) otherTextBox.value else null
                val feedbackViewModel = viewModelRef.element as FeedbackViewModel?
                if (feedbackViewModel != null) {
                    // Feedback is sent on the IO dispatcher only when a view model is present. The
                    // captured callback below runs either way and does not wait for the send.
                    feedbackViewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = SendFeedbackLambda(feedbackViewModel, selectedText, otherText, null),
                    )
                }
                (capturedD as () -> Unit).invoke()
                return Unit
            }

            14 -> {
                val context = capturedD as Context
                val responseLauncherScanCreateFood = capturedE as ActivityResultLauncher<*>
                val uiState = capturedB as CreateFoodUiState
                // When scan options exist, the scanner is not opened here. The state is copied
                // with a scan action and the options flag set, and handed to the callback so the
                // options can be shown first. Otherwise the scanner opens straight away.
                if (uiState.hasScanOptions()) {
                    val updatedState = uiState.copy(
                        scanAction = ContextLauncherAction(context, responseLauncherScanCreateFood, 1),
                        showScanOptions = true,
                    )
                    (capturedC as (CreateFoodUiState) -> Unit).invoke(updatedState)
                } else {
                    openScanner(context, responseLauncherScanCreateFood)
                }
                return Unit
            }

            15 -> {
                val sheetState = capturedB as SheetState
                // Copies the three captured values into fields of the sheet state, replacing
                // whatever it held before.
                sheetState.e = capturedC as m0_2
                sheetState.f = capturedD as m0_2
                sheetState.c = capturedE as m0_2
                return Unit
            }

            16 -> {
                val sheetState = capturedB as SheetState
                val currentValue = sheetState.currentValue
                val coroutineScope = capturedC as CoroutineScope
                // When the sheet is expanded and its anchors include PartiallyExpanded, two
                // coroutines are launched and the branch returns early, so the captured completion
                // callback is not attached on this path.
                if (currentValue == SheetValue.Expanded) {
                    val anchors = sheetState.d.e()
                    if ((anchors.a as Map<*, *>).containsKey(SheetValue.PartiallyExpanded)) {
                        coroutineScope.launch(block = N1_2(capturedD as d_2, null))
                        coroutineScope.launch(block = O1_2(sheetState, null))
                        return Unit
                    }
                }
                // Otherwise a single coroutine is launched on the sheet state, and the captured
                // callback is attached to that job's completion, so it runs only after the job
                // ends.
                val job = coroutineScope.launch(block = P1_2(sheetState, null))
                job.invokeOnCompletion(n0_2(1, capturedE as () -> Unit))
                return Unit
            }

            17 -> {
                // Returns a new SwipeToDismissBoxState built from an initial value, a density, a
                // confirm-change callback and a positional threshold function. Every call creates
                // a fresh instance instead of Unit.
                return M3_2(capturedB as N3_2, capturedC as Density, capturedD as (N3_2) -> Boolean, capturedE as (Float) -> Float)
            }

            18 -> {
                val controllerRef = capturedB as Ref.ObjectRef<*>
                val isSheetVisible = capturedC as MutableState<Boolean>
                val screenDataRef = capturedD as Ref.ObjectRef<*>
                val userState = capturedE as MutableState<User?>
                // The sheet is hidden and sharing is flagged before the bitmap is read. The share
                // itself only happens when a bitmap is present; a null user counts as not premium.
                isSheetVisible.value = false
                (controllerRef.element as ShareImageController).setSharing(true)
                val bitmap = (controllerRef.element as ShareImageController).bitmap.value as Bitmap?
                if (bitmap != null) {
                    val controller = controllerRef.element as ShareImageController
                    val user = userState.value
                    controller.share(
                        null,
                        bitmap,
                        "others",
                        user?.isPremium ?: false,
                        true,
                        (screenDataRef.element as ShareScreenData).screenName,
                    )
                }
                return Unit
            }

            19 -> {
                val onDelete = capturedB as () -> Unit
                val scope = capturedC as CoroutineScope
                val dialogState = capturedD as MutableState<Boolean>
                val onDismiss = capturedE as () -> Unit
                // The dialog is closed first and the dismiss callback is launched in the scope.
                // onDelete is then called directly, not inside that coroutine.
                dialogState.value = false
                scope.launch(block = DismissLambda(onDismiss, null))
                onDelete()
                return Unit
            }

            20 -> {
                // The event must be a GroupedFeedEvent or the cast throws. With a count of 1 or
                // less and a known profile, that profile is opened. Any larger group, for example
                // a count of 3, goes to the other callback even when a profile is present.
                val event = capturedB as FeedEvent
                val profileEntry = capturedC as ProfileEntry?
                if ((event as GroupedFeedEvent).count <= 1 && profileEntry != null) {
                    (capturedE as (ProfileEntry) -> Unit).invoke(profileEntry)
                } else {
                    (capturedD as () -> Unit).invoke()
                }
                return Unit
            }

            21 -> {
                val openProfile = capturedE as (Any?) -> Unit
                // Without a profile entry only capturedC runs. With one, capturedD runs first and
                // then the entry's profile is opened.
                val profileEntry = capturedB as ProfileEntry?
                if (profileEntry == null) {
                    (capturedC as () -> Unit).invoke()
                } else {
                    (capturedD as () -> Unit).invoke()
                    openProfile(profileEntry.profile)
                }
                return Unit
            }

            22 -> {
                val changes = capturedC as a_2
                val table = capturedD as X0_2
                val entry = capturedE as h0_2
                val composer = capturedB as Composer
                val writer = composer.M
                // Runs composer.L with the captured changes, table and entry values swapped in.
                // composer.o_2 and composer.v are set to null for the duration of the call.
                val previousChanges = writer.b
                // Runs with the given changes and table swapped in, restoring the previous ones afterwards
                try {
                    writer.b = changes
                    val previousTable = composer.G
                    val previousO = composer.o_2
                    val previousV = composer.v
                    composer.o_2 = null
                    composer.v = null
                    try {
                        composer.G = table
                        val previousE = writer.e
                        try {
                            writer.e = false
                            composer.L(entry.a, entry.g, entry.b, true)
                        } finally {
                            writer.e = previousE
                        }
                    } finally {
                        composer.G = previousTable
                        composer.o_2 = previousO
                        composer.v = previousV
                    }
                } finally {
                    writer.b = previousChanges
                }
                return Unit
            }

            23 -> {
                val context = capturedB as Context
                val draletoAnalyticManager = capturedC as DraletoAnalyticManager
                val launcher = capturedE as ActivityResultLauncher<Intent>
                // Sets the isWelcomeOfferShown flag in the default preferences before anything
                // else in this branch. The same editor is applied twice.
                val preferences = defaultPreferences(context)
                com.google.gson.Gson()
                val editor = preferences.edit()
                editor.putBoolean("isWelcomeOfferShown", true).apply()
                editor.apply()
                val user = capturedD as User?
                draletoAnalyticManager.logRedoDiet("update", user?.isPremium ?: false)
                val intent = Intent(context, OnBoardingActivity::class.java).addFlags(16777216)
                intent.putExtra("isRedoingDiet", true)
                intent.putExtra("ARGS_FROM_COMEBACK", true)
                launcher.launch(intent, null)
                return Unit
            }

            24 -> {
                val fragment = capturedB as Fragment
                val params = capturedC as ComposeParams
                val user = capturedE as User
                // Requires sharedPreferencesDraleto to be non-null. The stored setting is applied
                // to the fragment before the dialog is built.
                val sharedPreferencesDraleto = params.sharedPreferencesDraleto!!
                fragment.applySetting(sharedPreferencesDraleto.loadSetting())
                val record = capturedD as DailyRecord?
                val fetchTotalVolume = record!!.waterProgress
                    .fetchTotalVolume(record.waterProgress, user.isImperialMassVolume)
                // The total is passed to the dialog through its arguments under
                // ARGS_TOTAL_WATER_IN_ML, and the dialog is shown with an empty tag.
                val bundle = Bundle()
                bundle.putDouble("ARGS_TOTAL_WATER_IN_ML", fetchTotalVolume)
                val dialog = WaterIntakeDialog()
                dialog.arguments = bundle
                fragment.showDialogFragment(dialog, "", false)
                return Unit
            }

            25 -> {
                // Confirms replacing the day with the pasted one
                val planViewModel = capturedB as PlanViewModel
                val diaryState = capturedC as State<*>
                val dailyRecordSyncer = capturedD as DailyRecordSyncer
                val dialogState = capturedE as MutableState<Boolean>
                // Logs the paste, marks the day as replaced, syncs the current daily record when
                // one exists, and always closes the dialog.
                planViewModel.analytics.logEvent("pasteAndReplaceDay", Bundle())
                planViewModel.setDayReplaced(true)
                val dailyRecord = (diaryState.value as DiaryUiState).dailyRecord
                if (dailyRecord != null) {
                    dailyRecordSyncer.sync(dailyRecord)
                }
                dialogState.value = false
                return Unit
            }

            26 -> {
                val coroutineScope = capturedC as CoroutineScope
                val weightsRef = capturedE as Ref.ObjectRef<*>
                // The save is launched only when the check-in state exists and has at least one
                // logged weight. The captured callback runs in every case, without waiting for the
                // save.
                val checkInState = capturedB as MutableState<CheckInUIState?>?
                if (checkInState != null) {
                    val value = checkInState.value
                    if (value != null && value.hasLogOneWeight) {
                        coroutineScope.launch(block = CheckInSaveLambda(checkInState, weightsRef))
                    }
                }
                (capturedD as () -> Unit).invoke()
                return Unit
            }

            27 -> {
                val scope = capturedB as CoroutineScope
                // Launches a move to the previous page with the captured pager state, tween spec
                // and completion callback. The branch returns without waiting for it.
                scope.launch(
                    block = PreviousPageLambda(capturedC as PagerState, capturedD as J0_2<Float>, capturedE as PageCallback),
                )
                return Unit
            }

            else -> {
                val context = capturedC as Context
                val responsePackagePhoto = capturedD as ActivityResultLauncher<Intent>
                val isPopupShown = capturedE as MutableState<Boolean>
                // The camera opens only when the weight has an image list that is empty. A null
                // weight, a null list, or a list with images, for example one photo, shows the
                // popup instead.
                val weight = capturedB as WeightImmutable?
                val images: List<String>? = weight?.images
                if (images != null && images.isEmpty()) {
                    val intent = Intent(context, CameraDefaultActivity::class.java)
                    intent.putExtra("PHOTO_WEIGHT_PROGRESS", true)
                    responsePackagePhoto.launch(intent, null)
                } else {
                    isPopupShown.value = true
                }
                return Unit
            }
        }
    }
}
