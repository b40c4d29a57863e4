/*
 * Composes one row of a reorderable plan list and chooses what to draw by the row's type: a meal
 * header with its actions menu, a meal item with drag support, a placeholder, or a banner. The
 * change flags for the drag scope and the dragging state are merged into a dirty value. That value
 * decides whether the row can be skipped and is also passed on to the meal item. Placeholder and
 * banner callbacks are built from the shared PlanController and remembered in the composer, so
 * they are rebuilt only when their keys change. A row of any other type throws.
 */
package app.plan2

import createfood.AnalyticsLogger2
import androidx.compose.runtime.Composer
import app.meal.ui2.MealComposables
import app.meal.ui2.PlanController
import banner.PlanBannerViews
import com.bumptech.glide.NutrientBoxer
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import planactions.PlannerFoodItem
import planstate.BannerRow
import planstate.MealHeaderRow
import planstate.MealItemRow
import planstate.PlaceholderRow
import app.planner.PlanRow
import planstate.PlanUiState
import sh.calvin.reorderable.ReorderableCollectionItemScope
import androidx.compose.runtime.Composable

class ReorderableMealItem(
    val rowState: PlanRow,
    val user: User,
    val planState: PlanUiState,
    val onMealAction: Function2<Any?, Any?, Unit>,
    val onHeaderAction: Function0<Unit>,
    val onItemAction: Function2<Any?, Any?, Unit>,
    val onDragAction: Function2<Any?, Any?, Unit>,
    val onMove: Function1<Any?, Unit>,
    val onSelect: Function1<Any?, Unit>,
    val onEdit: Function2<Any?, Any?, Unit>,
    val onDelete: Function2<Any?, Any?, Unit>,
    val onCopy: Function2<Any?, Any?, Unit>,
    val onPaste: Function1<Any?, Unit>,
    val onStart: Function1<Any?, Unit>,
    val onEnd: Function1<Any?, Unit>,
    val callbacks: PlanController,
    val compact: Boolean,
) : Function4<ReorderableCollectionItemScope, Boolean, Composer, Int, Unit> {
    /**
     * The body runs inside a lambda that is invoked at once with this composer. It reads the outer
     * changed value, not the 0 it is given.
     */
    override fun invoke(
        itemScope: ReorderableCollectionItemScope,
        isDragging: Boolean,
        composer: Composer,
        changed: Int
    ) {
        (@Composable {
        // Change flags for the scope and the dragging state, used to decide whether this item can be skipped
        var dirty = if ((changed and 0xe) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or changed
        } else {
            // When changed already carries flags for the scope, they are used as given and the
            // scope is not compared again.
            changed
        }
        if ((changed and 0x70) == 0) {
            // Worked case: changed = 0, a new scope and an unchanged isDragging give dirty = 4 or
            // 16 = 20.
            dirty = dirty or (if (composer.changed(isDragging)) 32 else 16)
        }

        // Skipping needs dirty and 0x2db to equal exactly 146. With changed = 128 and both inputs
        // unchanged, dirty = 2 or 128 or 16 = 146, so the row is skipped when the composer allows
        // it. With changed = 0 the 128 bit can never be set, so the row is never skipped.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            when (val row = rowState) {
                is MealHeaderRow -> {
                    composer.startReplaceGroup(-809462230)
                    // dayState may be null. planningMode and totalMacros are then passed as null
                    // rather than given defaults.
                    val dayState = planState.dayState
                    MealComposables.MealActionsMenu(
                        user,
                        row.meal,
                        dayState?.planningMode,
                        dayState?.totalMacros,
                        planState.isEditable(),
                        user.isPremium,
                        onMealAction,
                        onHeaderAction,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                }

                is MealItemRow -> {
                    composer.startReplaceGroup(-808663112)
                    val editable = planState.isEditable()
                    // New wrappers are made on every composition of this branch. Their equals
                    // compares the wrapped functions, so the callee sees them as unchanged while
                    // onItemAction and onDragAction stay the same.
                    val clickWrapper = ItemClickWrapper(onItemAction)
                    val reorderWrapper = ReorderCallbackWrapper(onDragAction)
                    // Both flag arguments are derived from dirty. For dirty = 20, the first is (20
                    // and 0xe) = 4 or 0x1b0000, and the second is ((20 shl 3) and 0x380) = 160 and
                    // 0x380 = 128, or 0x36000.
                    UiComposables.PlanMealItem(
                        itemScope,
                        null,
                        row,
                        user,
                        editable,
                        onMove,
                        onSelect,
                        clickWrapper,
                        reorderWrapper,
                        onEdit,
                        onDelete,
                        onCopy,
                        isDragging,
                        onPaste,
                        onStart,
                        onEnd,
                        composer,
                        (dirty and 0xe) or 0x1b0000,
                        ((dirty shl 3) and 0x380) or 0x36000
                    )
                    composer.endReplaceGroup()
                }

                is PlaceholderRow -> {
                    composer.startReplaceGroup(-807508300)
                    composer.startReplaceGroup(943785799)
                    // The placeholder action is rebuilt when either callbacks or this row changes.
                    // The outer replace group keys the branch, and the inner one holds the
                    // remembered slot.
                    val keysChanged = composer.changed(callbacks) or composer.changed(row)
                    var placeholderAction: Any? = composer.rememberedValue()
                    if (keysChanged || placeholderAction == Composer.Empty) {
                        placeholderAction = PlannerFoodItem(5, callbacks, row)
                        composer.updateRememberedValue(placeholderAction)
                    }
                    composer.endReplaceGroup()
                    NutrientBoxer.PlaceholderContent(placeholderAction as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }

                is BannerRow -> {
                    composer.startReplaceGroup(-807159891)
                    val banner = row.banner
                    composer.startReplaceGroup(943802061)
                    // Both banner actions are keyed on callbacks alone and differ only in the
                    // number passed to DialogActionHandler. A new banner row with the same
                    // controller therefore keeps the old actions.
                    val firstChanged = composer.changed(callbacks)
                    var firstAction: Any? = composer.rememberedValue()
                    if (firstChanged || firstAction == Composer.Empty) {
                        firstAction = DialogActionHandler(callbacks, 2)
                        composer.updateRememberedValue(firstAction)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(943805005)
                    val secondChanged = composer.changed(callbacks)
                    var secondAction: Any? = composer.rememberedValue()
                    if (secondChanged || secondAction == Composer.Empty) {
                        secondAction = DialogActionHandler(callbacks, 3)
                        composer.updateRememberedValue(secondAction)
                    }
                    composer.endReplaceGroup()
                    PlanBannerViews.PlanBanner(
                        banner,
                        compact,
                        firstAction as (Any?) -> Unit,
                        secondAction as (Any?) -> Unit,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                }

                else -> {
                    // A row of any type other than the four handled ones throws the exception that
                    // noBranchMatched returns.
                    throw AnalyticsLogger2.noBranchMatched(943719411, composer, false)
                }
            }
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
