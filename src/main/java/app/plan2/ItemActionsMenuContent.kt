package app.plan2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/**
 * The body of ItemActionsMenu's popup: a card of [shape] that animates in and out with [isEnable],
 * listing copy, replace and delete; each row runs its action and then [onDismiss]. Guess: the rows
 * are plain text items with dividers, delete in red.
 */
@Composable
fun ItemActionsMenuContent(
    isEnable: MutableTransitionState<Boolean>,
    shape: Shape,
    onCopy: () -> Unit,
    onDismiss: () -> Unit,
    onReplace: () -> Unit,
    onDelete: () -> Unit,
) {
    AnimatedVisibility(
        visibleState = isEnable,
        enter = fadeIn() + scaleIn(initialScale = 0.9f),
        exit = fadeOut() + scaleOut(targetScale = 0.9f),
    ) {
        Surface(
            modifier = Modifier.width(200.dp),
            shape = shape,
            color = colorResource(R.color.primary_bg),
            border = BorderStroke(0.5.dp, colorResource(R.color.card_border_primary)),
            shadowElevation = 4.dp,
        ) {
            Column {
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.meal_three_point_options_copy_btn), color = colorResource(R.color.text_primary)) },
                    onClick = { onCopy(); onDismiss() },
                )
                HorizontalDivider(thickness = 0.5.dp, color = colorResource(R.color.card_border_primary))
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.item_actions_replace), color = colorResource(R.color.text_primary)) },
                    onClick = { onReplace(); onDismiss() },
                )
                HorizontalDivider(thickness = 0.5.dp, color = colorResource(R.color.card_border_primary))
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.delete), color = colorResource(R.color.red)) },
                    onClick = { onDelete(); onDismiss() },
                )
            }
        }
    }
}
