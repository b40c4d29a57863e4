/*
 * Packs the bodies of many small UI callbacks into one zero-argument function object. A
 * constructor stores a case number and up to three captured values. invoke switches on that
 * number, casts the captures back to the types that branch expects, and runs the branch. The
 * constructors differ only in which argument goes into which capture field, so a caller must pair
 * a case number with the matching constructor and argument order, or the casts in invoke throw
 * ClassCastException. Branches update Compose state holders, call view models, navigate or launch
 * coroutines on a captured scope, and every branch except case 4 returns Unit.
 */
package app.progress.coroutines

import android.content.Context
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.DropUnlessLifecycleKt
import androidx.lifecycle.viewModelScope
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.calorie.CalorieMacroUiState
import app.calorie.customTargetCarbs
import app.calories.ConfigurePlanViewModel
import app.callbacks.DeletePostAction
import app.callbacks.GroupDetailUIState
import app.callbacks.SocialFeedViewModel
import app.dispatch.SwitchedAction
import app.analytics.events.ExerciseSearchViewModel
import app.feed.PopBackstackAction
import app.feed3.ReceiverDispatchFunction
import app.feedback.FeedbackCounter
import app.feedback.FeedbackHolder
import androidx.compose.material3.SheetState as BottomSheetState
import app.format.FormatHelpers
import app.goal.GoalDetails
import app.goal.GoalSheetHideAction
import app.group2.GroupAction
import app.group2.GroupActionButtonSpec
import app.group2.OpenMemberOptions
import app.pending.GroupDetailScreen
import app.helpers.AppHelper
import app.meal.AppConfig
import app.meal.WeightGoal
import app.meal.ui2.ChartEventHandler
import app.navigation.NavTarget
import app.nutrition.NutritionViewModel
import app.onboarding2.ShortDelayedActionCoroutine
import app.phase.DeleteItem
import app.plan.coroutines.PlanViewModel
import app.plan.week.DelayedDismissAction
import app.planner.DailyRecordEntry
import app.profile.CaloriesUpdateJob
import app.feed4.NavigationHandler
import app.feed4.ProfileDetailUIState
import app.progress.chart.PhaseResultUpdate
import app.progress.chart.ProgressTrackerViewModel
import animation.CheckInStatus
import app.progress.checkin.ProgressUiState
import app.progress.widgets.ProgressWidget
import app.progress.widgets.macroWidgets
import app.progress.widgets.zalreTecWidgets
import app.social.InviteFriendsViewModel
import app.social.follow.FollowAction
import app.support.CallbackDispatch
import app.swipe.PhaseResultScreen
import app.swipe.SwipeDeleteAction
import app.swipe.SwitchLambda
import app.ui.exercises.ExerciseDetailsSheet
import app.ui.models.PhaseCompletedUIState
import app.compose2.ComposeUtils
import app.notifications4.DateUtils
import app.notifications4.dpToPx
import com.dalrivo.technologies.Draleto.refactor.core.bases.daysFromToday
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostStatus
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.photo.PhotoCompareShareActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerRedirect
import exercise.menu.ExerciseMenuDelayedAction
import group.model.Post
import nutrition.model.MineralItem
import nutrition.model.VitaminRequirement
import nutrition.nutrients.NutrientType
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// One Function0 shared by many captured lambdas; caseIndex selects which body runs.
class DeferredAction : Function0<Any?> {
    /**
     * Chooses the branch in invoke. Values 0 through 28 have their own branch, and any other value
     * falls to the last branch, which starts the photo compare share activity.
     */
    @JvmField
    val caseIndex: Int

    /**
     * The three capture fields hold untyped values whose meaning depends on caseIndex. Each branch
     * of invoke casts them to its own types, so a mismatched value fails when the action runs, not
     * when it is built.
     */
    @JvmField
    val firstCapture: Any?

    @JvmField
    val secondCapture: Any?

    @JvmField
    val thirdCapture: Any?

    constructor(state: MutableState<*>, second: Any?, third: Any?, caseIndex: Int) {
        // Stores the arguments in field order. The first parameter must be a MutableState, which
        // is what cases such as 0, 6 and 14 read from firstCapture.
        this.caseIndex = caseIndex
        firstCapture = state
        secondCapture = second
        thirdCapture = third
    }

