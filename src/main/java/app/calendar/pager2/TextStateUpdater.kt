package app.calendar.pager2

class TextStateUpdater(
    val limit: Int,
    val text: String,
    val lengthProvider: (Int) -> String,
    val enabled: X0.i0_2<Boolean>,
    val textRangeState: X0.i0_2<d2.w_2>,
) {
    suspend operator fun invoke(scope: jm.F_2) {
        // Nothing is rewritten while enabled is true, so the text is left as it is.
        if (!enabled.value) {
            val formatted = formatFieldValue(limit, text, lengthProvider)
            val length = lengthProvider(limit).length
            // cursor placed at the end of the formatted value
            val selection = Y1.s_2.c(length, length)
            textRangeState.value = d2.w_2(formatted, selection, 4)
        }
    }
}
