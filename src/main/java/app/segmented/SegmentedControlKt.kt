/*
 * Draws a pill-shaped segmented selector in two variants. SegmentedControl records each item's
 * size from onGloballyPositioned into state, along with the outer width. On the next composition
 * it uses these values to centre the row, shrink the font until the labels fit, and place an
 * animated indicator behind the selected item. SegmentedControlTrack takes Long colours and
 * records only the selected label's width and position in dp. It draws its indicator at that spot
 * without animation. In both variants the indicator stays hidden until layout has reported sizes,
 * because the measurements arrive one composition late.
 */
package app.segmented
import app.ui.compose2.resolveColor
import com.dalrivo.technologies.Draleto.R

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.takeOrElse
import app.ui.lambdas.ActionDispatcher2
import kotlin.math.roundToInt

@Composable
fun SegmentedControl(
    options: ArrayList<String>,
    selectedIndex: Int,
    onSelect: ActionDispatcher2,
    modifier: Modifier,
    contentPadding: PaddingValues,
    spacing: Float,
    textStyle: TextStyle,
) {

    val colorTrack = resolveColor(R.color.surface_container)

    val colorIndicator = resolveColor(R.color.surface)

    val colorItem= resolveColor(R.color.on_surface_variant)

    val colorItemSelected= resolveColor(R.color.on_surface)



    // Inset in dp between the track edge and its content, applied as padding on the outer Box and
    // added to the indicator offset.
    val padding = 4f

    // Throws IllegalArgumentException for an empty list, which also keeps n - 1 from going
    // negative in coerceIn below.
    require(options.isNotEmpty()) { "Options cannot be empty" }

    val n = options.size

    // An out-of-range selection is pinned to the nearest end, e.g. -3 becomes 0, and 7 with five
    // options becomes 4.
    val clampedIndex = selectedIndex.coerceIn(0, n - 1)

    val density = LocalDensity.current

    val layoutDirection = androidx.compose.ui.platform.LocalLayoutDirection.current

    val textMeasurer = rememberTextMeasurer()



    // Holds one px width per item, written by that item's onGloballyPositioned. It is keyed on
    // options, so a new list restarts at zeros and hides the indicator until it is measured.
    val itemWidths = remember(options) { mutableStateListOf<Int>().apply { repeat(n) { add(0) } } }

    val itemOffsets = remember(options) { mutableStateListOf<Int>().apply { repeat(n) { add(0) } } }

    // Receives each item's measured height in px, and that value sets the indicator's height.
    val selectedWidth = remember(options) { mutableIntStateOf(0) }

    // Receives the outer Box's measured width in px. It is not keyed on options, so it survives a
    // change of list.
    val containerHeight = remember { mutableIntStateOf(0) }



    val spacingPx = with(density) { spacing.dp.roundToPx() }

    val paddingPx = with(density) { padding.dp.roundToPx() }

    // Sum of the left and right content padding for the current layout direction, added to each
    // label's text width when the font is fitted.
    val paddingHorizontalPx = with(density) {

        (contentPadding.calculateLeftPadding(layoutDirection) +

            contentPadding.calculateRightPadding(layoutDirection))

            .roundToPx()

    }

    // Falls back to 14 sp when the style leaves the font size unspecified.
    val baseFontSize = textStyle.fontSize.takeOrElse { 14.sp }

    val minFontSize = 10.sp

    // Item widths plus the gaps between them, e.g. widths of 100, 120 and 90 with 8 px spacing
    // give 310 + 16 = 326.
    val totalContentWidth = itemWidths.sum() + (n - 1) * spacingPx

    // Inner width is the recorded outer width minus 4 dp on each side, floored at zero, and it is
    // zero before the first layout.
    val availableWidth = (containerHeight.intValue - paddingPx * 2).coerceAtLeast(0)

    // Splits the leftover space evenly to centre the row, e.g. 400 available and 326 of content
    // give 37. The result is zero whenever the content overflows.
    val paddingOffsetPx = ((availableWidth - totalContentWidth) / 2).coerceAtLeast(0)



    // Shrinks the font in half-sp steps until all items fit, down to the minimum size

    val fontSize = remember(options, textStyle, containerHeight.intValue, paddingHorizontalPx, spacingPx) {

        // The recorded outer width is a key, so fitting reruns after a resize; before the first
        // measurement the base size is used unchanged.
        var fittedFontSize = baseFontSize

        if (availableWidth > 0) {

            var candidatePx = with(density) { baseFontSize.toPx() }

            // Starts at the minimum and serves as the loop's lower bound, and it changes only when
            // a candidate fits.
            var fittedPx = with(density) { minFontSize.toPx() }

            val stepPx = with(density) { 0.5.sp.toPx() }

            // Tries sizes in 0.5 sp steps, e.g. 14, 13.5, 13 and so on down to 10 sp, and stops at
            // the first that fits. If none fits, the result stays at 10 sp.
            while (candidatePx >= fittedPx) {

                val candidate = with(density) { candidatePx.toSp() }

                var measuredWidth = 0

                for (option in options) {

                    // Measures each label on a single unwrapped line at the candidate size and
                    // adds the horizontal padding its Box contributes.
                    measuredWidth += textMeasurer.measure(

                        AnnotatedString(option),

                        textStyle.copy(fontSize = candidate),

                        softWrap = false,

                        maxLines = 1,

                    ).size.width + paddingHorizontalPx

                }

                // Fits when labels plus gaps stay within the inner width, e.g. three labels
                // totalling 300 px with 8 px gaps need 316 px.
                if ((n - 1) * spacingPx + measuredWidth <= availableWidth) {

                    fittedPx = candidatePx

                    break

                }

                candidatePx -= stepPx

            }

            fittedFontSize = with(density) { fittedPx.toSp() }

        }

        fittedFontSize

    }



    // Stays zero until the selected item has been measured, which keeps the indicator hidden.
    val targetWidthPx = itemWidths.getOrElse(clampedIndex) { 0 }

    // Gives the selected item's left edge. For example, at index 2 with widths 100 and 120,
    // spacing 8 and a centring offset of 37, the edge is 16 + 220 + 37 = 273 px.
    val targetOffsetPx = spacingPx * clampedIndex + itemWidths.take(clampedIndex).sum() + paddingOffsetPx



    // The offset, width and height targets each animate over 260 ms with FastOutSlowInEasing, so
    // the indicator slides and resizes when the selection or the measurements change.
    val animatedOffset = animateDpAsState(

        targetValue = with(density) { targetOffsetPx.toDp() } + padding.dp,

        animationSpec = tween(durationMillis = 260, easing = FastOutSlowInEasing),

        label = "segmented_content_offset",

    )

    val animatedWidth = animateDpAsState(

        targetValue = with(density) { targetWidthPx.toDp() },

        animationSpec = tween(durationMillis = 260, easing = FastOutSlowInEasing),

        label = "segmented_content_width",

    )

    // Height follows the item height stored in selectedWidth.
    val animatedHeight = animateDpAsState(

        targetValue = with(density) { selectedWidth.intValue.toDp() },

        animationSpec = tween(durationMillis = 260, easing = FastOutSlowInEasing),

        label = "segmented_content_height",

    )



    // onGloballyPositioned comes before padding, so it reports the full outer width, which feeds
    // availableWidth on the next composition.
    Box(

        modifier = modifier

            .background(colorTrack, RoundedCornerShape(100))

            .onGloballyPositioned { containerHeight.intValue = it.size.width }

            .padding(padding.dp),

    ) {

        // Draws nothing until both a width and a height have been reported, which avoids a
        // zero-size box on first layout.
        if (targetWidthPx > 0 && selectedWidth.intValue > 0) {

            // Drawn before the Row so it sits beneath the labels.
            Box(

                modifier = Modifier

                    .offset(x = animatedOffset.value, y = 0.dp)

                    .width(animatedWidth.value)

                    .height(animatedHeight.value)

                    .background(colorIndicator, RoundedCornerShape(32)),

            )

        }



        // Horizontal padding equals the centring offset that targetOffsetPx also adds.
        Row(

            horizontalArrangement = Arrangement.spacedBy(spacing.dp),

            verticalAlignment = Alignment.CenterVertically,

            modifier = Modifier.padding(horizontal = with(density) { paddingOffsetPx.toDp() }),

        ) {

            options.forEachIndexed { index, option ->

                val color = if (index == clampedIndex) colorItemSelected else colorItem

                // The text colour fades over 180 ms when an item gains or loses the selection.
                val textColor = animateColorAsState(

                    targetValue = color,

                    animationSpec = tween(durationMillis = 180),

                    label = "segmented_content_text_color",

                )

                // Recording happens before padding, so each stored width includes the content
                // padding, matching what the font fit adds per label.
                Box(

                    modifier = Modifier

                        .onGloballyPositioned {

                            itemWidths[index] = it.size.width

                            itemOffsets[index] = it.positionInParent().x.roundToInt()

                            // Every item writes here, so the value ends up as the height of
                            // whichever item reports last.
                            selectedWidth.intValue = it.size.height

                        }

                        .padding(contentPadding)

                        .clickable(

                            onClick = {

                                onSelect(index)

                            }

                        ),

                    contentAlignment = Alignment.Center,

                ) {

                    // Uses the fitted size in place of the style's own size.
                    Text(

                        text = option,

                        color = textColor.value,

                        maxLines = 1,

                        style = textStyle.copy(fontSize = fontSize),

                    )

                }



            }

        }

    }



}



