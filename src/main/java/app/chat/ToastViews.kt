package app.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.format.SnackbarType
import app.format.ToastState
import app.format.VisibilityContent

/** The toast of [state], [spacing] dp up from the bottom of [modifier]'s place, while it is visible. */
@Composable
fun renderBottomSheet(state: ToastState, modifier: Modifier, spacing: Float) {
    AnimatedVisibility(state.isVisible, modifier, enter = fadeIn(), exit = fadeOut()) {
        with(VisibilityContent(spacing, 0, state)) { Content() }
    }
}

/** One toast: [message] on the colour of its [type], with [actionText] as a button when there is one. */
@Composable
fun renderToast(
    modifier: Modifier,
    message: String,
    type: SnackbarType,
    actionText: String?,
    onAction: () -> Unit,
) {
    val background = when (type) {
        SnackbarType.POSITIVE -> Color(0xFF2E7D32)
        SnackbarType.NEGATIVE -> Color(0xFFC62828)
        SnackbarType.INFORMATION, SnackbarType.VIEW -> Color(0xFF303030)
    }
    Row(
        modifier
            .padding(horizontal = 20.dp)
            .background(background, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(message, color = Color.White, fontSize = 14.sp, modifier = Modifier.weight(1f, fill = false))
        if (actionText != null) {
            Spacer(Modifier.width(12.dp))
            Text(
                actionText,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.clickable { onAction() },
            )
        }
    }
}
