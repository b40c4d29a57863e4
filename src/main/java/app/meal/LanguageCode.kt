package app.meal

/**
 * The food-database language (subcollection) that a food is filed under; [DEFAULT] is the
 * "default" subcollection that foods without their own language use.
 */
enum class LanguageCode(val value: String) {
    DEFAULT("default");

    /** Same as [value]. */
    val code: String get() = value
}
