package subscription

/**
 * Variant of the forced first log: as is, or forced through the database search or the text log.
 */
enum class ForceLogV3Status(val value: String) {
    AS_IS("as_is"),
    TO_BE_DATABASE("to_be_database"),
    TO_BE_TEXT("to_be_text")
}
