package app.calendar.pager2

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import labels.labelText

suspend fun labelledTextCoroutine(onValueChange: (TextFieldValue) -> Unit, index: Int, text: String) {
    // The cursor offset is taken from the decimal length of the index, so index 12 puts it at
    // offset 3.
    val key = index.toString()
    // Places the cursor right after the index and the character that follows it
    onValueChange(
        TextFieldValue(
            text = labelText(key, text),
            selection = TextRange(key.length + 1, key.length + 1)
        )
    )
}
