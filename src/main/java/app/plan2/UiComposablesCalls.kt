package app.plan2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.IntOffset
import app.planner.ItemRow
import app.social.chat.ContactPostShareMessage
import app.social.shared.ActionCallback
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * The plan screen's composables of UiComposables.kt under the holder name and in the compiled form
 * that their callers use (UiComposables.X(arguments, composer, changed)): each call runs the
 * top-level function inside a composable lambda handed the caller's composer. The caller's changed
 * flags describe the target's parameters, not the lambda's, so the lambda gets 0 and the target
 * compares its arguments itself.
 */
@Suppress("UNCHECKED_CAST")
object UiComposables {

    /** ComposeActionLambda2 kind 12: a checklist entry that hides once [state] marks [text] checked. */
    @JvmStatic
    fun CheckboxRow(
        text: String,
        state: SnapshotStateMap<*, *>,
        onClick: () -> Unit,
        enabled: Boolean,
        content: Function2<Composer, Int, Any?>?,
        composer: Composer?,
        changed: Int
    ) {
        (@Composable {
            app.plan2.CheckboxRow(text, state as SnapshotStateMap<String, Boolean>, onClick, enabled) {
                content?.invoke(currentComposer, 0)
            }
        } as (Composer, Int) -> Unit)(composer!!, 0)
    }

    /**
     * MealItemContent: the item's actions menu (ItemActionsMenu) under its open flag and the
     * window offset PlanMealItem records for it; the offset goes in packed as IntOffset packs it
     * (x in the high 32 bits, y in the low), the Long that ItemActionsMenu declares.
     */
    @JvmStatic
    fun CheckboxRow(
        expanded: Boolean,
        offset: IntOffset,
        onDismiss: () -> Unit,
        onCopy: () -> Unit,
        onReplace: () -> Unit,
        onDelete: () -> Unit,
        composer: Composer?,
        changed: Int
    ) {
        val packedOffset = (offset.x.toLong() shl 32) or (offset.y.toLong() and 0xFFFFFFFFL)
        (@Composable {
            app.plan2.ItemActionsMenu(expanded, packedOffset, onDismiss, onCopy, onReplace, onDelete)
        } as (Composer, Int) -> Unit)(composer!!, 0)
    }

    /** feed3 DispatchLambda kind 22: one dot per page of [dashboardPager]. */
    @JvmStatic
    fun PagerIndicators(dashboardPager: PagerState, modifier: Modifier?, composer: Composer?, changed: Int) {
        (@Composable {
            app.plan2.PagerIndicators(dashboardPager, modifier ?: Modifier)
        } as (Composer, Int) -> Unit)(composer!!, 0)
    }

    /** app/ui ContentLambda kind 16: the full-width button row (ActionButton) running [onClick]. */
    @JvmStatic
    fun clickableRow(onClick: () -> Unit, composer: Composer?, changed: Int) {
        (@Composable { app.plan2.ActionButton(onClick) } as (Composer, Int) -> Unit)(composer!!, 0)
    }

    /**
     * ReorderableMealItem: one meal item row of the reorderable plan list (PlanMealItem on
     * [scope]); a null [modifier] stands for the default. The callbacks come as the callers hold
     * them (typed Any?) and are passed on as PlanMealItem declares them.
     */
    @JvmStatic
    fun PlanMealItem(
        scope: ReorderableCollectionItemScope,
        modifier: Modifier?,
        item: ItemRow,
        user: User,
        editable: Boolean,
        onClick: (Any?) -> Any?,
        onLongClick: (Any?) -> Any?,
        callbacks: ItemClickWrapper,
        dragCallbacks: ReorderCallbackWrapper,
        onA: (Any?, Any?) -> Any?,
        onB: (Any?, Any?) -> Any?,
        onC: (Any?, Any?) -> Any?,
        isDragging: Boolean,
        onD: (Any?) -> Any?,
        onE: (Any?) -> Any?,
        onF: (Any?) -> Any?,
        composer: Composer?,
        changed: Int,
        changed1: Int
    ) {
        (@Composable {
            scope.PlanMealItem(
                modifier ?: Modifier, item, user, editable,
                onClick as (Any?) -> Unit, onLongClick as (ItemRow) -> Unit, callbacks, dragCallbacks,
                onA as (ItemRow?, Meal?) -> Unit, onB as (ItemRow?, Meal?) -> Unit,
                onC as (ItemRow?, Meal?) -> Unit, isDragging, onD as (Any?) -> Unit,
                onE as (ItemRow) -> Unit, onF as (ItemRow) -> Unit,
            )
        } as (Composer, Int) -> Unit)(composer!!, 0)
    }

    /** PlanMealLambda's restart of the same row ("PlanScreenMealItem", the row's key in PlanMealItem). */
    @JvmStatic
    fun PlanScreenMealItem(
        scope: ReorderableCollectionItemScope,
        modifier: Modifier?,
        item: ItemRow,
        user: User,
        editable: Boolean,
        onClick: (Any?) -> Any?,
        onLongClick: (Any?) -> Any?,
        callbacks: ItemClickWrapper,
        dragCallbacks: ReorderCallbackWrapper,
        onA: (Any?, Any?) -> Any?,
        onB: (Any?, Any?) -> Any?,
        onC: (Any?, Any?) -> Any?,
        isDragging: Boolean,
        onD: (Any?) -> Any?,
        onE: (Any?) -> Any?,
        onF: (Any?) -> Any?,
        composer: Composer?,
        changed: Int,
        changed1: Int
    ) = PlanMealItem(
        scope, modifier, item, user, editable, onClick, onLongClick, callbacks, dragCallbacks,
        onA, onB, onC, isDragging, onD, onE, onF, composer, changed, changed1,
    )

    /** ProgressSheetContentLambda: the steps card with its tooltip; the callbacks come as Any?-typed slots. */
    @JvmStatic
    fun StepsCard(
        data: StepsData?,
        text: String,
        user: User,
        flag1: Boolean,
        flag2: Boolean,
        tooltipState: TooltipState,
        tooltipShape: Shape,
        flag3: Boolean,
        onA: Function0<*>,
        onB: Function0<*>,
        onC: Function0<*>,
        onD: Function1<*, *>,
        onE: Function1<*, *>,
        onF: Function0<*>,
        composer: Composer?,
        changed: Int
    ) {
        (@Composable {
            app.plan2.StepsCard(
                data, text, user, flag1, flag2, tooltipState, tooltipShape, flag3,
                onA as () -> Unit, onB as () -> Unit, onC as () -> Unit,
                onD as (Any?) -> Unit, onE as (Any?) -> Unit, onF as () -> Unit,
            )
        } as (Composer, Int) -> Unit)(composer!!, 0)
    }

    /**
     * app.flow ComposableContent's share-post kind: a contact's shared post card
     * ([app.social.chat.SharePostCard]) with the title, the shared resource and its click; the
     * message and the second handler are not read there.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun sharePostCard(
        message: ContactPostShareMessage,
        title: String?,
        shared: ActionCallback,
        onSelect: (Any?) -> Unit,
        onAction: Function1<*, *>,
        isFollowedByPostShare: Boolean,
        composer: Composer?,
        changed: Int
    ) {
        (@Composable {
            app.social.chat.SharePostCard(title, shared, onSelect, isFollowedByPostShare)
        } as (Composer, Int) -> Unit)(composer!!, 0)
    }
}
