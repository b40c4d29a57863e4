/*
 * Adds one grid item per element of leadingIcon's current list, and SearchResultItem renders each
 * one with the shared state and callbacks passed through.
 */
package app.social.search

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import group.model.Group
import kotlin.jvm.internal.Ref

fun LazyGridBuilder(
    leadingIcon: State<List<Any>>,
    onEditClick: (Any) -> Unit,
    selectedState: MutableState<Boolean>,
    cachedFlag: State<Boolean>,
    onCardClick: Ref.ObjectRef<Any?>,
    variant: Int,
    context: LazyGridScope
) {
    val listItems = leadingIcon.value

    // Keys use contactId for Personal and groupId for Group. If that id is null or the type is
    // neither, the item itself becomes the key, so every key must differ across the list.
    context.items(
        items = listItems,
        key = { item ->
            when (item) {
                is Personal -> item.contactId
                is Group -> item.groupId
                else -> null
            } ?: item
        },
        contentType = { null }
    ) { item ->
        SearchResultItem(
            item = item,
            variant = variant,
            leadingIcon = leadingIcon,
            onEditClick = onEditClick,
            selectedState = selectedState,
            cachedFlag = cachedFlag,
            onCardClick = onCardClick
        )
    }
}
