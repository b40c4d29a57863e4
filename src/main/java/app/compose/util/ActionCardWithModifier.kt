package app.compose.util

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The pager's action card: a chip labelled [assistChipText] that runs [button], on a card [spacing]
 * high; with [animateEntrance] the card fades in when first shown. Guess: layout like the referral
 * code card it alternates with.
 */
@Composable
fun ActionCardWithModifier(
    assistChipText: String,
    button: () -> Unit,
    spacing: Dp,
    animateEntrance: Boolean,
    modifier: Modifier = Modifier,
) {
    val visibleState = remember { MutableTransitionState(!animateEntrance).apply { targetState = true } }
    AnimatedVisibility(visibleState = visibleState, enter = fadeIn()) {
        Card(
            modifier = modifier.fillMaxWidth().padding(start = 15.dp).height(spacing),
            shape = RoundedCornerShape(28.dp),
        ) {
            Box(Modifier.fillMaxWidth().height(spacing).padding(horizontal = 20.dp), contentAlignment = Alignment.CenterStart) {
                AssistChip(onClick = button, label = { Text(assistChipText) })
            }
        }
    }
}
