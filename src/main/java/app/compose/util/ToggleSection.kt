package app.compose.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/**
 * The pager's card that opens the food preferences ([onSelectPreferences], while [enabled]), [spacing]
 * high like the referral card beside it. Guess: a plain card with the "Food preferences" title.
 */
@Composable
fun ToggleSection(
    enabled: Boolean,
    spacing: Dp,
    onSelectPreferences: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        onClick = onSelectPreferences,
        enabled = enabled,
        modifier = modifier.fillMaxWidth().padding(start = 15.dp).height(spacing),
        shape = RoundedCornerShape(28.dp),
    ) {
        Box(Modifier.fillMaxWidth().height(spacing).padding(horizontal = 20.dp), contentAlignment = Alignment.CenterStart) {
            Text(stringResource(R.string.food_preferences))
        }
    }
}
