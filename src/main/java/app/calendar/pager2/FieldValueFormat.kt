package app.calendar.pager2

/**
 * The text of a macro slider's number field: [value] as [format] writes it, then a space and
 * [suffix] when there is one (no trailing space without a suffix). TextStateUpdater, the compiled
 * form of MacroSlider's refresh effect, writes it with the cursor after the number; it gives the
 * same text as NutritionComposablesKt's formatWithSuffix, kept here so that TextStateUpdater does
 * not depend on that file.
 */
fun formatFieldValue(value: Int, suffix: String, format: (Int) -> String): String {
    if (suffix.isEmpty()) {
        return format(value)
    }
    return "${format(value)} $suffix"
}
