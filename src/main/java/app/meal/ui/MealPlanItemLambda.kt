/*
 * Supplies the content of meal-plan list rows as a Function4 whose behaviour depends on
 * switchIndex. Index 0 renders one reorderable row: it animates elevation while the item is
 * dragged, builds a drag handle with haptic start and end callbacks, and hands a cached toggle
 * callback to PlanCardSlot. Any other index renders the entry at the given position of a PlanEntry
 * list as a meal card, an exercise item or an action row, depending on the entry's type. Both
 * paths compare the change mask before running, and most callbacks are cached in the composer's
 * remembered slots, rebuilt only when the values they capture change.
 */
package app.meal.ui

import app.common.unmatchedBranch
import androidx.compose.runtime.Composer
import app.compose3.RememberSentinel
import app.meal.ui2.ChartEventHandler
import app.exercise.ExerciseItem
import app.feedback.FeedbackLambda
import app.gestures.MealPlanItemLambdaClick
import app.mealcard.MealCardCompose
import app.permission.GatedHapticFeedback
import app.support.AnimatedValues
import app.planlist.MealFlagLambda
import app.planlist.PlanFlagLambda
import app.planlist.PlanFlagSuspend
import app.planner.ActionEntry
import app.planner.ExerciseEntry
import app.planner.MealEntry
import app.planner.PlanEntry
import app.planner.PlanUIState
import sh.calvin.reorderable.ReorderableCollectionItemScope as ReorderableItemScope
import app.uikit.draggableHandle
import com.bumptech.glide.d_2
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The fields mean different things per constructor. For index 0, primary is the BadgeType,
 * secondary the onStartDrag Function2, viewModel the haptic wrapper and onAction the delete
 * callback. For index 1, primary is the entry list, secondary the User, viewModel the
 * ChartEventHandler and onAction the PlanUIState. In both, highlighted carries editMode and
 * editable carries dragToggleEnabled.
 */
