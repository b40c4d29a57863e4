/*
 * Draws a shimmering placeholder column like ShimmerLoadingFoodRecipeDetailLambda1, but without
 * its 250dp top block and with a second 50dp block at the end. Each block sits in its own Row
 * beside a weighted Spacer. Each Row's bottom padding adds to the column's 16dp spacing, which
 * makes the vertical gaps uneven. Narrow blocks are sized from maxWidth of the enclosing
 * BoxWithConstraints, measured before the column's horizontal padding.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun BoxWithConstraintsScope.ShimmerLoadingFoodRecipeDetailLambda2() {
    // Widths of the narrower placeholders are proportional to the available width.
    val screenWidth: Float = maxWidth.value
    // Padding is horizontal and top only, so unlike the other layout nothing is added below the
    // last row.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The gap below this row is its 17dp bottom padding plus the 16dp spacing, 33dp in total.
        Row(
            modifier = Modifier.padding(bottom = 17.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // At a maxWidth of 375dp this is 118 * 375 / 335 ≈ 132.1dp, and the Spacer takes the
            // rest of the row.
            Box(
                modifier = Modifier
                    .width((118 * screenWidth / 335).dp)
                    .height(30.dp)
                    .shimmerForegroundEffect()
            )
            // Row measures weighted children after unweighted ones, so the Spacer only gets the
            // width the Box leaves free.
            Spacer(modifier = Modifier.weight(1.0f))
        }
        Row(
            modifier = Modifier.padding(bottom = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // When measured first, fillMaxWidth takes the row's whole width and leaves zero for
            // the weighted Spacer, so this row's Spacer has no visible effect.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(26.dp)
                    .shimmerForegroundEffect()
            )
            Spacer(modifier = Modifier.weight(1.0f))
        }
        Row(
            modifier = Modifier.padding(bottom = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // At 375dp this is 144 * 375 / 335 ≈ 161.2dp wide.
            Box(
                modifier = Modifier
                    .width((144 * screenWidth / 335).dp)
                    .height(18.dp)
                    .shimmerForegroundEffect()
            )
            Spacer(modifier = Modifier.weight(1.0f))
        }
        Row(
            modifier = Modifier.padding(bottom = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(17.dp)
                    .shimmerForegroundEffect()
            )
            Spacer(modifier = Modifier.weight(1.0f))
        }
        Row(
            modifier = Modifier.padding(bottom = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(130.dp)
                    .shimmerForegroundEffect()
            )
            Spacer(modifier = Modifier.weight(1.0f))
        }
        // Bottom paddings range from 6dp to 40dp, so the gaps between blocks range from 22dp to
        // 56dp.
        Row(
            modifier = Modifier.padding(bottom = 25.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .width((305 * screenWidth / 315).dp)
                    .height(10.dp)
                    .shimmerForegroundEffect()
            )
            Spacer(modifier = Modifier.weight(1.0f))
        }
        Row(
            modifier = Modifier.padding(bottom = 40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(63.dp)
                    .shimmerForegroundEffect()
            )
            Spacer(modifier = Modifier.weight(1.0f))
        }
        // The 50dp block here and the one in the next row have the same height and width and
        // differ only in the padding after them.
        Row(
            modifier = Modifier.padding(bottom = 25.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .shimmerForegroundEffect()
            )
            Spacer(modifier = Modifier.weight(1.0f))
        }
        // The last row uses a bare Modifier, so the column ends right at this 50dp block with no
        // extra space below.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .shimmerForegroundEffect()
            )
            Spacer(modifier = Modifier.weight(1.0f))
        }
    }
}
