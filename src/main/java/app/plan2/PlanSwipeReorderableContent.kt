/*
 * Holds every argument of one PlanSwipeReorderableContainer call, including the reorderable item
 * scope the call runs on, and replays that call when Compose invokes it as content. Nothing is
 * recomputed: the captured callbacks, colors, paddings, MealItem and ComposableLambdas pass
 * through as stored. New values therefore need a new instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.plan2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Change bits for the long parameter list are split across changedFlags, changedFlags1 and
 * changedFlags2. These map, in that order, to the container's three trailing Int parameters, so
 * reordering them would misattribute which arguments changed.
 */
class PlanSwipeReorderableContent(
    private val reorderableState: sh.calvin.reorderable.ReorderableCollectionItemScope,
    private val listModifier: Modifier,
    private val mealName: String,
    private val showHandle: Boolean,
    private val isSelected: Boolean,
    private val isEditable: Boolean,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val onDelete: () -> Unit,
    private val onMove: () -> Unit,
    private val onDragStart: () -> Unit,
    private val itemColors: ItemColors,
    private val hasImage: Boolean,
    private val hasNotes: Boolean,
    private val showDivider: Boolean,
    private val showBadge: Boolean,
    private val showCheckbox: Boolean,
    private val paddingStart: Float,
    private val paddingTop: Float,
    private val paddingEnd: Float,
    private val paddingBottom: Float,
    private val elevation: Float,
    private val cornerRadius: Float,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val alpha: Float,
    private val leadingIconModifier: ComposableLambda,
    private val trailingIconModifier: ComposableLambda,
    private val mealItem: MealItem,
    private val onItemChanged: (MealItem) -> Unit,
    private val textModifier: ComposableLambda,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val changedFlags2: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only the first flag word gets bit 0, the forced-recomposition bit; the other two pass
        // through updateChangedFlags as stored.
        reorderableState.PlanSwipeReorderableContainer(
            listModifier, mealName, showHandle, isSelected,
            isEditable, onClick, onLongClick, onDelete, onMove, onDragStart,
            itemColors, hasImage, hasNotes, showDivider, showBadge,
            showCheckbox, paddingStart, paddingTop, paddingEnd, paddingBottom,
            elevation, cornerRadius, backgroundColor, contentColor, alpha,
            leadingIconModifier, trailingIconModifier, mealItem, onItemChanged,
            textModifier, composer, updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags1), updateChangedFlags(changedFlags2)
        )
    }
}
