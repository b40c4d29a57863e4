/*
 * Packs up to seven captured values and a variant number into one two-argument function object, so
 * one class can serve as several different callbacks. Constructors store their arguments in the
 * fields first through seventh, sometimes in a shuffled slot order, and invoke switches on variant
 * to cast those fields back and forward them. Variant 1 handles a meal switch, taking the toggled
 * item and its new checked state. Every other variant treats the first argument as a Composer and
 * calls one composable with fixed changed flags, and every branch returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.planner.dialogs

import app.compose3.StringFormatter
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import app.calendar.CalendarSheetState
import app.calendar.ui.CalendarSheet
import app.chat.AssistantMessageRow
import app.chat.UserMessageRow
import app.chat.model.AssistantMessage
import app.chat.model.UserMessage
import app.chat.items.ChatUiState
import app.coach.chat.DraletoCoachContent
import app.coach.state.ComposeStateHolder
import app.meal.ui.MealSwitchItem
import app.meal.ui.PendingMealToggle
import app.meal.ui.applyMealToggle
import app.menu.coroutines.UserDataViewModel as MenuSharedViewModel
import app.menu.actions.MenuActions
import app.menu.ui.MenuScreen
import app.menu.ui.MenuScreenState
import app.notes.ui.CustomTagEditor
import app.notes.ui.NotesUIState
import app.notifications4.ResourceStrings
import app.paywall3.ActionCallback
import app.paywall3.PriveRiaSource
import app.paywall4.PriveRiaJoin
import app.paywall4.ScreenComposables.PriveRiaJoinScreen
import app.plan.coroutines.PlanViewModel
import app.shared.ActionHandler
import app.shared.ScreenCallback
import app.ui.slots.ContentSlot
import com.bumptech.glide.d_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import java.util.Date

/**
 * The typed constructors fix variant to 1, 3, 6 or 7. Variants 0, 2, 4, 5 and any value above 7
 * can only come from the generic nine-argument constructor.
 */
