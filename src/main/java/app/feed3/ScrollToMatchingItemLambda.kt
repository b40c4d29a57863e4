package app.feed3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import profilemodel.Profile

// Scrolls to the profile whose id is stored in the state, unless that item is already visible.
suspend fun ScrollToMatchingItemLambda(
    posts: List<Profile>,
    listController: LazyListState,
    matchedRecipeId: MutableState<String?>
) {
    // A null id means no target, so nothing scrolls.
    val key = matchedRecipeId.value ?: return
    val targetIndex = posts.indexOfFirst { profile -> profile.id == key }
    val visible = listController.layoutInfo.visibleItemsInfo.map { it.index }
    // A missing id gives -1 and is skipped; an item that is already visible, even partly, also
    // skips the scroll.
    if (targetIndex >= 0 && targetIndex !in visible) {
        listController.animateScrollToItem(targetIndex, 0)
    }
}