@Composable

fun SegmentedControlTrack(

    options: List<String>,

    selectedIndex: Int,

    onSelect: ActionDispatcher2,

    modifier: Modifier,

    textStyle: TextStyle,

    colorTrack: Long,

    colorIndicator: Long,

    colorItem: Long,

    colorItemSelected: Long,

    spacing: Float,

) {

    val padding = 4f

    require(options.isNotEmpty()) { "Options cannot be empty" }

    val n = options.size

    // An out-of-range index hides the indicator and leaves every label in the unselected colour,
    // unlike SegmentedControl, which clamps the index and still highlights an item.
    val hasSelection = selectedIndex in options.indices

    // The clamped index still picks which label records geometry, so item 0 reports when the
    // selection is invalid.
    val clampedIndex = selectedIndex.coerceIn(0, n - 1)

    val density = LocalDensity.current

    // Track height in dp as a plain float, converted from px at the current density.
    val containerHeight = remember { mutableFloatStateOf(0f) }

    // Holds only the selected label's width in dp, and resets to zero when options change.
    val itemWidths = remember(options) { mutableFloatStateOf(0f) }

    val itemOffsets = remember(options) { mutableFloatStateOf(0f) }





    BoxWithConstraints(

        modifier = modifier

            .fillMaxWidth()

            .background(Color(colorTrack), RoundedCornerShape(100))

            .onGloballyPositioned {

                containerHeight.floatValue = with(density) { it.size.height.toDp().value }

            }

            ) {

        // Hidden until the selected label has reported a non-zero width.
        if (hasSelection && itemWidths.floatValue > 0f) {

            // The height is the track height minus 4 dp top and bottom, floored at zero, e.g. a 40
            // dp track gives 32 dp.
            Box(

                modifier = Modifier

                    .padding(padding.dp)

                    .offset(x = itemOffsets.floatValue.dp, y = 0.dp)

                    .width(itemWidths.floatValue.dp)

                    .height((containerHeight.floatValue - padding * 2).coerceAtLeast(0f).dp)

                    .background(Color(colorIndicator), RoundedCornerShape(100)),

            )

        }

        Row(

            horizontalArrangement = Arrangement.spacedBy(spacing.dp),

            verticalAlignment = Alignment.CenterVertically,

            modifier = Modifier.padding(padding.dp),

        ) {

            options.forEachIndexed { index, option ->

                val color = if (hasSelection && index == clampedIndex) colorItemSelected else colorItem

                Text(

                    text = option,

                    color = Color(color),

                    style = textStyle,

                    modifier = Modifier

                        .onGloballyPositioned {

                            // Only the clamped item writes, so the indicator follows that one
                            // label alone.
                            if (index == clampedIndex) {

                                itemWidths.floatValue = with(density) { it.size.width.toDp().value }

                                itemOffsets.floatValue = with(density) { it.positionInParent().x.toDp().value }

                            }

                        }

                )

            }

        }



    }



}
