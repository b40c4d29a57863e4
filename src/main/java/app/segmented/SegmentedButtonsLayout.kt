/*
 * Draws a horizontal segmented control: a bordered, rounded track, a pill indicator that slides
 * behind the selected label, and a row of equal-width tappable labels. Sizes measured during
 * layout (track height, item height, label width) are written into remembered state, which then
 * sets the indicator's size and position on the next recomposition. A tap only sets the target of
 * the supplied transition state. The highlight follows selectedIndex, so the caller must pass the
 * new index back in for the indicator and label colors to move.
 */
package app.segmented

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.notifications4.noRippleClickable
import androidx.compose.ui.Alignment

@Composable
fun SegmentedControlTrack(
    options: List<String>,
    selectedIndex: Int,
    selectionState: MutableTransitionState<Int>,
    modifier: Modifier,
    textStyle: TextStyle,
    activeColor: Color,
    inactiveColor: Color,
    borderColor: Color,
    indicatorColor: Color,
    borderWidth: Float
) {
    val density = LocalDensity.current
    // Measured sizes that drive the indicator geometry
    val textWidth = remember { mutableStateOf(0.dp) }
    val trackHeight = remember { mutableStateOf(0.dp) }
    val itemHeight = remember { mutableStateOf(0.dp) }
    // With empty options, lastIndex is -1 and is raised to 0, so the clamp range becomes 0..0
    // instead of an invalid range.
    val safeIndex = selectedIndex.coerceIn(0, options.lastIndex.coerceAtLeast(0))
    val showIndicator = options.isNotEmpty()
    val horizontalPadding = 4.dp
    val segmentSpacing = 4.dp
    val indicatorHorizontalPadding = 3.dp

    BoxWithConstraints(
        modifier = modifier
            .onSizeChanged { trackHeight.value = with(density) { it.height.toDp() } }
            .border(borderWidth.dp, borderColor, RoundedCornerShape(32))
    ) {
        // This matches the width the Row gives each weighted child, because the Row uses the same
        // padding and spacing. For example, with maxWidth 300dp and 3 options: (300 - 8 - 8) / 3 ≈
        // 94.67dp.
        val itemWidth = (maxWidth - horizontalPadding * 2 - segmentSpacing * (options.size - 1)) / options.size
        // textWidth is shared by all labels and is overwritten by each label's measurement. The
        // indicator is that width plus 3dp on each side, capped at one segment's width.
        val indicatorWidth = (indicatorHorizontalPadding * 2 + textWidth.value).coerceAtMost(itemWidth)
        // The indicator is centred inside the selected segment. For example, with index 1,
        // itemWidth 94.67dp and indicatorWidth 40dp: (94.67 - 40) / 2 + (98.67 * 1 + 4) ≈ 130dp.
        val indicatorOffsetX = animateDpAsState(
            targetValue = (itemWidth - indicatorWidth) / 2 +
                ((itemWidth + segmentSpacing) * safeIndex + horizontalPadding),
            animationSpec = tween(260, easing = FastOutSlowInEasing),
            label = "segmented_offset"
        )
        // This centres the indicator vertically. The clamp keeps the offset from going negative,
        // for example before the sizes have been measured.
        val indicatorOffsetY = ((trackHeight.value - itemHeight.value) / 2).coerceAtLeast(0.dp)

        // The indicator is emitted before the Row, so it is drawn underneath the labels.
        if (showIndicator) {
            Box(
                modifier = Modifier
                    .offset(indicatorOffsetX.value, indicatorOffsetY)
                    .width(indicatorWidth)
                    .height(itemHeight.value)
                    .background(indicatorColor, RoundedCornerShape(32))
            )
        }

        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontalPadding, horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(segmentSpacing),
            verticalAlignment = Alignment.Top
        ) {
            options.forEachIndexed { index, item ->
                val itemTextColor = animateColorAsState(
                    targetValue = if (index == selectedIndex) activeColor else inactiveColor,
                    animationSpec = tween(180),
                    label = "segmented_text_color"
                )
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .onSizeChanged { itemHeight.value = with(density) { it.height.toDp() } }
                        .noRippleClickable { selectionState.targetState = index }
                        .padding(start = 12.dp, top = 6.dp, end = 10.dp, bottom = 6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The inner Box wraps the text tightly, so it reports the text's own width
                    // rather than the padded segment's width.
                    Box(
                        modifier = Modifier
                            .onSizeChanged { textWidth.value = with(density) { it.width.toDp() } },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = item,
                            color = itemTextColor.value,
                            style = textStyle
                        )
                    }
                }
            }
        }
    }
}
