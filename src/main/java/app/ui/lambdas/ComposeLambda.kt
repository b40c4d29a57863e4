package app.ui.lambdas

/**
 * [BannerHost]'s value callbacks (kinds 3 and 4: a 0 to 1 animation progress moving an image's
 * offset and scale states) typed as a Unit callback, as `animate`'s block takes it:
 * `ComposeLambda(first, second, third, kind)` runs BannerHost's branch [kind] with the same
 * captures.
 */
class ComposeLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(a: Any?, b: Any?) {
        BannerHost(first, second, third, kind).invoke(a, b)
    }

    /**
     * The same callback with [kind] given first, as the share sheet's animations build it
     * (ProgressAnimationCoroutine kind 27, ShareAnimationDismissCoroutine kind 26).
     */
    constructor(kind: Int, first: Any?, second: Any?, third: Any?) : this(first, second, third, kind)
}
