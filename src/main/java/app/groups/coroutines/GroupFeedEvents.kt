package app.groups.coroutines

/**
 * The search screen's events under the names its outlined actions send them by (DeferredAction
 * case 15).
 */
object GroupFeedEvents {
    /** The screen is left: start again from an empty search ([AxisLabelFunction]). */
    val resetSearch: BadgeType get() = AxisLabelFunction
}