class MealPlanItemLambda private constructor(
    val switchIndex: Int,
    val primary: Any?,
    val highlighted: Boolean,
    val editable: Boolean,
    val secondary: Any?,
    val viewModel: Any?,
    val onAction: Any?,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    // Constructor used by the reorderable item content lambda.
    constructor(
        badges: BadgeType,
        editMode: Boolean,
        dragToggleEnabled: Boolean,
        onStartDrag: Function2<*, *, *>,
        haptic: GatedHapticFeedback,
        onDeleteClick: Function1<*, *>,
    ) : this(0, badges, editMode, dragToggleEnabled, onStartDrag, haptic, onDeleteClick)

    // Constructor used by the indexed list item content (Function4) lambda.
    constructor(
        items: List<PlanEntry>,
        type: User,
        editMode: Boolean,
        dragToggleEnabled: Boolean,
        onMealDeleteClick: ChartEventHandler,
        onExerciseDeleteClick: PlanUIState,
    ) : this(1, items, editMode, dragToggleEnabled, type, onMealDeleteClick, onExerciseDeleteClick)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (switchIndex) {
            0 -> {
                // Index 0 expects p1 as the reorderable item scope, p2 as whether the item is
                // being dragged, p3 as the Composer and p4 as the change mask.
                val dragScope = p1 as ReorderableItemScope
                val itemStarted = p2 as Boolean
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // If the caller left the scope's bits under 0xe empty, the mask gets 4 when the
                // composer sees dragScope as changed and 2 otherwise; for example, changed 0 with
                // an unchanged scope gives 2.
                val dirty = if ((changed and 0xe) == 0) {
                    (if ((composer as Composer).changed(dragScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // The same is done for itemStarted under 0x70, adding 32 or 16, and the test reads
                // the incoming changed value rather than dirty.
                val dirtyWithDragging = if ((changed and 0x70) == 0) {
                    dirty or (if ((composer as Composer).changed(itemStarted)) 32 else 16)
                } else {
                    dirty
                }
                // Continuing the example, 2 | 16 is 18, and 18 and 0x2db is 18, not 146, so the
                // body still runs; skipping happens only when the masked bits equal 146 exactly
                // and the composer reports skipping.
                if ((dirtyWithDragging and 0x2db) == 146 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Elevation animates toward 4 while itemStarted is true and back to 0
                    // otherwise, under the label edit_plan_item_elevation.
                    val elevationState = AnimatedValues.animateDp(
                        if (itemStarted) 4f else 0f, null, "edit_plan_item_elevation", composer,
                        384, 10,
                    )
                    val badges = primary as BadgeType
                    val haptic = viewModel as GatedHapticFeedback
                    // onDragStart and onDragEnd are built fresh on every run rather than
                    // remembered; onDragEnd combines the haptic wrapper, the onAction callback and
                    // badges.
                    val onDragStart = FeedbackLambda(haptic, 5)
                    val onDragEnd = MealPlanItemLambdaClick(
                        haptic, onAction as Function1<*, *>, badges, 3,
                    )
                    // draggableHandle receives badges.reorderable along with both drag callbacks,
                    // and its result becomes the first argument of PlanCardSlot.
                    val source = draggableHandle(dragScope, badges.reorderable, onDragStart, onDragEnd)
                    val elevation = elevationState.value.value
                    val composerImpl = composer as Composer
                    // The replace group scopes one remembered slot for the toggle callback,
                    // rebuilt when editable, onItemClick or badges changed, or when the slot still
                    // holds the empty sentinel on first composition.
                    composerImpl.startReplaceGroup(-274363335)
                    val editable = this.editable
                    val editableChanged = composerImpl.changed(editable)
                    val onItemClick = secondary as Function2<*, *, *>
                    val invalid = editableChanged or composerImpl.changed(onItemClick) or composerImpl.changed(badges)
                    var remembered = composerImpl.rememberedValue()
                    if (invalid || remembered === RememberSentinel.empty) {
                        remembered = ItemToggleLambda(editable, onItemClick, badges)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onItemToggle = remembered as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    // elevation is the animated value read at this point, and highlighted and
                    // editable come straight from the constructor's edit flags.
                    PlanCardSlot(source, badges, highlighted, elevation, onItemToggle, this.editable, composerImpl, 0)
                }
            }
            else -> {
                // Index 1 is the indexed list content: p1 is the item scope, p2 the position, p3
                // the Composer and p4 the change mask.
                val scope = p1
                val index = (p2 as Number).toInt()
                val composer3 = p3 as Composer
                val changed3 = (p4 as Number).toInt()
                // Uses the same masking as index 0 with bit groups 6 and 0x30 for scope and index;
                // for example, changed3 0 with both unchanged gives 2 | 16 = 18.
                var dirty = if ((changed3 and 6) == 0) {
                    (if ((composer3 as Composer).changed(scope)) 4 else 2) or changed3
                } else {
                    changed3
                }
                if ((changed3 and 0x30) == 0) {
                    dirty = dirty or (if ((composer3 as Composer).changed(index)) 32 else 16)
                }
                // shouldRender is false only when the masked bits equal 146; shouldExecute also
                // receives the low bit of dirty, and when it declines, the group is skipped.
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer3 as Composer
                if (composerImpl.shouldExecute(shouldRender, dirty and 1)) {
                    // index must lie within the list's bounds, since the list's get throws
                    // IndexOutOfBoundsException for any other value.
                    val item = (primary as List<*>)[index]
                    // This outer replace group wraps whichever entry branch runs and is closed
                    // once after the type dispatch.
                    composerImpl.startReplaceGroup(-801494981)
                    val empty = RememberSentinel.empty
                    val handler = viewModel as ChartEventHandler
                    // Each entry type opens its own replace group with a distinct key, so when an
                    // entry changes type at the same position, its cached callbacks are replaced
                    // rather than reused.
                    if (item is MealEntry) {
                        composerImpl.startReplaceGroup(-801448699)
                        val mealData = item.total
                        composerImpl.startReplaceGroup(943997785)
                        // Delete and swap are MealFlagLambda instances with selectors 0 and 1 over
                        // the same handler, each cached in its own group and rebuilt only when
                        // handler changes.
                        val deleteInvalid = composerImpl.changed(handler)
                        var deleteRemembered = composerImpl.rememberedValue()
                        if (deleteInvalid || deleteRemembered === empty) {
                            deleteRemembered = MealFlagLambda(handler, 0)
                            composerImpl.updateRememberedValue(deleteRemembered)
                        }
                        val onMealDeleteClick = deleteRemembered as Function0<*>
                        composerImpl.endReplaceGroup()
                        composerImpl.startReplaceGroup(944003613)
                        val swapInvalid = composerImpl.changed(handler)
                        var swapRemembered = composerImpl.rememberedValue()
                        if (swapInvalid || swapRemembered === empty) {
                            swapRemembered = MealFlagLambda(handler, 1)
                            composerImpl.updateRememberedValue(swapRemembered)
                        }
                        val onSwapClick = swapRemembered as Function0<*>
                        composerImpl.endReplaceGroup()
                        // The entry's completed value is passed to MealCardCompose together with
                        // the User from secondary, the total and both edit flags.
                        val languageCode = item.completed
                        MealCardCompose(
                            secondary as User,
                            mealData,
                            highlighted,
                            editable,
                            languageCode,
                            onMealDeleteClick,
                            onSwapClick,
                            composerImpl,
                            0,
                        )
                        composerImpl.endReplaceGroup()
                    } else if (item is ExerciseEntry) {
                        composerImpl.startReplaceGroup(-800364164)
                        val exerciseItem = item.exercise
                        // The exercise row reads the lock state from onAction, which holds the
                        // PlanUIState for this constructor.
                        val planUILocked = (onAction as PlanUIState).isLocked()
                        val user = secondary as User
                        val gender = user.gender
                        // A missing preferences object or a null kcalLabel becomes an empty
                        // string.
                        val kcalType = user.preferences?.kcalLabel.orEmpty()
                        composerImpl.startReplaceGroup(944026533)
                        // Delete and undo are PlanFlagLambda selectors 0 and 1, and the kcal
                        // change handler is a PlanFlagSuspend with a null second argument; all
                        // three are keyed only on handler.
                        val deleteInvalid = composerImpl.changed(handler)
                        var deleteRemembered = composerImpl.rememberedValue()
                        if (deleteInvalid || deleteRemembered === empty) {
                            deleteRemembered = PlanFlagLambda(handler, 0)
                            composerImpl.updateRememberedValue(deleteRemembered)
                        }
                        val onDeleteClick = deleteRemembered as Function1<*, *>
                        composerImpl.endReplaceGroup()
                        composerImpl.startReplaceGroup(944029571)
                        val undoInvalid = composerImpl.changed(handler)
                        var undoRemembered = composerImpl.rememberedValue()
                        if (undoInvalid || undoRemembered === empty) {
                            undoRemembered = PlanFlagLambda(handler, 1)
                            composerImpl.updateRememberedValue(undoRemembered)
                        }
                        val onUndoClick = undoRemembered as Function1<*, *>
                        composerImpl.endReplaceGroup()
                        composerImpl.startReplaceGroup(944033390)
                        val kcalInvalid = composerImpl.changed(handler)
                        var kcalRemembered = composerImpl.rememberedValue()
                        if (kcalInvalid || kcalRemembered === empty) {
                            kcalRemembered = PlanFlagSuspend(handler, null)
                            composerImpl.updateRememberedValue(kcalRemembered)
                        }
                        val onItemChangedKcal = kcalRemembered as Function2<*, *, *>
                        composerImpl.endReplaceGroup()
                        ExerciseItem(
                            exerciseItem,
                            planUILocked,
                            kcalType,
                            gender,
                            onDeleteClick,
                            onUndoClick,
                            onItemChangedKcal,
                            composerImpl,
                            2097160,
                        )
                        composerImpl.endReplaceGroup()
                    } else {
                        // Any entry that is not a MealEntry, ExerciseEntry or ActionEntry ends
                        // here with the exception built by unmatchedBranch.
                        if (item !is ActionEntry) {
                            throw unmatchedBranch(943976648, composerImpl, false)
                        }
                        composerImpl.startReplaceGroup(-799440333)
                        composerImpl.startReplaceGroup(944046296)
                        val actionInvalid = composerImpl.changed(handler)
                        var actionRemembered = composerImpl.rememberedValue()
                        // The action row's callback is MealFlagLambda selector 2, which is then
                        // passed to d_2.K with the composer.
                        if (actionInvalid || actionRemembered === empty) {
                            actionRemembered = MealFlagLambda(handler, 2)
                            composerImpl.updateRememberedValue(actionRemembered)
                        }
                        val onActionClick = actionRemembered as Function0<*>
                        composerImpl.endReplaceGroup()
                        d_2.K(onActionClick, composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    }
                    composerImpl.endReplaceGroup()
                } else {
                    // When shouldExecute declines, the content already composed for this group is
                    // kept unchanged.
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
