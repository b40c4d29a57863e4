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
{
    /** The language's name as its preview card's title (ContentLambda's language option row). */
    val title: String get() = languageName

    /**
     * The lines the preview card lists under its label (ContentLambda's language option row).
     * Guess: the label introduces the sample results.
     */
    val items: List<String> get() = resultExamples
}
