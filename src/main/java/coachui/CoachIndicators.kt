package coachui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.notifications4.noRippleClickable

/** The spinner shown over the coach chat while its messages load. */
@Composable
fun CoachLoadingIndicator() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(40.dp), color = colorResource(2131099869))
    }
}

/**
 * The round button that scrolls the coach chat to its newest message, centred above the input,
 * [bottomPadding] dp up from the bottom.
 */
@Composable
fun ScrollToBottomButton(bottomPadding: Float, onClick: () -> Unit) {
    Box(Modifier.fillMaxWidth().padding(bottom = (bottomPadding + 12).dp), contentAlignment = Alignment.Center) {
        Box(
            Modifier
                .size(40.dp)
                .background(colorResource(2131100374), CircleShape)
                .noRippleClickable { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Filled.KeyboardArrowDown, "Scroll to bottom", tint = colorResource(2131099869))
        }
    }
}
