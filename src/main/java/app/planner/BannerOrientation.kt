package app.planner

/** How a planner banner is laid out: in a horizontal run with its neighbours, or on its own row. */
enum class BannerOrientation {
    HORIZONTAL,
    VERTICAL,
}
