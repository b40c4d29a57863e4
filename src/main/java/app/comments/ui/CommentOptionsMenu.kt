package app.comments.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.sheet.AppIconButton
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import com.facebook.appevents.g_2

/**
 * A comment row's overflow menu (CommentsUiKt's CommentItem): the overflow icon and, anchored to it
 * in the same Box, the app's drop-down menu (g_2.f) with [items] (report for others' comments,
 * delete for one's own). Tapping the icon asks to open it, dismissing asks to close it; [expanded]
 * is the caller's flag. The icon, its description and tint are the ones the compiled copy of this
 * row (RecipeDescriptionContent's SocialCommentItemContent) draws: 14 dp, 14 dp end padding.
 */
@Composable
fun CommentOptionsMenu(
    expanded: Boolean,
    items: List<DropDownItem>,
    onExpandedChange: (Boolean) -> Unit,
) {
    Box {
        AppIconButton(
            painter = painterResource(2131231849),
            contentDescription = stringResource(2132087674),
            modifier = Modifier.padding(end = 14.dp),
            size = 14.dp,
            tint = colorResource(2131102500),
            onClick = { onExpandedChange(true) },
        )
        g_2.f(
            expanded = expanded,
            dropdownItems = items,
            itemContent = {},
            onDismissRequest = { onExpandedChange(false) },
        )
    }
}