    /**
     * Untyped variant of the constructor above with the first two positions swapped: the first
     * argument goes to secondCapture and the second to firstCapture.
     */
    constructor(second: Any?, first: Any?, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        secondCapture = second
        firstCapture = first
        thirdCapture = third
    }

    /**
     * The flag is never read and only gives this overload its own signature. Arguments fill
     * secondCapture, then thirdCapture, then firstCapture.
     */
    constructor(
        second: Any?,
        third: Any?,
        first: Any?,
        @Suppress("UNUSED_PARAMETER") flag: Boolean,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        secondCapture = second
        thirdCapture = third
        firstCapture = first
    }

    /**
     * Used only for case 16. It fixes caseIndex to 16 and puts the save callback, warning flag and
     * pending value in the fields that branch reads, so no case number is passed.
     */
    constructor(
        onSave: Function1<Int, Unit>,
        shouldShowSoftWarning: MutableState<Boolean>,
        pendingSaveValue: MutableIntState,
    ) {
        caseIndex = 16
        thirdCapture = onSave
        firstCapture = shouldShowSoftWarning
        secondCapture = pendingSaveValue
    }

    /**
     * Takes a function as its first argument and stores it in thirdCapture. That is where branches
     * such as 0, 8, 13 and 26 read their callback.
     */
    constructor(function: Function1<*, *>, second: Any?, first: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        thirdCapture = function
        secondCapture = second
        firstCapture = first
    }

