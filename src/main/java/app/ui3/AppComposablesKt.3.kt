package app.ui3

import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import dimens.SheetCornerRadius
import java.util.concurrent.Executor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.Category
import app.notifications4.onClickModifier as clickableArea

@Composable
fun infiniteColorBorder(
    modifier: Modifier,
    shape: Shape,
    borderWidth: Dp = 2.dp,
    gradientBrush: Brush,
    animationDuration: Int,
    isAnimated: Boolean,
    content: @Composable BoxScope.() -> Unit
) {
    // Create a continuous animation that repeats infinitely
    val infiniteTransition = rememberInfiniteTransition(label = "Infinite Color Animation")
    // Rotation runs linearly from 0 to 360 degrees and restarts, so each cycle takes
    // animationDuration milliseconds with no pause at the seam.
    val rotation = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = animationDuration, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "Infinite Colors"
    )

    Surface(
        modifier = modifier,
        shape = shape
    ) {
        Box(
            modifier = Modifier.drawWithContent {
                // Content is drawn first so the outline sits on top of it.
                drawContent()
                // Spin the border brush while animated
                rotate(if (isAnimated) rotation.value else 0f) {
                    drawOutline(
                        outline = shape.createOutline(size, layoutDirection, this),
                        brush = gradientBrush,
                        style = Stroke(width = borderWidth.toPx())
                    )
                }
            }
        ) {
            content()
        }
    }
}

/**
 * Extension form of Futures.transformAsync: the function runs on the given executor once this
 * future succeeds, and its returned future becomes the result.
 */
fun <I, O> ListenableFuture<I>.listenOn(function: AsyncFunction<in I, out O>, executor: Executor): ListenableFuture<O> =
    Futures.transformAsync(this, function, executor)

@Composable
fun animatedBorder(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape,
    borderWidth: Dp,
    gradientBrush: Brush,
    animationDuration: Int,
    isAnimationActive: Boolean,
    isKeyboardVisible: Boolean,
    delayBeforeAnimation: Long,
    content: @Composable BoxScope.() -> Unit
) {
    val isColorAnimating = remember { mutableStateOf(true) }
    val isFadingOut = remember { mutableStateOf(false) }
    val showBorder = remember { mutableStateOf(false) }

    // Use alpha animation to fade in/out the border when needed
    val borderAlpha = animateFloatAsState(
        targetValue = if (isFadingOut.value) 0f else 1f,
        animationSpec = tween(durationMillis = delayBeforeAnimation.toInt(), easing = FastOutLinearInEasing),
        label = "Border Alpha Animation"
    )

    // Handle delayed animation
    LaunchedEffect(isKeyboardVisible) {
        // Showing resets every flag at once, so reopening the keyboard during a fade-out cancels
        // the fade and brings the border back at full alpha.
        if (isKeyboardVisible) {
            isFadingOut.value = false
            isColorAnimating.value = true
            showBorder.value = true
        } else {
            // The fade starts first and the border is only removed after delayBeforeAnimation,
            // which is also the alpha tween length, so the outline reaches zero alpha before it
            // disappears.
            isFadingOut.value = true
            // If isKeyboardVisible changes during this delay the effect is cancelled, so the flags
            // below are never applied for a keyboard that came back.
            delay(delayBeforeAnimation)
            showBorder.value = false
            isColorAnimating.value = false
        }
    }

    // Animation for the gradient border
    val infiniteTransition = rememberInfiniteTransition(label = "Infinite Color Animation")
    // Switching branches changes which state objects are remembered here, so the rotation restarts
    // from 0 whenever color animation resumes.
    val rotation: State<Float> = if (isColorAnimating.value) {
        infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = animationDuration, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "Infinite Colors"
        )
    } else {
        remember { mutableFloatStateOf(0f) }
    }

    AnimatedVisibility(
        visible = showBorder.value,
        exit = fadeOut(spring()),
        enter = fadeIn(spring())
    ) {
        // Draw the animated border
        Box(
            modifier = modifier.drawWithContent {
                drawContent()
                // The outline is drawn only while isAnimationActive; the content is drawn
                // regardless.
                if (isAnimationActive) {
                    // A stopped animation draws the outline unrotated instead of at its last
                    // angle.
                    rotate(if (isColorAnimating.value) rotation.value else 0f) {
                        drawOutline(
                            outline = shape.createOutline(size, layoutDirection, this),
                            brush = gradientBrush,
                            alpha = borderAlpha.value,
                            style = Stroke(width = borderWidth.toPx())
                        )
                    }
                }
            }
        ) {
            content()
        }
    }
}

