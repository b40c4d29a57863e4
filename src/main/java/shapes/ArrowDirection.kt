package shapes

/**
 * Which way the small triangle of app.time's DownTriangle/Triangle points. Only DOWN is drawn by
 * the app (the arrow under a level label); trianglePath draws the downward shape.
 */
enum class ArrowDirection {
    DOWN,
}
