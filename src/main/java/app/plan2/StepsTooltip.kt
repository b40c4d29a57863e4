package app.plan2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/** Guess: the steps card's plain tooltip in [shape] inviting the user to sync steps; a tap runs [onClick]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TooltipScope.StepsTooltip(onClick: () -> Unit, shape: Shape) {
    PlainTooltip(shape = shape) {
        Text(
            text = stringResource(R.string.steps_sync_item_title),
            modifier = Modifier.clickable(onClick = onClick).padding(4.dp)
        )
    }
}
