package app.lists

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Guess: a plain list of [items] as text rows; a click runs [onClick], a long press [onLongClick]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ItemList(items: List<*>, onClick: () -> Unit, onLongClick: () -> Unit) {
    Column {
        items.forEach { item ->
            Text(
                item.toString(),
                Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick).padding(12.dp)
            )
        }
    }
}

/** Compiled-form call of [ItemList] (ScreenActionLambda). */
@Suppress("UNUSED_PARAMETER")
@JvmName("ItemListCompiled")
fun ItemList(items: List<*>, onClick: () -> Unit, onLongClick: () -> Unit, composer: Composer, changed: Int) =
    (@Composable { ItemList(items, onClick, onLongClick) } as (Composer, Int) -> Unit)(composer, 0)

/** Guess: a list of [items] as text rows; a click hands the row's item to [onSelect], [onClose] ends it. */
@Composable
fun SelectableItemList(items: List<*>, onClose: () -> Unit, onSelect: (Any?) -> Unit) {
    Column {
        items.forEach { item ->
            Text(item.toString(), Modifier.fillMaxWidth().clickable { onSelect(item); onClose() }.padding(12.dp))
        }
    }
}

/** Compiled-form call of [SelectableItemList] (ScreenActionLambda). */
@Suppress("UNUSED_PARAMETER")
@JvmName("SelectableItemListCompiled")
fun SelectableItemList(items: List<*>, onClose: () -> Unit, onSelect: (Any?) -> Unit, composer: Composer, changed: Int) =
    (@Composable { SelectableItemList(items, onClose, onSelect) } as (Composer, Int) -> Unit)(composer, 0)
