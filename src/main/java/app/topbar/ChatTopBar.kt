package app.topbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The chat screen's header (ChatContent): the app's back arrow at the start running [onBack], the [title] slot
 * (the contact) centred and the [actions] at the end, laid out as the app's ScreenTopBar does with a text title.
 */
@Composable
fun ChatTopBar(
    modifier: Modifier,
    onBack: () -> Unit,
    title: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
) {
    Box(modifier = modifier.fillMaxWidth()) {
        Image(
            painter = painterResource(2131232345),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 8.dp)
                .align(Alignment.CenterStart)
                .clickable { onBack() },
            colorFilter = ColorFilter.tint(colorResource(2131099869)),
        )
        Box(modifier = Modifier.align(Alignment.Center)) { title() }
        Row(modifier = Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically, content = actions)
    }
}
