package app.goals

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.time.DateRange
import com.dalrivo.technologies.Draleto.R

/**
 * The options popup of a goal card (app.swipe.GoalCardContent): a card that animates in and out
 * with [visibilityState] and offers the card's action for its [dateRange], then runs [onDismiss].
 * Guess: one row, delete in red, like the item actions menu (app.plan2.ItemActionsMenuContent).
 */
@Composable
fun GoalOptionsPopup(
    visibilityState: MutableTransitionState<Boolean>,
    onAction: (DateRange?) -> Unit,
    dateRange: DateRange?,
    onDismiss: () -> Unit,
) {
    AnimatedVisibility(
        visibleState = visibilityState,
        enter = fadeIn() + scaleIn(initialScale = 0.9f),
        exit = fadeOut() + scaleOut(targetScale = 0.9f),
    ) {
        Surface(
            modifier = Modifier.width(200.dp),
            shape = RoundedCornerShape(16.dp),
            color = colorResource(R.color.primary_bg),
            border = BorderStroke(0.5.dp, colorResource(R.color.card_border_primary)),
            shadowElevation = 4.dp,
        ) {
            Column {
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.delete), color = colorResource(R.color.red)) },
                    onClick = { onAction(dateRange); onDismiss() },
                )
            }
        }
    }
}
