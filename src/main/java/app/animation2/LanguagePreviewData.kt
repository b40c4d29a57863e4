package app.animation2

/**
 * Content shown for one language in a preview: its name, flag drawable, sample search and sample
 * results.
 */
data class LanguagePreviewData(
    val languageName: String,
    val flagRes: Int,
    val searchExample: String,
    val resultExamples: List<String>
)