class ActionLambda : (Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke. Any value outside 0 to 7 falls through to the user message row
     * branch.
     */
    val variant: Int
    /**
     * The slots hold their values as Any? and are cast back to concrete types only inside invoke,
     * so a value of the wrong type fails there with a ClassCastException rather than at
     * construction.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?

    constructor(
        planViewModel: PlanViewModel,
        mealsItems: SnapshotStateList<MealSwitchItem>,
        dailyRecords: List<DailyRecord>,
        context: Context,
        isSwitchEnabled: MutableState<Boolean>,
        showMainMealsAlert: MutableState<Boolean>,
        pendingMealToggle: MutableState<PendingMealToggle?>
    ) {
        // Here the slots follow parameter order, matching the casts in branch 1.
        variant = 1
        first = planViewModel
        second = mealsItems
        third = dailyRecords
        fourth = context
        fifth = isSwitchEnabled
        sixth = showMainMealsAlert
        seventh = pendingMealToggle
    }

    /**
     * onDelete goes to fourth and onDismiss to fifth. Branch 3 passes fifth, sixth, fourth and
     * seventh, so CustomTagEditor still receives onDismiss, onTagChanged, onDelete and onSave in
     * that order.
     */
    constructor(
        user: User,
        notesState: NotesUIState,
        tag: NoteTag.CustomTag,
        onDismiss: Function0<*>,
        onTagChanged: Function1<*, *>,
        onDelete: Function0<*>,
        onSave: Function1<*, *>,
        changed: Int
    ) {
        variant = 3
        first = user
        second = notesState
        third = tag
        fifth = onDismiss
        sixth = onTagChanged
        fourth = onDelete
        seventh = onSave
    }

    /**
     * This is the generic form for every variant, including those without a typed constructor. The
     * caller must put each value in the slot its branch casts, and sixth must already be a
     * Function.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Function<*>,
        seventh: Any?,
        changed: Int,
        variant: Int
    ) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
    }

    /**
     * onMessageSelected goes to fifth and onReplyPress to sixth. Branch 7 passes sixth before
     * fifth, so AssistantMessageRow receives onReplyPress, then onMessageSelected, then onAction.
     */
    constructor(
        modifier: Modifier,
        sharedTransitionScope: SharedTransitionScope,
        animatedContentScope: AnimatedContentScope,
        message: AssistantMessage,
        onReplyPress: Function1<*, *>,
        onMessageSelected: Function1<*, *>,
        onAction: Function1<*, *>,
        changed: Int
    ) {
        variant = 7
        first = modifier
        second = sharedTransitionScope
        third = animatedContentScope
        fourth = message
        sixth = onReplyPress
        fifth = onMessageSelected
        seventh = onAction
    }

    constructor(
        actionHandler: ActionHandler,
        fragment: Fragment,
        request: CreateChatAndReplyRequest,
        onDismiss: Function0<*>,
        chatUiState: ChatUiState,
        stateHolder: ComposeStateHolder,
        secondaryHandler: ActionHandler,
        changed: Int
    ) {
        // chatUiState goes to fourth and onDismiss to fifth; branch 6 swaps them back when calling
        // DraletoCoachContent.
        variant = 6
        first = actionHandler
        second = fragment
        third = request
        fifth = onDismiss
        fourth = chatUiState
        sixth = stateHolder
        seventh = secondaryHandler
    }

    /**
     * The casts to generic function and collection types are unchecked, because only the outer
     * class is verified at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?, option: Any?): Any? {
        // In the composable branches input must be a Composer and option is not read. Branch 1
        // instead reads input as the MealSwitchItem and option as a Boolean.
        when (variant) {
            0 -> {
                val composer = input as Composer
                // updateChangedFlags is applied to a fixed constant for each branch rather than to
                // anything passed to invoke, so each call passes the same flags.
                CalendarSheet(
                    first as CalendarSheetState?,
                    second as Date,
                    third as Date,
                    fourth as Date,
                    fifth as () -> Unit,
                    sixth as (Any?) -> Unit,
                    seventh as Map<*, *>,
                    composer,
                    updateChangedFlags(2298441)
                )
            }
            1 -> {
                val item = input as MealSwitchItem
                val enabled = option as Boolean
                val planViewModel = first as PlanViewModel
                val mealsItems = second as SnapshotStateList<MealSwitchItem>
                val dailyRecords = third as List<DailyRecord>
                val context = fourth as Context
                val isSwitchEnabled = fifth as MutableState<Boolean>
                val showMainMealsAlert = sixth as MutableState<Boolean>
                val pendingMealToggle = seventh as MutableState<PendingMealToggle?>
                // This stays true while the toggle is processed. Each exit from this branch sets
                // it back to false.
                isSwitchEnabled.value = true
                val mealId = item.id
                // This runs before the checks below, so the view model hears about every toggle,
                // including ones that the alert or confirmation path keeps from being applied to
                // the list.
                planViewModel.onMealToggled(mealId, enabled)
                // The numeric item id also serves as the meal type id that is compared against
                // mealTypeModel.id below.
                val mealTypeId = mealId.toInt()
                if (!enabled) {
                    // Builds the ids that would stay checked once this switch is off. remove drops
                    // one matching id and does nothing if the item was not checked. Example: with
                    // 0, 1, 2 and 4 checked, turning off 2 leaves 0, 1 and 4.
                    val remainingMealTypes = mealsItems.filter { it.isChecked }.map { it.id.toInt() }.toMutableList()
                    remainingMealTypes.remove(mealTypeId)
                    // at least two main meals must stay enabled
                    val mainMealCount = remainingMealTypes.count { it == 0 || it == 2 || it == 4 }
                    // Continuing the example, 0 and 4 count for a total of 2, so the toggle
                    // proceeds. With 0, 2 and 3 checked and 0 turned off, only 2 counts and the
                    // alert shows instead.
                    if (mainMealCount < 2) {
                        showMainMealsAlert.value = true
                        isSwitchEnabled.value = false
                        return Unit
                    }
                    // Scans every daily record for a meal of this type. The first record whose
                    // matching meal has items ends the branch and defers the change.
                    for (record in dailyRecords) {
                        val meals = StringFormatter.mealsIterator(record)
                        var meal: Meal? = null
                        // In each record only the first meal with a matching type id is examined.
                        while (meals.hasNext()) {
                            val candidate = meals.next() as Meal
                            if (candidate.mealTypeModel.id == mealTypeId) {
                                meal = candidate
                                break
                            }
                        }
                        if (meal != null && meal.fetchMealItems().isNotEmpty()) {
                            // The name shown in the confirmation comes from string resources for
                            // type ids 0 to 4. Any other id yields an empty name.
                            val mealName = when (mealTypeId) {
                                0 -> ResourceStrings.getString(2132083068, context)
                                1 -> ResourceStrings.getString(2132085624, context)
                                2 -> ResourceStrings.getString(2132085300, context)
                                3 -> ResourceStrings.getString(2132085621, context)
                                4 -> ResourceStrings.getString(2132083887, context)
                                else -> ""
                            }
                            // Setting this state passes the decision to whatever observes
                            // pendingMealToggle. The switch list is left unchanged here.
                            pendingMealToggle.value = PendingMealToggle(item, enabled, mealName)
                            isSwitchEnabled.value = false
                            return Unit
                        }
                    }
                }
                // Reached when enabling, or when disabling leaves at least two main meals and no
                // daily record has items for this meal type.
                applyMealToggle(mealsItems, item, enabled)
                isSwitchEnabled.value = false
            }
            2 -> {
                val composer = input as Composer
                MenuScreen(
                    first as ComposeParams,
                    second as ArrayList<*>?,
                    third as PlanViewModel,
                    fourth as MenuSharedViewModel,
                    fifth as Fragment?,
                    sixth as MenuActions?,
                    seventh as MenuScreenState?,
                    composer,
                    updateChangedFlags(234057)
                )
            }
            3 -> {
                val composer = input as Composer
                val changed = updateChangedFlags(1573377)
                CustomTagEditor(
                    first as User?,
                    second as NotesUIState?,
                    third as NoteTag.CustomTag?,
                    fifth as (() -> Unit)?,
                    sixth as ((Any?) -> Unit)?,
                    fourth as (() -> Unit)?,
                    seventh as ((Any?) -> Unit)?,
                    composer,
                    changed
                )
            }
            4 -> {
                val composer = input as Composer
                val changed = updateChangedFlags(7)
                d_2.N(
                    first as Modifier?,
                    second as ContentSlot?,
                    third as ContentSlot?,
                    fourth as ContentSlot?,
                    fifth as ContentSlot?,
                    sixth as ContentSlot?,
                    seventh as ContentSlot?,
                    composer,
                    changed
                )
            }
            5 -> {
                val composer = input as Composer
                val changed = updateChangedFlags(196617)
                PriveRiaJoinScreen(
                    first as Fragment?,
                    second as PriveRiaJoin,
                    third as PriveRiaSource,
                    fourth as ActionCallback?,
                    fifth as ActionCallback?,
                    sixth as ScreenCallback?,
                    seventh as ActionCallback?,
                    composer,
                    changed
                )
            }
            6 -> {
                val composer = input as Composer
                val changed = updateChangedFlags(577)
                DraletoCoachContent(
                    first as ActionHandler?,
                    second as Fragment?,
                    third as CreateChatAndReplyRequest?,
                    fifth as () -> Unit,
                    fourth as ChatUiState?,
                    sixth as ComposeStateHolder?,
                    seventh as ActionHandler?,
                    composer,
                    changed
                )
            }
            7 -> {
                val composer = input as Composer
                val changed = updateChangedFlags(513)
                AssistantMessageRow(
                    first as Modifier?,
                    second as SharedTransitionScope?,
                    third as AnimatedContentScope?,
                    fourth as AssistantMessage,
                    sixth as (Any?) -> Unit,
                    fifth as (Any?) -> Unit,
                    seventh as ((Any?) -> Unit)?,
                    composer,
                    changed
                )
            }
            else -> {
                val composer = input as Composer
                val changed = updateChangedFlags(513)
                // This default branch catches every unmatched variant, so the slots must hold a
                // user message row's arguments: fifth is a String and sixth is the first callback,
                // with no swap.
                UserMessageRow(
                    first as Modifier?,
                    second as SharedTransitionScope?,
                    third as AnimatedContentScope?,
                    fourth as UserMessage,
                    fifth as String?,
                    sixth as (Any?) -> Unit,
                    seventh as ((Any?) -> Unit)?,
                    composer,
                    changed
                )
            }
        }
        // The composable branches also end here. Only branch 1's early exits return sooner.
        return Unit
    }
}
