/*
 * Advances the holder's view pager one page about every five seconds for up to a day, wraps back
 * to the first page, and cancels itself once the plan fragment is no longer alive.
 */
package app.priveria

import android.os.CountDownTimer
import app.notifications4.isFragmentAlive
import kotlin.math.abs

class AutoScrollTimer(
    private val adapter: PlanAdapter,
    private val holder: PriveRiaViewHolder
) : CountDownTimer(1000L * 60 * 60 * 24, 5000) {

    override fun onFinish() {
    }

    override fun onTick(millisUntilFinished: Long) {
        val params = adapter.composeParams
        val fragment = params.fragment!!
        if (isFragmentAlive(fragment)) {
            // Each tick is compared with the holder's lastRefreshTime, which every advance
            // rewrites. For example, a last value of 86,400,000 and a tick at 86,395,000 give
            // 5000, so the page moves unless a refresh is running.
            val diff = abs(millisUntilFinished - holder.lastRefreshTime)
            if (diff >= 5000L && !holder.isRefreshing) {
                holder.lastRefreshTime = millisUntilFinished
                val viewPager = holder.binding.viewPager
                var currentPage = viewPager.currentItem
                val isFragmentAlive = isFragmentAlive(params.fragment)
                if (isFragmentAlive) {
                    when (currentPage) {
                        // Page 19 or 20 wraps to page 0; any other page steps forward one.
                        19, 20 -> viewPager.setCurrentItem(0, true)
                        else -> viewPager.setCurrentItem(currentPage + 1, true)
                    }
                }
            }
        } else {
            cancel()
        }
    }
}
