/*
 * Composes one meal item row. It picks a card by the runtime type of the row's meal item, then
 * builds reset, edit, move and delete actions and passes them, with the current visibility and
 * offset, to a checkbox row. The four actions are kept in the composer's remembered slots so the
 * same instances are reused across recompositions. The reset action is created once. The edit,
 * move and delete actions are rebuilt only when meal, their own callback or the row changes. Every
 * card receives the same onChange, showDetails and compact values.
 */
package app.plan2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import planstate.MealItemRow
import app.support.entry
import recipe.RecipeViews
import stateactions.StateResetAction

class MealItemContent(
    val itemState: MealItemRow,
    val user: User,
    val showDetails: Boolean,
    val compact: Boolean,
    val onChange: Function1<Any?, Unit>,
    val callback: ReorderCallbackWrapper,
    val meal: Meal,
    val onEdit: Function2<Any?, Any?, Unit>,
    val onMove: Function2<Any?, Any?, Unit>,
    val onDelete: Function2<Any?, Any?, Unit>,
    val visibleState: MutableState<Boolean>,
    val colorState: MutableState<IntOffset>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the change flags report no argument change and the composer allows skipping, the
        // whole body is skipped and the previous output is kept, cards and actions included.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val row = itemState
            val entry = row.entry
            // Each branch opens its own replace group with a distinct key, so switching the item's
            // type replaces the old card's slots instead of reusing them.
            when (entry.mealItem) {
                is PlannerFood -> {
                    composer.startReplaceGroup(-1043463230)
                    PlannerFoodViews.PlannerFoodItems(
                        entry.mealItem as PlannerFood,
                        user,
                        showDetails,
                        compact,
                        onChange,
                        composer,
                        48
                    )
                    composer.endReplaceGroup()
                }

                is Food -> {
                    composer.startReplaceGroup(-1043044265)
                    FoodViews.AxisLabelFunction(
                        entry.mealItem as Food,
                        user,
                        showDetails,
                        compact,
                        onChange,
                        composer,
                        48
                    )
                    composer.endReplaceGroup()
                }

                is Recipe -> {
                    composer.startReplaceGroup(-1042637824)
                    val recipe = entry.mealItem as Recipe
                    // Each unit flag is true only when preferences and metricPreferences are both
                    // present and the flag itself is true. A missing preferences object gives
                    // false for both.
                    val isKj = user.preferences
                        ?.metricPreferences?.isKj == true
                    val isImperial = user.preferences
                        ?.metricPreferences?.isImperialMassVolume == true
                    RecipeViews.RecipePlanItemCard(
                        recipe,
                        showDetails,
                        compact,
                        isKj,
                        isImperial,
                        callback,
                        onChange,
                        composer,
                        6
                    )
                    composer.endReplaceGroup()
                }

                is QuickItem -> {
                    composer.startReplaceGroup(-1042027124)
                    QuickItemViews.QuickItemCard(
                        entry.mealItem as QuickItem,
                        showDetails,
                        compact,
                        user,
                        onChange,
                        composer,
                        48
                    )
                    composer.endReplaceGroup()
                }

                else -> {
                    // Any other item type draws no card. The empty group keeps the group structure
                    // the same as in the other branches, and the action row below is still
                    // composed.
                    composer.startReplaceGroup(-1041644336)
                    composer.endReplaceGroup()
                }
            }
            // Both state values are read during composition, so a change to either visibleState or
            // colorState recomposes this row.
            val visible = visibleState.value
            val offset = colorState.value

            // Remembered once; only depends on the visibility state holder
            composer.startReplaceGroup(243497743)
            var resetAction: Any? = composer.rememberedValue()
            // Composer.Empty marks a slot that was never written, and that is the only case where
            // a reset action is made. A different visibleState holder passed on a later call does
            // not replace it.
            if (resetAction == Composer.Empty) {
                resetAction = StateResetAction(visibleState, 6)
                composer.updateRememberedValue(resetAction)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(243499538)
            // The non-short-circuit or calls composer.changed for all three keys every time, so
            // each key's stored value is updated even when an earlier key already differs.
            val editChanged = composer.changed(meal) or composer.changed(onEdit) or composer.changed(row)
            var editAction: Any? = composer.rememberedValue()
            if (editChanged || editAction == Composer.Empty) {
                editAction = ItemActionLambda(meal, onEdit, row, 0)
                composer.updateRememberedValue(editAction)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(243505493)
            val moveChanged = composer.changed(meal) or composer.changed(onMove) or composer.changed(row)
            var moveAction: Any? = composer.rememberedValue()
            if (moveChanged || moveAction == Composer.Empty) {
                // Same keying as the edit action, with onMove. Its separate group key gives the
                // move action its own slot.
                moveAction = ItemActionLambda(meal, onMove, row, 1)
                composer.updateRememberedValue(moveAction)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(243511508)
            val deleteChanged = composer.changed(meal) or composer.changed(onDelete) or composer.changed(row)
            var deleteAction: Any? = composer.rememberedValue()
            if (deleteChanged || deleteAction == Composer.Empty) {
                // Same keying as the edit action, with onDelete. The callback sees an equal action
                // object until meal, onDelete or row changes.
                deleteAction = ItemActionLambda(meal, onDelete, row, 2)
                composer.updateRememberedValue(deleteAction)
            }
            composer.endReplaceGroup()

            // The casts rely on each remembered slot holding the object created in its own group.
            // The four groups must keep this order and these keys for that to hold.
            UiComposables.CheckboxRow(
                visible,
                offset,
                resetAction as () -> Unit,
                editAction as () -> Unit,
                moveAction as () -> Unit,
                deleteAction as () -> Unit,
                composer,
                384
            )
        }
    }
}
