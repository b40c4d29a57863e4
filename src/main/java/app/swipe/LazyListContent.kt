/*
 * Fills a lazy list with a fixed sequence of items: a top section, a screen built from the user
 * state, the weight card, and a middle section. After these comes one of loading, empty or
 * bookmark-row content, and the list ends with a bottom section. The bookmark state is read once,
 * when the list is built, to pick which of those three branches is used.
 */
package app.swipe

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.bookmarks.BookmarkListState
import app.calendar.selection.MultiCaseLambda
import app.flow.FlowItemLambda
import app.ui.GroupItemLambda
import app.ui.callbacks3.ComposeLambdaDispatcher
import app.ui.composables.ComposeScreenLambda
import app.ui.composables.FoodScreenLambda
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import kotlin.jvm.internal.Ref

class LazyListContent(
    private val itemsState: MutableState<BookmarkListState?>?,
    private val dataState: MutableState<User?>,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val selectedState: MutableState<Any?>,
    private val lastWeightState: MutableState<WeightImmutable>,
    private val firstRef: Ref.ObjectRef<Any?>,
    private val secondRef: Ref.ObjectRef<Any?>,
    private val viewModel: SwitchLambda,
    private val onItemAction: (Any?) -> Unit
    ,
    private val contextMenuPhaseState: MutableState<Any?>,
    private val menuState: MutableState<Any?>,
    private val pendingSwipeDeleteState: MutableState<Any?>
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {

        scope.item(content = BackAction.topContent)

        val screenContent = ComposeScreenLambda(dataState, onPrimaryAction, onSecondaryAction, selectedState, 15)

        // Each composableLambdaInstance wraps its content under a fixed group key, with tracking
        // enabled.
        scope.item(content = composableLambdaInstance(-48200028, true, screenContent) as @Composable LazyItemScope.() -> Unit)



        val itemContent = ItemContentLambda(dataState, lastWeightState, firstRef, secondRef)

        scope.item(content = composableLambdaInstance(-1990309083, true, itemContent) as @Composable LazyItemScope.() -> Unit)




        scope.item(content = BackAction.middleContent)

        val state = itemsState


        // Loading is checked first, so a loading state shows the loading item even when items are
        // present.
        if (state?.value?.isLoading == true) {
            scope.item(content = BackAction.loadingContent)
        } else if (state?.value?.items?.isEmpty() == true) {

            val emptyContent = FoodScreenLambda(state, 13)
            scope.item(content = composableLambdaInstance(-1504725042, true, emptyContent) as @Composable LazyItemScope.() -> Unit)
        } else {
            // This branch is also reached when the state, its value or its items are null. The
            // list is then empty and items adds no rows, which leaves only the fixed sections.
            val list = state?.value?.items ?: emptyList()

            // Adds one row per bookmark item. The same list goes to the key, content-type and row
            // lambdas, so an index means the same item in all three.
            scope.items(count = list.size, key = MultiCaseLambda(13, ComposeLambdaDispatcher(29), list), contentType = GroupItemLambda(list, 29), itemContent = composableLambdaInstance(2039820996, true, FlowItemLambda(list, dataState, state, viewModel,
                onItemAction, contextMenuPhaseState, menuState, pendingSwipeDeleteState)) as @Composable LazyItemScope.(Int) -> Unit)
        }
        // This is added after whichever branch ran, so the bottom section always ends the list.
        scope.item(content = BackAction.bottomContent)
    }

}
