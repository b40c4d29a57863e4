package app.notes.ui

/**
 * The month a past note's daily record falls in, as NotesScreen groups them: the year and the
 * zero-based Calendar.MONTH, so the same month of two years stays apart.
 */
data class NotesMonthGroupKey(
    val year: Int,
    val month: Int
)
