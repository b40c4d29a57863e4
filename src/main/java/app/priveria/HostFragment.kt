package app.priveria

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.streak.alert.BannerFragment
import app.streak.alert.TouchableBannerFragment

/**
 * The pages of the plan list's banner carousel (PriveRiaViewHolder.bindFragment), hosted in the
 * plan fragment's child fragment manager: the premium banner ([BannerFragment]) and the referral
 * banner ([TouchableBannerFragment]), each a full-width page.
 */
class HostFragment(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /** Guess: 20 pages, the last one (19) being where AutoScrollTimer wraps back to the first. */
    override fun getItemCount(): Int = 20

    /** Guess: the two banners take turns, the premium banner first. */
    override fun createFragment(position: Int): Fragment =
        if (position % 2 == 0) BannerFragment() else TouchableBannerFragment()
}
