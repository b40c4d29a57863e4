package app.groups.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import com.facebook.appevents.g_2

/**
 * The join request's menu (ManageGroupComposables): the app's drop-down menu (g_2.f, as the
 * progress and share screens call it) under the parameter names this caller uses; [content] is
 * its item content and [backgroundColor] its container colour.
 */
@Composable
fun DropDownMenuCompose(
    modifier: Modifier,
    expanded: Boolean,
    items: List<DropDownItem>,
    dismissOnItemClick: Boolean,
    backgroundColor: Color,
    content: @Composable (DropDownItem) -> Unit,
    onDismissRequest: () -> Unit,
) {
    g_2.f(
        modifier = modifier,
        expanded = expanded,
        dropdownItems = items,
        dismissOnItemClick = dismissOnItemClick,
        offset = DpOffset(0.dp, 0.dp),
        containerColor = backgroundColor,
        properties = PopupProperties(),
        itemContent = content,
        onDismissRequest = onDismissRequest,
    )
}

/** The member row's menu (ManageGroupComposablesKt): [DropDownMenuCompose] under that caller's names. */
@Composable
fun NutrientDropdownMenu(
    modifier: Modifier,
    expanded: Boolean,
    items: List<DropDownItem>,
    forcedOpen: Boolean,
    containerColor: Color,
    anchor: @Composable (DropDownItem) -> Unit,
    dismissMenu: () -> Unit,
) {
    DropDownMenuCompose(modifier, expanded, items, forcedOpen, containerColor, anchor, dismissMenu)
}

/** A menu item of the join request's menu: [key] is its id, [title] its text, [textColor] its text colour resource. */
fun DropDownItem(key: String, title: String, textColor: Int, onClick: () -> Unit): DropDownItem =
    DropDownItem(id = key, text = title, textColor = textColor, onClick = onClick)

/**
 * The admin row's menu (ManageGroupScreenKt): [DropDownMenuCompose] under that caller's names, as
 * [NutrientDropdownMenu] is for the member row: [showIcons] goes where the member row passes its
 * fourth flag (dismissOnItemClick) and [anchor] is the item content. Guess: the same menu and slot
 * order as the member row's, which passes an empty anchor and false too.
 */
@Composable
fun AdminDropdownMenu(
    modifier: Modifier,
    expanded: Boolean,
    items: List<DropDownItem>,
    showIcons: Boolean,
    backgroundColor: Color,
    anchor: @Composable (DropDownItem) -> Unit,
    onDismissRequest: () -> Unit,
) {
    DropDownMenuCompose(modifier, expanded, items, showIcons, backgroundColor, anchor, onDismissRequest)
}
