/*
 * When run, animates HostFragment's foods pager for kind 0, otherwise its recipes pager; binding
 * must be set.
 */
package app.rechange

class ViewPagerSetupRunnable(
    val fragment: HostFragment,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> fragment.animateViewPager(fragment.binding!!.viewPagerFoods)
            else -> fragment.animateViewPager(fragment.binding!!.viewPagerRecipes)
        }
    }
}
