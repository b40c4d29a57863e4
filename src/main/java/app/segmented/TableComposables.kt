/*
 * Renders table data from a GeminiTable reply as a horizontally scrolling set of columns with a
 * progress bar beneath them. replyTable reads the rows, pivots them into columns and measures
 * every cell once to get a shared cell height. It then hands each column to tableRow, which stacks
 * tableCell entries. The LazyRow and scrollIndicator share one LazyListState, so the bar follows
 * the scroll position.
 */
package app.segmented

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.items.GeminiTable
import com.dalrivo.technologies.Draleto.R
import kotlin.math.max

/**
 * Draws a track pixelMaxScroll wide and, inside it, a bar whose width is the track width times
 * progress, shifted by (1 - progress) * pixelMaxScroll * pixelOffset pixels. For example, progress
 * 0.25, pixelMaxScroll 400 and pixelOffset 0.5 give a bar a quarter of the track wide, offset by
 * 150 pixels. Nothing is drawn while getScrollState returns null.
 */
@Composable
fun scrollIndicator(
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
    height: Dp = 4.dp,
    startColor: Color = colorResource(id = R.color.scroll_strike),
    endColor: Color = colorResource(id = R.color.scroll_sky)
) {
    val scrollState by remember {
        derivedStateOf {
            lazyListState.getScrollState()
        }
    }

    scrollState?.let { (progress, pixelOffset, pixelMaxScroll) ->
        val pixelMaxScrollDp = with(LocalDensity.current) { pixelMaxScroll.toDp() }

        Box(
            modifier = modifier
                .height(height)
                .width(pixelMaxScrollDp)
                .background(startColor, shape = RectangleShape)
        ) {
            val progressOffsetDp = with(LocalDensity.current) { ((1 - progress) * pixelMaxScroll * pixelOffset).toDp() }
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(pixelMaxScrollDp * progress)
                    .offset(x = progressOffsetDp)
                    .background(endColor, shape = RectangleShape)
            )
        }
    }
}
/**
 * Draws nothing when the reply has no table, when the table is empty or when its first row is
 * empty. The first row acts as the header and sets the column count.
 */
@Composable
fun replyTable(
    modifier: Modifier,
    table: GeminiTable?,
    isAnimated: Boolean,
    onAction: (Any) -> Unit,
    onDismiss:  () -> Unit
) {
    var isVisible by remember { mutableStateOf<Boolean?>(isAnimated) }
    LaunchedEffect(Unit) {
        isVisible = isAnimated
    }
    // Every element of the table must be a list, because the row cast throws otherwise; null cells
    // are dropped from their row.
    val tableData = (table?.replyResponse?.data?.get("table") as? List<*>)?.map { row ->
        (row as List<*>).mapNotNull { it?.toString() }
    } ?: return

    if (tableData.isEmpty()) return
    val headers = tableData.first().ifEmpty { return }
    val rows = tableData
    val columnCount = headers.size

    // Transposes rows into columns with the header cell first, so each LazyRow item is one column.
    // Short rows are padded with empty strings and cells past the header count are not shown. For
    // example, [[A, B], [1]] becomes [[A, 1], [B, ""]].
    val pivotColumns = List(columnCount) { colIndex ->
        rows.map { it.getOrElse(colIndex) { "" } }
    }
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val columnWidth = 200.dp
    val headerStyle = LocalTextStyle.current.copy(fontSize = 14.sp, fontFamily = FontFamily(Font(2131296271)))
    val bodyStyle = LocalTextStyle.current.copy(fontSize = 14.sp, fontFamily = FontFamily(Font(2131296270)))
    // Every cell gets the height of the tallest measured text, with a minimum of 48dp
    val (cellWidth, cellHeight) = remember(tableData) {
        // Cells are measured at the 200dp column width in pixels, so long text wraps and counts as
        // several lines. The header row uses headerStyle. Because list keys compare by content,
        // this block reruns only when the table data changes.
        val constraints = Constraints(maxWidth = with(density) { columnWidth.toPx() }.toInt())
        var maxHeight = 0
        tableData.forEachIndexed { rowIndex, row ->
            row.forEach { cell ->
                maxHeight = max(
                    maxHeight,
                    textMeasurer.measure(
                        cell,
                        style = if (rowIndex == 0) headerStyle else bodyStyle,
                        constraints = constraints
                    ).size.height
                )
            }
        }
        // The extra 20dp covers the two 10dp spacers in tableCell. For example, a tallest cell of
        // 40px at density 2 gives 20dp + 20dp = 40dp, which is then raised to 48dp.
        val measuredHeight = with(density) { maxHeight.toDp() } + 20.dp
        Pair(columnWidth, measuredHeight.coerceAtLeast(48.dp))
    }
    AnimatedVisibility(
        visible = isVisible!!,
        enter = fadeIn(animationSpec = tween(durationMillis = 400)),
        exit = fadeOut(animationSpec = tween(durationMillis = 400))//desaparecer
    ) {
        val listState = rememberLazyListState()
        Column(modifier = modifier.padding(horizontal = 16.dp)) {
            Box {
                LazyRow(
                    state = listState,
                ) {
                    // The measured dp sizes are passed as plain numbers and turned back into dp
                    // inside tableRow.
                    itemsIndexed(pivotColumns) { _, column ->
                        tableRow(
                            row = column,
                            width = cellWidth.value,
                            cellHeight = cellHeight.value
                        )
                    }
                }
            }
            Column {
                Spacer(modifier = Modifier.height(5.dp))
                scrollIndicator(lazyListState = listState)
                Spacer(modifier = Modifier.height(5.dp))
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
/**
 * Gives every cell the same fixed height from replyTable, so cells line up across columns. The
 * text is centred between two 10dp spacers.
 */
@Composable
fun tableCell(
    text: AnnotatedString,
    height: Float,
    fontFamily: FontFamily,

) {
    Column(
        modifier = Modifier
            .height(height.dp)
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = text,
            fontSize = 14.sp,
            fontFamily = fontFamily,
            textAlign = TextAlign.Start,
            style = LocalTextStyle.current.copy(lineHeight = 20.sp)
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}
/**
 * Stacks one pivoted column, with the header entry drawn in its own font followed by the body
 * cells. The row must not be empty because first() throws. Columns built by replyTable always hold
 * one entry per table row.
 */
@Composable
fun tableRow(
    row: List<String>,
    width: Float,
    cellHeight: Float
) {
    Column(modifier = Modifier.width(width.dp)) {
        tableCell(
            text = AnnotatedString(row.first()),
            height = cellHeight,
            fontFamily = FontFamily(Font(2131296271))
        )
        HorizontalDivider(thickness = 0.5.dp, color = colorResource(id = 2131100366))
        // The index counts body cells only, so the last one is row.size - 2. In a row of size 3, a
        // divider follows body index 0 but not body index 1.
        row.drop(1).forEachIndexed { index, cell ->
            tableCell(
                text = AnnotatedString(cell),
                height = cellHeight,
                fontFamily = FontFamily(Font(2131296270))
            )
            // No divider after the last cell
            if (index != row.size - 2) {
                HorizontalDivider(thickness = 0.5.dp, color = colorResource(id = 2131100366))
            }
        }
    }
}
