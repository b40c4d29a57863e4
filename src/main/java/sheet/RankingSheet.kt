package sheet

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import rank.AnchorUpdateLambda
import rank.FloatCallbackLambda
import rank.SheetDragController
import rank.SheetPosition

/**
 * The ranking screen's draggable sheet: [sheetContent] (the podium) stays at the top and sets the
 * peek height, and [content] (the member list) is the sheet dragged over it, between
 * [SheetPosition.PartiallyExpanded] (just below the podium) and [SheetPosition.Expanded] (the top).
 * [onProgressChange] gets 0 for partially expanded up to 1 for expanded. Guess: which slot is the
 * sheet, from RankingSheetContent's name and the peek height the list leaves visible.
 */
@Composable
fun RankingSheet(
    state: AnchoredDraggableState<SheetPosition>,
    content: @Composable () -> Unit,
    sheetContent: @Composable () -> Unit,
    onProgressChange: (Float) -> Unit
) {
    val peekHeight = remember { mutableIntStateOf(0) }
    // The list hands on whatever it does not scroll itself, so no extra reset is needed.
    val paddingReset = remember { mutableStateOf(false) }
    val flingBehavior = ScrollableDefaults.flingBehavior()
    val connection = remember(state, flingBehavior) {
        SheetDragController(state, paddingReset, flingBehavior, peekHeight)
    }
    val progress = remember(state) {
        derivedStateOf {
            val peek = peekHeight.intValue
            val offset = state.offset
            if (peek <= 0 || offset.isNaN()) 0f else (1f - offset / peek).coerceIn(0f, 1f)
        }
    }

    LaunchedEffect(peekHeight.intValue) { AnchorUpdateLambda(state, peekHeight)(this) }
    LaunchedEffect(progress.value) { FloatCallbackLambda(onProgressChange, progress)(this) }

    Box(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxWidth().onSizeChanged { peekHeight.intValue = it.height }) {
            sheetContent()
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .offset {
                    val offset = state.offset
                    IntOffset(0, if (offset.isNaN()) peekHeight.intValue else offset.roundToInt())
                }
                .anchoredDraggable(state, Orientation.Vertical)
                .nestedScroll(connection)
        ) {
            content()
        }
    }
}
