package app.feed2

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.window.PopupProperties
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import com.facebook.appevents.g_2

/**
 * The app's drop-down menu (g_2.f) in the positional form the post row writes (PostItemVisibilityContent):
 * the compiled call's slots in order, where a null modifier, a 0L colour or null properties are
 * defaulted slots and take g_2.f's own defaults (the themed background modifier, colour 2131101870,
 * PopupProperties()). The items are the row's menu options, DropDownItems.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun g_2.Companion.f(
    modifier: Modifier?,
    expanded: Boolean,
    dropdownItems: List<*>,
    dismissOnItemClick: Boolean,
    offset: DpOffset,
    containerColor: Long,
    properties: PopupProperties?,
    itemContent: @Composable (DropDownItem) -> Unit,
    onDismissRequest: () -> Unit,
) = g_2.f(
    modifier = modifier ?: Modifier.background(colorResource(2131100407), RectangleShape),
    expanded = expanded,
    dropdownItems = dropdownItems as List<DropDownItem>,
    dismissOnItemClick = dismissOnItemClick,
    offset = offset,
    containerColor = if (containerColor == 0L) colorResource(2131101870) else Color(containerColor.toULong()),
    properties = properties ?: PopupProperties(),
    itemContent = itemContent,
    onDismissRequest = onDismissRequest,
)