    /**
     * Each branch casts only the captures it needs. The when covers every case number, so a
     * caseIndex below 0 or above 28 runs the else branch.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            // Case 0 writes the calendar entry's date into the shared selection, then reads it
            // back. The callback runs only for a non-null date, so a null date clears the
            // selection without calling it.
            val selectedDate = firstCapture as MutableState<Date?>
            val capturedUi = thirdCapture as (Date) -> Unit
            selectedDate.value = (secondCapture as MultipleDaysCalendar).date
            selectedDate.value?.let {
                capturedUi(it)
            }
            Unit
        }

        1 -> {
            // Case 1 reads the view model through a Ref.ObjectRef, so it uses whatever element the
            // ref holds when the action runs, not when it was built.
            val capturedOnReview = secondCapture as Ref.ObjectRef<ProgressTrackerViewModel>
            val capturedOnNavigateToFaq = thirdCapture as String
            val capturedOnDismiss = firstCapture as MutableState<WeightUiState>
            val originalValue = capturedOnDismiss.value.weight
            // While editing, the current weight state is submitted again with its own weight
            // value, so the weight stays the same.
            if (capturedOnDismiss.value.isEditing) {
                capturedOnReview.element.setDailyRecordState(
                    capturedOnDismiss.value.copy(
                        weight = originalValue,
                    ),
                )
            } else {
                // When not editing, the view model's weight state becomes placeholder text built
                // from the captured string, so "x" gives "-- x". The annotation range is reset to
                // empty and the error flag is cleared.
                capturedOnReview.element.setDailyRecordState(
                    capturedOnReview.element.weightUiState.value.copy(
                        content = "-- $capturedOnNavigateToFaq",
                        contentAnnotated = TextRange(0, 0),
                        isTextError = false,
                        isTextIncluded = true,
                    ),
                )
            }
            Unit
        }

        2 -> {
            val action = secondCapture as FollowAction
            val onFollow = firstCapture as () -> Unit
            val onMessage = thirdCapture as () -> Unit

            // Case 2 switches on the enum ordinal, not on named constants. Ordinals 0 and 1 call
            // onFollow, 3 calls onMessage, and 2 and 4 do nothing. Any other ordinal throws
            // NoWhenBranchMatchedException, so a new FollowAction constant needs this table
            // extended.
            when (action.ordinal) {
                0, 1 -> onFollow()
                2 -> {}
                3 -> onMessage()
                4 -> {}
                else -> throw NoWhenBranchMatchedException()
            }

            Unit
        }

        3 -> {
            val capturedProfileUI = secondCapture as CaloriesUpdateJob
            val capturedUIState = thirdCapture as ProfileDetailUIState
            // Case 3 navigates to the profile target first, then hands the profile from the
            // captured UI state to the navigation handler.
            capturedProfileUI.navigator.navigateTo(NavTarget.PROFILE)
            (firstCapture as NavigationHandler).invoke(capturedUIState.profile)
            Unit
        }

        4 -> {
            // Case 4 forwards the owner, a lifecycle state and a callback to the call below. It
            // returns that call's result directly and is the only branch that does not end in
            // Unit.
            DropUnlessLifecycleKt.a(
                secondCapture as LifecycleOwner,
                firstCapture as Lifecycle.State,
                thirdCapture as () -> Unit,
            )
        }

        5 -> {
            // Case 5 maps a widget key to an action. The checks run in order and the first match
            // wins, so a key in the macro list is never treated as weight or measurement. A null
            // view model makes the matching branch do nothing.
            val macroWidgetKeys = ProgressWidget.macroWidgets().map { it.key }
            val key = secondCapture as String
            val nutritionViewModel = firstCapture as NutritionViewModel?
            val progressViewModel = thirdCapture as ProgressTrackerViewModel?

            when {
                macroWidgetKeys.contains(key) -> {
                    nutritionViewModel?.nutritionState?.update { ProgressTrackerRedirect.MacrosRedirect }
                }

                listOf("weight", "trueWeight").contains(key) -> {
                    // Today's date, formatted as zero-padded day-month-year, is the key into the
                    // full-screen weight map. The check-in therefore opens with today's entry if
                    // one exists, or null otherwise, and forces the weight field visible.
                    val originalRegistrationDate =
                        FormatHelpers.formatDate(
                            Date(),
                            DateTimeFormatter.ofPattern("dd-MM-yyyy", AppHelper.toLocale(AppConfig.localeCode)),
                            "format(...)",
                        )
                    progressViewModel?.let { viewModel ->
                        viewModel.setCheckInState(
                            CheckInUIState(
                                Date(),
                                CheckInStatus.OPEN,
                                weightImmutable = viewModel.weightFullScreenState.value?.get(originalRegistrationDate),
                                forceWeightVisible = true,
                            ),
                        )
                    }
                }

                listOf("fatPercentage").contains(key) -> {
                    // Same as the weight branch, but it reads today's entry from the measurement
                    // map and forces the fat percentage field visible.
                    val originalRegistrationDate =
                        FormatHelpers.formatDate(
                            Date(),
                            DateTimeFormatter.ofPattern("dd-MM-yyyy", AppHelper.toLocale(AppConfig.localeCode)),
                            "format(...)",
                        )
                    progressViewModel?.let { viewModel ->
                        viewModel.setCheckInState(
                            CheckInUIState(
                                Date(),
                                CheckInStatus.OPEN,
                                zalreTecImmutable = viewModel.measureFullScreenState.value?.get(originalRegistrationDate),
                                forceFatPercentageVisible = true,
                            ),
                        )
                    }
                }

                // Any other measurement widget key also reads today's entry from the measurement
                // map. It differs only in the visibility flag it forces.
                ProgressWidget.zalreTecWidgets().map { it.key }.contains(key) -> {
                    val originalRegistrationDate =
                        FormatHelpers.formatDate(
                            Date(),
                            DateTimeFormatter.ofPattern("dd-MM-yyyy", AppHelper.toLocale(AppConfig.localeCode)),
                            "format(...)",
                        )
                    progressViewModel?.let { viewModel ->
                        viewModel.setCheckInState(
                            CheckInUIState(
                                Date(),
                                CheckInStatus.OPEN,
                                zalreTecImmutable = viewModel.measureFullScreenState.value?.get(originalRegistrationDate),
                                forceZalreTecVisible = true,
                            ),
                        )
                    }
                }

                else -> {
                    // Unmatched keys other than water do nothing. Water redirects only when a
                    // nutrition view model was captured.
                    if (key == "water" && nutritionViewModel != null) {
                        nutritionViewModel.nutritionState.update { ProgressTrackerRedirect.WaterRedirect }
                    }
                }
            }

            Unit
        }

        6 -> {
            val textFieldState = secondCapture as TextFieldState
            val result = thirdCapture as String
            val expanded = firstCapture as MutableState<Boolean>

            // Case 6 replaces the whole field text, from 0 to its current length, with the chosen
            // result, then clears the expanded flag.
            textFieldState.edit { replace(0, length, result) }
            expanded.value = false
            Unit
        }

        7 -> {
            val user = secondCapture as User
            val fragment = firstCapture as Fragment
            val backstack = thirdCapture as NavBackStack<NavKey>

            // Case 7 checks for a target calorie configuration. Without one, it finishes the
            // hosting activity if there is one attached. With one, it pops only the top back-stack
            // entry, and an empty stack is left as is.
            if (user.preferences?.caloriesAndMacrosPreference?.targetCaloriesConfiguration == null) {
                fragment.activity?.finish()
            } else {
                backstack.removeLastOrNull()
            }

            Unit
        }

        8 -> {
            val vitamin = secondCapture as VitaminRequirement

            // Cases 8 and 9 share one rule: a positive amount passes the nutrient type to the
            // typed callback. An amount of zero or less calls the fallback callback instead.
            if (vitamin.amount > 0.0) {
                val nutrientType = vitamin.nutrientType
                (thirdCapture as (NutrientType) -> Unit).invoke(nutrientType)
            } else {
                (firstCapture as () -> Unit).invoke()
            }

            Unit
        }

        9 -> {
            val mineral = secondCapture as MineralItem

            if (mineral.amount > 0.0) {
                val nutrientType = mineral.nutrientType
                (thirdCapture as (NutrientType) -> Unit).invoke(nutrientType)
            } else {
                (firstCapture as () -> Unit).invoke()
            }

            Unit
        }

        10 -> {
            // Cases 10, 12, 13 and 25 only launch a prebuilt block on the captured scope, passing
            // it the sheet state and a callback. The action does not wait for the block to finish.
            val coroutineScope = secondCapture as CoroutineScope

            coroutineScope.launch(
                block = ShortDelayedActionCoroutine(
                    firstCapture as BottomSheetState,
                    thirdCapture as SwitchedAction,
                ),
            )

            Unit
        }

        11 -> {
            (secondCapture as FeedbackHolder).release()
            val counter = (firstCapture as FeedbackCounter).state
            val savedId = (thirdCapture as Ref.IntRef).element

            // Bits 27..30 hold the id; decrement only while it still matches.
            var old: Int
            // The loop retries until compareAndSet succeeds, so a change made between get and set
            // is read again rather than lost. When the stored id differs from savedId, the same
            // value is written back and the counter is unchanged.
            do {
                old = counter.get()
            } while (!counter.compareAndSet(old, if ((old ushr 27 and 0xF) == savedId) old - 1 else old))

            Unit
        }

        12 -> {
            val scope = secondCapture as CoroutineScope

            scope.launch(
                block = ExerciseDetailsSheet(
                    firstCapture as BottomSheetState,
                    thirdCapture as ExerciseSearchViewModel,
                    null,
                ),
            )

            Unit
        }

        13 -> {
            val scope = secondCapture as CoroutineScope

            scope.launch(
                block = DelayedDismissAction(
                    firstCapture as BottomSheetState,
                    thirdCapture as (Boolean) -> Unit,
                ),
            )

            Unit
        }

        14 -> {
            val capturedOnDismiss = secondCapture as InviteFriendsViewModel
            val popBackstack = thirdCapture as PopBackstackAction

            // Case 14 logs the skip event only when the captured flag is false, then always pops
            // the back stack.
            if (!(firstCapture as MutableState<Boolean>).value) {
                capturedOnDismiss.analytics.logEvent("inviteFriendSkip")
            }

            popBackstack.invoke()

            Unit
        }

        15 -> {
            val capturedOnDismiss = secondCapture as SocialFeedViewModel
            val post = firstCapture as Post
            val capturedOnEditingLabelsChange = thirdCapture as String?
            val capturedOnTap = capturedOnEditingLabelsChange
                ?: ""

            // Case 15 does nothing for a null or blank string, or when no post has a matching id.
            // Otherwise it first marks that post as banned in the UI state, then runs the delete
            // on the IO dispatcher. The delete action also receives the post list from before the
            // change.
            if (!capturedOnTap.isBlank()) {
                val capturedOnDuplicateMealItems = capturedOnDismiss.uiState
                val capturedProgressTrackerActionsImpl = capturedOnDuplicateMealItems.value.posts
                val index = capturedProgressTrackerActionsImpl.indexOfFirst { it.id == post.id }

                if (index != -1) {
                    val capturedUiState = capturedProgressTrackerActionsImpl.toMutableList()
                    capturedUiState[index] = capturedUiState[index].copy(
                        status = PostStatus.BANNED,
                    )
                    capturedOnDuplicateMealItems.update {
                        it.copy(
                            posts = capturedUiState,
                        )
                    }
                    capturedOnDismiss.viewModelScope.launch(
                        Dispatchers.IO,
                        block = DeletePostAction(
                            capturedOnDismiss,
                            post.id,
                            capturedOnTap,
                            capturedProgressTrackerActionsImpl,
                            null,
                        ),
                    )
                }
            }

            Unit
        }

        16 -> {
            (firstCapture as MutableState<Boolean>).value = false
            (thirdCapture as (Int) -> Unit).invoke((secondCapture as MutableIntState).intValue)
            Unit
        }

        17 -> {
            val customTargetCarbsFieldValue = firstCapture as MutableState<TextFieldValue>
            val isCustomDialogVisible = thirdCapture as MutableState<Boolean>
            // Custom carbs below 1 are raised to 1. For 25 the field shows "+25 g" with the cursor
            // at index 3, right after "+25", and the custom dialog is then shown.
            val targetCarbs = (secondCapture as CalorieMacroUiState).customTargetCarbs.coerceAtLeast(1)

            customTargetCarbsFieldValue.value = TextFieldValue(
                text = "+$targetCarbs g",
                selection = TextRange(
                    "+$targetCarbs".length,
                ),
            )
            isCustomDialogVisible.value = true

            Unit
        }

        18 -> {
            val capturedPendingDelete = secondCapture as SwitchLambda
            val capturedDeletionElement = firstCapture as MutableState<DeleteItem?>
            val pendingSwipeDeleteAction = thirdCapture as MutableState<SwipeDeleteAction?>

            // Case 18 reads both pending values, then clears both before acting, so the pending
            // state is reset even if a callback throws.
            val deletionElement = capturedDeletionElement.value
            val swipeAction = pendingSwipeDeleteAction.value

            capturedDeletionElement.value = null
            pendingSwipeDeleteAction.value = null

            // A null or empty id cancels the swipe, if there is one. A non-empty id confirms
            // through the swipe action when present, and otherwise goes to the pending delete
            // lambda.
            if (deletionElement?.id.isNullOrEmpty()) {
                swipeAction?.onCancel?.invoke()
            } else if (swipeAction != null) {
                swipeAction.onConfirm.invoke()
            } else {
                capturedPendingDelete.invoke(deletionElement)
            }

            Unit
        }

        19 -> {
            // Case 19 asks the plan view model for calorie setup when there is no user or no
            // target calorie configuration. Otherwise it opens goal details built from the user. A
            // missing weight or calorie goal becomes 1.0, a missing deficit becomes 0.0, and a
            // missing goal text becomes an empty string. Both view models are read through refs
            // and skipped when null.
            val capturedDisplayUserArg = secondCapture as User?

            if (capturedDisplayUserArg?.preferences?.caloriesAndMacrosPreference?.targetCaloriesConfiguration == null) {
                (firstCapture as Ref.ObjectRef<PlanViewModel?>).element?.setCaloriesSetupRequired(
                    true,
                )
            } else {
                (thirdCapture as Ref.ObjectRef<ConfigurePlanViewModel?>).element?.showGoalDetails(
                    GoalDetails(
                        isUnitImperial = capturedDisplayUserArg?.isImperialMassVolume() ?: false,
                        isMetricEnergy = capturedDisplayUserArg?.preferences?.metricPreferences?.isKj == true,
                        initialWeight = capturedDisplayUserArg?.diet?.initialWeight ?: 1.0,
                        targetWeight = capturedDisplayUserArg?.diet?.targetWeight ?: 1.0,
                        caloriesGoal = capturedDisplayUserArg?.preferences?.caloriesAndMacrosPreference?.caloriesGoal
                            ?: 1.0,
                        calorieDeficitPercentage = capturedDisplayUserArg?.preferences?.caloriesAndMacrosPreference?.calorieDeficitPercentage
                            ?: 0.0,
                        goal = WeightGoal.fromValue(capturedDisplayUserArg?.diet?.goal ?: ""),
                    ),
                )
            }
            Unit
        }

        20 -> {
            val capturedOnConfirmDelete = thirdCapture as (DeleteItem) -> Unit
            val capturedItemToDelete = secondCapture as DeleteItem
            val capturedOnDismiss = firstCapture as () -> Unit
            // Case 20 runs the delete callback with the item first, then the dismiss callback.
            capturedOnConfirmDelete.invoke(capturedItemToDelete)
            capturedOnDismiss.invoke()
            Unit
        }

        21 -> {
            val capturedHandleClick = secondCapture as Ref.ObjectRef<ProgressTrackerViewModel>
            val backstack = thirdCapture as NavBackStack<NavKey>
            val user = firstCapture as MutableState<User?>
            // Case 21 converts the user's UTC phase start to local time. The initial weight is the
            // earliest entry on or after that day, and the final weight is the latest entry up to
            // today's normalized date.
            val phaseStartDate =
                user.value?.diet?.phaseStartDateUTC?.let { DateUtils.utcToLocal(it) }
            val weightOfStartingPhaseDate =
                user.value?.weights?.filter {
                    DateUtils.toLocalDate(it.realRegistrationDate)
                        .compareTo(phaseStartDate?.let { date -> DateUtils.toLocalDate(date) }) >= 0
                }?.minByOrNull {
                    it.realRegistrationDate
                }
            val lastWeightBeforeToday =
                user.value?.weights?.filter {
                    it.realRegistrationDate <= DateUtils.normalizeDate(Date())
                }?.maxByOrNull {
                    it.realRegistrationDate
                }
            // Without a phase start, the result window starts 30 days before today and ends now.
            // Missing weights and a missing target default to 0.0.
            val resultStartDate = phaseStartDate ?: daysFromToday(-30)
            val resultEndDate = Date()
            val goal = user.value?.diet?.goal
            // Nothing happens without a goal. Otherwise the result is saved on the IO dispatcher,
            // the dialog state gets the new result with showDialog false, and the result screen is
            // pushed onto the back stack.
            if (goal != null) {
                val phaseResult = ComposeUtils.calculateGoalResult(
                    phaseStartDate = resultStartDate,
                    phaseEndDate = resultEndDate,
                    goal = WeightGoal.fromValue(goal),
                    initialWeight = weightOfStartingPhaseDate?.value ?: 0.0,
                    finalWeight = lastWeightBeforeToday?.value ?: 0.0,
                    targetWeight = user.value?.diet?.targetWeight ?: 0.0,
                )
                val viewModel = capturedHandleClick.element
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = PhaseResultUpdate(viewModel, phaseResult, null),
                )
                capturedHandleClick.element.setDialogState(
                    PhaseCompletedUIState(
                        showDialog = false,
                        newPhaseResult = phaseResult,
                    ),
                )
                backstack.add(PhaseResultScreen)
            }
            Unit
        }

        22 -> {
            val button = secondCapture as GroupActionButtonSpec
            val showMemberOptions = firstCapture as MutableState<Boolean>
            val onAction = thirdCapture as (GroupAction) -> Unit
            val action = button.action
            // Case 22 passes every action to onAction. The member-options action also sets the
            // options flag first.
            if (action == OpenMemberOptions.instance) {
                showMemberOptions.value = true
                onAction.invoke(action)
            } else {
                onAction.invoke(action)
            }

            Unit
        }

        23 -> {
            // Unlike cases 10, 12, 13 and 25, case 23 launches a lambda instead of passing a block
            // object.
            val scope = secondCapture as CoroutineScope
            val sheetState = firstCapture as BottomSheetState
            val actionState = thirdCapture as CallbackDispatch
            scope.launch { ExerciseMenuDelayedAction(sheetState, actionState) }
            Unit
        }

        24 -> {
            // Case 24 sets the share sheet content only when the UI state has a group to share.
            // Otherwise the previous content stays.
            val shareSheetContent = firstCapture as MutableState<Any?>
            val context = thirdCapture as Context
            (secondCapture as GroupDetailUIState).shareGroup?.let {
                shareSheetContent.value = GroupDetailScreen.buildShareSheetContent(it, context)
            }

            Unit
        }

        25 -> {
            val coroutineScope = secondCapture as CoroutineScope

            coroutineScope.launch(
                block = GoalSheetHideAction(
                    firstCapture as BottomSheetState,
                    thirdCapture as ReceiverDispatchFunction,
                    null,
                ),
            )

            Unit
        }

        26 -> {
            // Case 26 joins the two values as a whole part plus tenths: 72 and 5 give 72 + 0.5 =
            // 72.5. The decimal part is scaled by 0.1 without a range check, so 12 would add 1.2.
            val onAccept = thirdCapture as (Double) -> Unit
            val integerPart = secondCapture as MutableIntState
            val decimalPart = firstCapture as MutableIntState
            val wholeValue = integerPart.intValue
            val fractionValue = decimalPart.intValue * .1

            onAccept.invoke(wholeValue + fractionValue)

            Unit
        }

        27 -> {
            val popupCoordinatesRef = secondCapture as List<LayoutCoordinates?>
            val popupAnchorCenter = firstCapture as MutableState<IntOffset?>
            val showMealItemPopup = thirdCapture as MutableState<Boolean>
            // Case 27 needs at least one entry in the list and reads only the first.
            val coordinates = popupCoordinatesRef[0]

            if (coordinates != null) {
                val position = coordinates.positionInWindow()
                // The anchor is the element's window center moved left and up by dpToPx(45f)
                // pixels, then rounded. For example, width 200 at x 100 gives 100 + 100 -
                // dpToPx(45f).
                val centerX =
                    (coordinates.size.width / 2f + position.x - dpToPx(45f)).roundToInt()
                val centerY =
                    (coordinates.size.height / 2f + position.y - dpToPx(45f)).roundToInt()
                popupAnchorCenter.value = IntOffset(centerX, centerY)
            }
            // With null coordinates the previous anchor is kept, but the popup is still shown.
            showMealItemPopup.value = true
            Unit
        }

        28 -> {
            val dailyRecordEntry = secondCapture as DailyRecordEntry
            val isAdjustServingBannerDismissedByUser = firstCapture as MutableState<Boolean>
            val chartEventHandler = thirdCapture as MutableState<ChartEventHandler>
            // Case 28 records the dismissal in local state, then tells the chart handler to drop
            // the banner for this entry's id.
            isAdjustServingBannerDismissedByUser.value = true
            chartEventHandler.value.dismissAdjustServingBanner(dailyRecordEntry.id)
            Unit
        }

        else -> {
            // The else branch takes the selected weight's real registration date, or today when
            // nothing is selected, and uses it as the dd-MM-yyyy key into the body-measure map. It
            // then starts the share activity with that weight and that day's measurement, and
            // either may be null.
            val context = thirdCapture as Context
            val progressUiState = firstCapture as MutableState<ProgressUiState?>?
            val weight = progressUiState?.value?.selectedWeight
            val date = weight?.fetchRealRegistrationDate() ?: Date()
            val dateKey =
                FormatHelpers.formatDate(
                    date,
                    DateTimeFormatter.ofPattern("dd-MM-yyyy", AppHelper.toLocale(AppConfig.localeCode)),
                    "format(...)",
                )
            val bodyMeasures = secondCapture as MutableState<LinkedHashMap<String, ZalreTecImmutable>?>?
            val zalreTec = bodyMeasures?.value?.get(dateKey)
            context.startActivity(PhotoCompareShareActivity.createIntent(context, weight, null, zalreTec, null))
            Unit
        }
    }
}
