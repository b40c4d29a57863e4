package app.ui.lambdas

/**
 * [BannerHost]'s value callbacks (kinds 3 and 4: a 0 to 1 animation progress moving an image's
 * scale and offset states; 25 to 27 alike for drags and share animations) typed as a Unit
 * callback, as `animate`'s block takes it: `ComposeLambda(first, second, third, kind)` runs
 * BannerHost's branch [kind] with the same captures.
 */
class ComposeLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    /** The kind-first form of the share animations (kinds 26 and 27). */
    constructor(kind: Int, first: Any?, second: Any?, third: Any?) : this(first, second, third, kind)

    override fun invoke(a: Any?, b: Any?) {
        BannerHost(first, second, third, kind).invoke(a, b)
    }
}
