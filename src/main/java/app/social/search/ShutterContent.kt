/*
 * Shows the action control for a group screen. Type 0 gets a circular icon button given
 * selectedState's Dp value, and any other type gets a 72 dp image. Both call onCardClick when
 * tapped.
 */
package app.social.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uiutils.throttledClickable

@Composable
fun ShutterContent(
    onCardClick: () -> Unit,
    selectedState: MutableState<Dp>,
    groupType: Int
) {
    if (groupType == 0) {
        // This modifier only adds an 18 dp start inset; the click goes through onClick instead.
        val clickModifier = Modifier.padding(start = 18.dp)

        CircularIconButton(
            clickModifier,
            selectedState.value,
            onClick = onCardClick
        )
    } else {
        // It is remembered per onCardClick, so the throttled modifier gets a stable lambda.
        val onShutterClick = remember(onCardClick) { { onCardClick() } }
        // Repeated taps within two seconds are ignored
        Image(
            painter = painterResource(2131232832),
            contentDescription = "shutter",
            modifier = Modifier.size(72.dp).throttledClickable(2000L, onShutterClick)
        )
    }
}
