/*
 * Composes one lazy-list row of the plan by forwarding its captured callbacks and settings to
 * PlanDayViews.DayItemContent. Only three values are derived on each call: the loading flag and
 * timestamp from the plan's day state, and the number of deleted items. The scope parameter is not
 * used. Several arguments of the target call are filled with null, so this row never supplies
 * values for them.
 */
package app.plan2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.bumptech.glide.PlanDayViews
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import planlist.PlanListConfig
import planstate.PlanDisplaySettings
import planstate.PlanUiState

class PlanItemRow(
    val planState: PlanUiState,
    val deletedItems: SnapshotStateList<Any?>,
    val user: User,
    val itemScope: PagerState,
    val density: Double,
    val settings: PlanDisplaySettings,
    val listScope: PlanListConfig,
    val showDetails: Boolean,
    val compact: Boolean,
    val onItemChange: Function1<Any?, Unit>,
    val onPaste: Function0<Unit>,
    val onMoveUp: Function0<Unit>,
    val onMoveDown: Function0<Unit>,
    val onCopy: Function1<Any?, Unit>,
    val onStart: Function0<Unit>,
    val onEnd: Function0<Unit>,
    val onSelect: Function0<Unit>,
    val onEdit: Function0<Unit>,
    val onDelete: Function0<Unit>,
    val onDragAction: Function0<Unit>,
    val onHeaderAction: Function0<Unit>,
    val onMealAction: Function1<Any?, Unit>,
    val onItemAction: Function0<Unit>,
    val onOpen: Function0<Unit>,
    val onClose: Function0<Unit>,
    val onCancel: Function0<Unit>,
    val onMove: Function1<Any?, Unit>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The row is skipped only when the change flags report no change and the composer allows
        // skipping. Otherwise every read below runs again.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val dayState = planState.dayState
            // A missing day state counts as not loading with timestamp 0L, so the row still
            // renders instead of failing on null.
            val isLoading = dayState?.isLoading ?: false
            val timestamp = dayState?.timestamp ?: 0L
            // Reading size from the snapshot list during composition ties this row to that list,
            // so adding or clearing deleted items recomposes it. Only the count is passed on, not
            // the items.
            val deletedCount = deletedItems.size
            PlanDayViews.DayItemContent(
                null,
                user,
                timestamp,
                itemScope,
                density,
                settings,
                listScope,
                showDetails,
                compact,
                isLoading,
                onItemChange,
                null,
                null,
                null,
                null,
                null,
                null,
                onPaste,
                onMoveUp,
                onMoveDown,
                onCopy,
                onStart,
                onEnd,
                onSelect,
                onEdit,
                onDelete,
                onDragAction,
                onHeaderAction,
                onMealAction,
                onItemAction,
                onOpen,
                onClose,
                onCancel,
                onMove,
                deletedCount,
                composer,
                0
            )
        }
    }
}
