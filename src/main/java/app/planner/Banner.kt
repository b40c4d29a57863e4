package app.planner

/**
 * A banner of the planner and progress lists. [id] names the banner; [type] says whether it
 * lines up with its neighbours in a horizontal run or takes a row of its own.
 */
abstract class Banner {
    abstract val id: String
    abstract val type: BannerOrientation

    /** The banner's [type], as the list builders group runs of horizontal banners by it. */
    fun orientation(): BannerOrientation = type
}
