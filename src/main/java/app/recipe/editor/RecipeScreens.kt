/*
 * Compose screens for editing recipe text and showing import errors. PlaceholderTextField wraps
 * ClipboardCopyField with Cancel and OK and keeps the edits locally until OK hands them to
 * onValueChange. ClipboardCopyField puts a line-number gutter beside a text field, swaps in a
 * custom copy/paste toolbar and lets ScrollTextFieldToCursor follow the cursor; the numbers and
 * the scrolling both work from the field's latest text layout. ImportErrorsDialog reads the shared
 * recipe creation state and shows its import errors in a bottom sheet until dismissed.
 */
package app.recipe.editor

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.getSelectedText
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.database.coroutines.DatabaseViewModel
import app.time.findActivity
import kotlin.math.max

@Composable
fun PlaceholderTextField(
    text : String,
    onValueChange : (String) -> Unit,
    onTextrect : () -> Unit)
{
    // This state is remembered without a key, so a new text argument does not reset the edits; it
    // only changes what OK compares against.
    val textState = remember { mutableStateOf(text) }
    // Bottom padding equal to the keyboard height lifts the OK button above the keyboard, and the
    // scaffold's own insets are zeroed so this is the only inset applied.
    val imeBottomPadding = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
    var isFocused by remember { mutableStateOf(false) }
    val containerColor = colorResource(2131100407)

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            Button(
                onClick  = { onValueChange(textState.value) },
                enabled  = textState.value != text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = imeBottomPadding)
            ) { Text("OK") }
        },
        containerColor = containerColor,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            TextButton(onClick = onTextrect) { Text("Cancel") }
            ClipboardCopyField(
                modifier     = Modifier.weight(1f),
                initialText  = text,
                onTextChange = { textState.value = it }
            )
        }
    }
}
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImportErrorsDialog() {
    val activity = findActivity(LocalContext.current)
    var viewModel = hiltViewModel<DatabaseViewModel>()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Prefer the activity-scoped view model when an activity is available
    if (activity != null) {
        viewModel = hiltViewModel<DatabaseViewModel>(activity)
    }
    val state = viewModel.recipeCreationState.collectAsState()
    // While the flag is false nothing is composed, so dismiss setting it to false removes the
    // sheet on the next composition.
    if (!state.value.showImportErrors) {
        return
    }
    val dismiss: () -> Unit = {
        viewModel.setRecipeCreationState(state.value.copy(showImportErrors = false))
    }
    // The text is computed once when the sheet first composes: blank entries are dropped and the
    // rest trimmed and joined by newlines, so [" a ", "", "b"] becomes "a\nb". Changes to
    // importErrors while the sheet stays shown are not picked up.
    val errorsText = remember {
        state.value.importErrors
            .filter { !it.isBlank() }
            .joinToString("\n") { it.trim() }
    }
    val containerColor = colorResource(2131102751)
    val onDismissRequest = remember(dismiss) { { dismiss() } }

    // With gestures off and no drag handle, the sheet closes through OK or a dismiss request such
    // as a back press or scrim tap.
    ModalBottomSheet(
        onDismissRequest     = onDismissRequest,
        sheetState           = sheetState,
        sheetGesturesEnabled = false,
        containerColor       = containerColor,
        dragHandle           = null,
        contentWindowInsets  = { WindowInsets(0, 0, 0, 0) }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Text(text = errorsText)
            TextButton(onClick = dismiss) { Text("OK") }
        }
    }
}
@Composable
fun DividedNumberList(
    numbers: List<Int>,
    textStyle: TextStyle,
    dividerColor: Color
) {
    val edgeMargin = 32f
    // This value is applied horizontally: with right alignment, each number ends this many dp
    // short of the gutter's right edge.
    val rowPaddingBottom = 8f

    Canvas(
        modifier = Modifier
            .width(edgeMargin.dp)
            .fillMaxHeight()
    ) {
        val paint = Paint().apply {
            color       = dividerColor.toArgb()
            textSize    = textStyle.fontSize.toPx()
            textAlign   = Paint.Align.RIGHT
            isAntiAlias = true
        }
        // Row i's baseline sits at lineHeight * i plus half of (lineHeight + textSize). With the
        // 28sp/16sp style at 1x scale, row 0 lands at 22px and row 1 at 50px.
        val lineHeightPx = textStyle.lineHeight.toPx()
        numbers.forEachIndexed { index, num ->
            drawContext.canvas.nativeCanvas.drawText(
                num.toString(),
                size.width - rowPaddingBottom.dp.toPx(),
                lineHeightPx * index + (lineHeightPx + paint.textSize) / 2f,
                paint
            )
        }
    }
}
@Composable
fun ClipboardCopyField(modifier : Modifier, initialText : String, onTextChange : (String) -> Unit) {
    // The value is saved with TextFieldValue.Saver, so text and selection survive configuration
    // changes, and initialText is read only on first creation.
    var textFieldValue by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(initialText))
    }
    val scrollState = rememberScrollState()
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    val lineHeight = 28.sp
    val fontSize = 16.sp
    val textColor = colorResource(2131099993)
    val textStyle = TextStyle(
        color           = textColor,
        fontSize        = fontSize,
        lineHeight      = lineHeight,
        platformStyle   = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim      = LineHeightStyle.Trim.None
        )
    )

    val text = textFieldValue.text
    val layout = layoutResult.value
    // The list is recomputed when a new layout arrives, not on each keystroke, and stays empty
    // until the first layout. Numbers run from 1 to the newline-split line count, so empty text
    // gives [1] and "a\nb" gives [1, 2].
    val lineNumbers = produceState(initialValue = emptyList<Int>(), layout) {
        if (layout != null) {
            value = (1..text.lines().size).toList()
        }
    }.value

    // The toolbar is remembered once, so its lambdas read the value through this updated state
    // rather than the one captured at first composition.
    val currentValue by rememberUpdatedState(textFieldValue)
    val clipboardManager = LocalContext.current.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val textToolbar = remember {
        ClipboardTextToolbar(
            clipboardManager,
            { currentValue.getSelectedText().text },
            { pasted: String ->
                // Replace the current selection with the pasted text
                val selection = currentValue.selection
                // Using min and max covers backward selections. For example, "abcd" with 1..3
                // selected and "XY" pasted gives "aXYd" with the cursor at 3.
                val newText = currentValue.text.replaceRange(selection.min, selection.max, pasted)
                textFieldValue = TextFieldValue(newText, TextRange(selection.min + pasted.length))
                // A paste does not go through BasicTextField's onValueChange, so the callback is
                // called here directly.
                onTextChange(newText)
            }
        )
    }

    Row(
        modifier = modifier
            .padding(start = 10.dp, top = 30.dp, end = 16.dp)
            .verticalScroll(scrollState)
    ) {
        DividedNumberList(lineNumbers, textStyle, colorResource(2131099993))
        CompositionLocalProvider(LocalTextToolbar provides textToolbar) {
            // Each layout is stored so that the line numbers and the cursor scrolling can use it.
            BasicTextField(
                value         = textFieldValue,
                onValueChange = {
                    textFieldValue = it
                    onTextChange(it.text)
                },
                textStyle     = textStyle,
                onTextLayout  = { layoutResult.value = it }
            )
        }
        // When the cursor moves down past the visible area, this scrolls so that 200dp stays below
        // the cursor.
        ScrollTextFieldToCursor(textFieldValue, scrollState, layoutResult.value, 200.dp)
    }
}
@Composable
fun ScrollTextFieldToCursor(
    textFieldValue : TextFieldValue,
    scrollState : ScrollState,
    layoutResult : TextLayoutResult?,
    padding : Dp
){
    val currentValue by rememberUpdatedState(textFieldValue)
    val density = LocalDensity.current
    val paddingPx = with(density) { padding.toPx() }

    val selection = currentValue.selection

    // The effect reruns when the selection, the layout or the scrollable range changes, so it
    // checks again after new lines grow the content.
    LaunchedEffect(selection, layoutResult, scrollState.maxValue) {
        if (layoutResult == null) return@LaunchedEffect
        // The offset is clamped to the laid-out text's length, which can differ from the current
        // value's, before the cursor rectangle is requested.
        val offset = currentValue.selection.end.coerceIn(0, layoutResult.layoutInput.text.length)
        val cursorRect = layoutResult.getCursorRect(offset)
        // Scroll down only when the cursor falls below the visible area
        val target = max(0, (cursorRect.bottom + paddingPx).toInt() - scrollState.viewportSize)
        if (target > scrollState.value) {
            scrollState.animateScrollTo(target)
        }
    }
}
