@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.plan2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Guess: the swipe action box of a plan row in compiled form (ActionButtonContent): [weight] dp wide, shows [content] and calls [onAction] on a click while [enabled]. */
fun PlanSwipeBox(weight: Float, enabled: Boolean, onAction: () -> Unit, content: ComposableLambda, composer: Composer, changed: Int) =
    (@Composable {
        Box(
            Modifier.width(weight.dp).fillMaxHeight().clickable(enabled = enabled, onClick = onAction),
            contentAlignment = Alignment.Center
        ) {
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit).invoke(androidx.compose.runtime.currentComposer, 0)
        }
    } as (Composer, Int) -> Unit)(composer, changed)
