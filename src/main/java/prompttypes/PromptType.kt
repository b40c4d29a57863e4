package prompttypes

/** Which prompt sheet the import screen shows (ScreenLambda's renderImportState); the order is a guess. */
enum class PromptType {
    INTRO,
    USER,
    DETAIL,
    SUMMARY
}
