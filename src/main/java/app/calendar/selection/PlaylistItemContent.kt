/*
 * Renders one lazy-list item: a 61 dp spacer, a horizontally padded delete-all button and a 30 dp
 * spacer. The button's label is a string resource formatted with the current number of items, and
 * its second argument is a flag computed from the shared MutableState values. Every constructor
 * value is forwarded unchanged to DeleteAllClickAction, so this item keeps no state of its own and
 * only hands the shared lists, view models and flags on to the click handler.
 */
package app.calendar.selection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.components.DeleteAllButton
import ui.shoppinglist.BottomSheetHolder
import app.mealplan.CalendarViewModel
import app.database.coroutines.DatabaseViewModel
import app.plan.coroutines.PlanViewModel
import app.sync3.AnalyticsLogger
import app.menu.coroutines.UserDataViewModel
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class PlaylistItemContent(
    private val coroutineScope: CalendarViewModel,
    private val selection: DatabaseViewModel,
    private val planViewModel: PlanViewModel,
    private val isRefreshing: MutableState<Boolean>,
    private val isSyncing: MutableState<Boolean>,
    private val isBuffering: MutableState<Boolean>,
    private val isSeeking: MutableState<Boolean>,
    private val isMuted: MutableState<Boolean>,
    private val isLocked: MutableState<Boolean>,
    private val selectedIndex: MutableState<Boolean>,
    private val focusedIndex: MutableState<User?>,
    private val bottomSheet: BottomSheetHolder,
    private val title: String,
    private val items: SnapshotStateList<*>,
    private val selectedItems: SnapshotStateList<*>,
    private val expandedKeys: SnapshotStateList<*>,
    private val collapsedKeys: SnapshotStateList<*>,
    private val dispatcher: AnalyticsLogger,
    private val callbacks: UserDataViewModel,
    private val isSelectable: Boolean
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        // When the change flags in p3 masked with 0x51 equal 16 and the composer allows skipping,
        // the whole group is skipped and the previously emitted content stays as it was.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // The same bare Modifier is the base for both spacers and for the button's padding.
            val modifier = Modifier
            (@Composable { Spacer(modifier.height(61.dp)) } as (Composer, Int) -> Unit)(p2, 0)
            // True when any of refreshing, syncing, buffering or seeking is set, or when muted is
            // set while locked is not. For example, only isMuted true gives true, but isMuted and
            // isLocked both true with the rest false gives false.
            val isSyncingThisList =
                isRefreshing.value || isSyncing.value || isBuffering.value || isSeeking.value || (isMuted.value && !isLocked.value)
            // The label is read from resources through the current LocalContext and formatted with
            // items.size as a string, so a list of 3 items passes "3".
            DeleteAllButton(
                modifier.padding(horizontal = 21.dp),
                isSyncingThisList,
                false,
                p2.consume(LocalContext).resources.getString(2132085736, *(arrayOf<Any>(items.size.toString()))),
                FontFamily(Font(2131296269)),
                0L,
                null,
                0L,
                false,
                0,
                0.0F,
                0.0F,
                false,
                DeleteAllClickAction(
                    coroutineScope,
                    selection,
                    planViewModel,
                    isRefreshing,
                    isSyncing,
                    isBuffering,
                    isSeeking,
                    isMuted,
                    isLocked,
                    selectedIndex,
                    focusedIndex,
                    bottomSheet,
                    title,
                    items,
                    selectedItems,
                    expandedKeys,
                    collapsedKeys,
                    dispatcher,
                    callbacks,
                    isSelectable
                ),
                p2,
                6,
                0,
                8164
            )
            (@Composable { Spacer(modifier.height(30.dp)) } as (Composer, Int) -> Unit)(p2, 0)
        }
    }
}
