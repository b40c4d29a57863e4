package com.dalrivo.technologies.Draleto.refactor.core.bases

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/**
 * The compiled form of [Modifier.shimmerForegroundEffect] that the composer-passing content lambdas
 * call: the receiver comes first, then the composer, the changed flags (not needed: the effect is
 * recomputed on each call, as the project's other wrapped calls do) and the defaults mask (bit 1:
 * default shape, bit 2: default highlight colour).
 */
fun shimmerForegroundEffect(
    modifier: Modifier,
    shape: Shape?,
    highlightColor: Color?,
    composer: Composer,
    changed: Int,
    defaults: Int,
): Modifier {
    val usedShape = if (defaults and 1 != 0 || shape == null) RectangleShape else shape
    val usedHighlight = if (defaults and 2 != 0) null else highlightColor
    return (@Composable { modifier.shimmerForegroundEffect(usedShape, usedHighlight) } as (Composer, Int) -> Modifier)(composer, 0)
}
