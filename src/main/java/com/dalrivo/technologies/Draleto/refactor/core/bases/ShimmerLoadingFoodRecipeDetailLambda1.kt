/*
 * Draws a fixed column of nine shimmering placeholder blocks inside a BoxWithConstraintsScope so
 * the available width can be read. Full-width blocks follow the column's content width. Three
 * narrower blocks take a fraction of maxWidth, which is the scope's width before the column's 16dp
 * padding is applied.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun BoxWithConstraintsScope.ShimmerLoadingFoodRecipeDetailLambda1() {
    // Widths of the narrower placeholders are proportional to the available width.
    val screenWidth: Float = maxWidth.value
    // Children are separated by exactly 16dp of arrangement spacing and inset 16dp on all four
    // sides, and every height is fixed, so the total height does not change with screen size.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(250.dp)
                .shimmerForegroundEffect()
        ) {}
        // With a maxWidth of 375dp this is 118 * 375 / 335 ≈ 132.1dp, and the ratio keeps the same
        // proportion on any width.
        Box(
            modifier = Modifier
                .width((screenWidth * 118 / 335).dp)
                .height(30.dp)
                .shimmerForegroundEffect()
        ) {}
        // This and the following Box calls leave out the empty trailing content lambda, which
        // still yields an empty box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(26.dp)
                .shimmerForegroundEffect()
        )
        Box(
            modifier = Modifier
                .width((screenWidth * 144 / 335).dp)
                .height(18.dp)
                .shimmerForegroundEffect()
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(17.dp)
                .shimmerForegroundEffect()
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(130.dp)
                .shimmerForegroundEffect()
        )
        // At 375dp this gives about 341.4dp, just under the 343dp left inside the padding.
        Box(
            modifier = Modifier
                .width((screenWidth * 305 / 335).dp)
                .height(10.dp)
                .shimmerForegroundEffect()
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(63.dp)
                .shimmerForegroundEffect()
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .shimmerForegroundEffect()
        )
    }
}
