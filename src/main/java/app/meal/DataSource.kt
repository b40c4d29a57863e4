package app.meal

/**
 * Where a weight or body measure came from: entered in the app, or read from Health Connect or
 * Apple HealthKit. [value] is the source stored with the entry (its sourceId); [displayName] names
 * the source in the messages about entries from another source.
 */
enum class DataSource(val value: String, val displayName: String) {
    DRALETO("draleto", "Draleto"),
    HEALTH_CONNECT("healthConnect", "Health Connect"),
    HEALTH_KIT("healthKit", "Apple Health");

    val sourceId: String get() = value

    val label: String get() = displayName
}
