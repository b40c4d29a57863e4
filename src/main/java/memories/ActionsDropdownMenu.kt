package memories

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import com.facebook.appevents.g_2

/**
 * A memory card's actions menu (MemoryItemCard: edit, delete): the app's drop-down menu (g_2.f, as
 * the group and comment menus call it) under this caller's names. Guess: [header] is the menu's
 * item content slot, the only composable slot g_2.f has.
 */
@Composable
fun ActionsDropdownMenu(
    expanded: Boolean,
    items: List<DropDownItem>,
    containerColor: Color,
    header: @Composable (DropDownItem) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    g_2.f(
        modifier = modifier,
        expanded = expanded,
        dropdownItems = items,
        containerColor = containerColor,
        itemContent = header,
        onDismissRequest = onDismissRequest,
    )
}
