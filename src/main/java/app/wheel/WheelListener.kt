package app.wheel

/**
 * Told the row a [WheelRecyclerView] comes to rest on: it is called once the wheel's scrolling is
 * idle and only when the centred row changed. [WheelController], the frame that hosts the wheel,
 * is the listener that the wheel is wired to.
 */
interface WheelListener {
    fun onCurrentPositionChanged(position: Int)
}
