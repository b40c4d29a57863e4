package dailyrecord.templates

/**
 * How a template is inserted into days that already have items: added beside them, or replacing
 * the meal's items.
 */
enum class InsertMode {
    INSERT_ONLY,
    INSERT_REPLACE
}
