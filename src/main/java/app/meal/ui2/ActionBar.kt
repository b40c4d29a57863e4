package app.meal.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The bar drawn over the plan content of TooltipStepsContent while [isVisible]: a back button
 * ([onBack]) and a close button that hides the steps tooltip ([onHideTooltip]) and runs [onClose].
 * Guess: the layout, and that closing also hides the tooltip.
 */
@Composable
fun ActionBar(isVisible: Boolean, onClose: () -> Unit, onBack: () -> Unit, onHideTooltip: () -> Unit) {
    if (!isVisible) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        IconButton(onClick = {
            onHideTooltip()
            onClose()
        }) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}