// Average size of the visible lines plus the spacing between them
fun LazyGridLayoutInfo.measureGridSize(): Int {
    // Rows or columns are treated as lines: a vertical grid groups items by row index and measures
    // height, a horizontal grid groups by column index and measures width.
    val isCrossAxisVertical = orientation == Orientation.Vertical

    val visibleItems = visibleItemsInfo
    // With nothing visible there is no line to average, and returning early also keeps the later
    // division from running with a zero count.
    if (visibleItems.isEmpty()) return 0

    // Group items by their cross-axis position
    var currentColumnIndex = 0
    var crossAxisSizeSum = 0
    var itemColumnCount = 0

    while (currentColumnIndex < visibleItems.size) {
        val startCrossAxis = itemCrossSize(isCrossAxisVertical, this, currentColumnIndex)

        // An index of -1 is skipped without counting a line, so it adds to neither the sum nor the
        // divisor.
        if (startCrossAxis == -1) {
            // Skip items with unspecified cross-axis position
            currentColumnIndex++
            continue
        }

        // Find all items with the same cross-axis position
        var maxCrossAxisSize = 0
        // Grouping relies on items of one line being adjacent in visibleItemsInfo; a line split by
        // another index would be counted twice.
        while (currentColumnIndex < visibleItems.size &&
            itemCrossSize(isCrossAxisVertical, this, currentColumnIndex) == startCrossAxis
        ) {
            val item = visibleItems[currentColumnIndex]
            maxCrossAxisSize = maxOf(
                maxCrossAxisSize,
                if (isCrossAxisVertical) item.size.height else item.size.width
            )
            currentColumnIndex++
        }

        // Each line counts once, at the size of its tallest or widest item, so mixed-size cells in
        // one line do not skew the average.
        crossAxisSizeSum += maxCrossAxisSize
        itemColumnCount++
    }

    // Calculate average cross-axis size and add grid spacing
    return crossAxisSizeSum / itemColumnCount + mainAxisItemSpacing
}

@Composable
fun iconButtonRow(
    modifier: Modifier,
    iconState: Int,
    onIconClick: (Int) -> Unit,
    onMicClick: () -> Unit,
    onCameraSelectorClick: () -> Unit
) {
    // Any state other than 1 or 2 falls back to the same icon as state 1.
    val iconId = when (iconState) {
        1 -> painterResource(2131232478)
        2 -> painterResource(2131232476)
        else -> painterResource(2131232478)
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(2131099868), RectangleShape)
            .padding(start = 18.dp, top = 30.dp, end = 18.dp, bottom = 50.dp)
    ) {
        Image(
            painter = iconId,
            contentDescription = "",
            modifier = Modifier.align(Alignment.CenterStart).clickableArea { onIconClick(iconState) }
        )

        Image(
            modifier = Modifier.align(Alignment.Center).clickableArea { onCameraSelectorClick() },
            painter = painterResource(2131232832),
            contentDescription = ""
        )

        Image(
            modifier = Modifier.align(Alignment.CenterEnd).clickableArea { onMicClick() },
            painter = painterResource(2131232691),
            contentDescription = ""
        )
    }
}

/**
 * Returns the row or column index of the item, not a pixel size; index must be within
 * visibleItemsInfo or the lookup throws.
 */
fun itemCrossSize(isVertical: Boolean, layoutInfo: LazyGridLayoutInfo, index: Int): Int {
    return if (isVertical) {
        layoutInfo.visibleItemsInfo[index].row
    } else {
        layoutInfo.visibleItemsInfo[index].column
    }
}

@Composable
fun cameraPreview(
    modifier: Modifier = Modifier,
    previewView: PreviewView,
    isAnalyzing: Boolean = false
) {
    // Only the bottom corners are rounded
    Box(
        modifier = modifier.clip(RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp))
    ) {
        // Camera preview using AndroidView
        AndroidView(
            factory = { previewView },
            modifier = Modifier.fillMaxSize()
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun toggleSwitch(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onAutoShowToggle: (Boolean) -> Unit
) {
    // State
    val coroutineScope = rememberCoroutineScope()
    // With partial expansion skipped, show() opens the sheet fully in one step.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Show or hide the sheet whenever the visibility changes
    LaunchedEffect(isVisible) {
        if (isVisible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // When hidden, the sheet leaves the composition entirely rather than staying collapsed.
    if (!isVisible) return

    ModalBottomSheet(
        onDismissRequest = {
            coroutineScope.launch {
                // The sheet is hidden before onDismiss runs so the closing animation finishes
                // before the caller changes isVisible.
                sheetState.hide()
                onDismiss()
            }
        },
        modifier = Modifier.navigationBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = SheetCornerRadius, topEnd = SheetCornerRadius),
        containerColor = colorResource(2131099996),
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0) }
    ) {
        AutoShowToggleContent(
            onToggleChange = onAutoShowToggle
        )
    }
}

/**
 * Searchable list of every [Category] option.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun languagePicker(
    onOptionSelected: (Category) -> Unit
) {
    val searchState = rememberTextFieldState()
    val context = LocalContext.current

    // Every option paired with its label
    val options = remember {
        // Labels are resolved once with the context at first composition and are not refreshed if
        // the locale changes later.
        Category.entries.toList().map { it to context.getString(it.labelRes) }
    }
    // Starts with every option so the list is full before the first search effect runs.
    val filteredOptions = remember { mutableStateOf(options) }

    val listState = rememberLazyListState()
    val scrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Keep downward drags at the top of the list from reaching the parent
                if (!listState.canScrollBackward && available.y > 0f) return available
                return Offset.Zero
            }
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            OutlinedTextField(
                state = searchState,
                modifier = Modifier.fillMaxWidth()
            )
            LaunchedEffect(searchState.text) {
                val query = searchState.text.toString()
                // Matching is a case-insensitive substring search on the label; an empty query
                // matches every option.
                filteredOptions.value = options.filter { it.second.contains(query, ignoreCase = true) }
            }
        },
        containerColor = colorResource(2131099996),
        contentWindowInsets = WindowInsets(0)
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .padding(padding)
                .nestedScroll(scrollConnection),
            state = listState
        ) {
            // Each entry is destructured into the Category and its resolved label.
            items(filteredOptions.value) { (option, label) ->
                Text(
                    text = label,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableArea { onOptionSelected(option) }
                        .padding(16.dp)
                )
            }
        }
    }
}
