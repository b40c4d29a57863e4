/*
 * Supplies a ViewPager2 with pageCount fragments, all tied to one DailyRecord. Position 0 gets a
 * PlanComposeFragment carrying the record's ID under "ARGS_DAILYRECORD". Position 1 gets a
 * PlanFrameFragment. Every later position gets a FastingFragment with an empty argument Bundle.
 */
package app.priveria

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.streak.alert.FastingFragment
import app.streak.alert.PlanComposeFragment
import app.streak.alert.PlanFrameFragment
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class DayPagerAdapter(
    fa: FragmentManager,
    private val pageCount: Int, // Número de páginas
    private val currentDailyRecord: DailyRecord,
    lifecycle: Lifecycle

) : FragmentStateAdapter(fa, lifecycle) {

    override fun getItemCount(): Int = pageCount

    /**
     * FragmentStateAdapter calls this once per position; when pageCount is above 3, positions 2
     * and up all yield separate FastingFragment instances.
     */
    override fun createFragment(position: Int): Fragment {
        val dailyRecordObj = currentDailyRecord

        return when (position) {
            0 -> {
                PlanComposeFragment().apply {
                    arguments = Bundle().apply {
                        putString("ARGS_DAILYRECORD", dailyRecordObj.dailyRecordID)
                    }
                }
            }

            1 -> PlanFrameFragment()
            else->FastingFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
