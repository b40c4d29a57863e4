/*
 * Supplies the pages of a ViewPager2, one fragment per entry of a stored list. The constructor
 * that built the adapter fixes the kind of fragment. Each constructor saves its list in items and
 * a kind number in fragmentKind. getItemCount takes the page count from the list, and
 * createFragment switches on the kind to build a day, planner or compose fragment with its
 * arguments in a Bundle.
 */
package app.compose

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.mealplan.MealPlanBuilderDayFragment
import app.mealplan.MealPlannerFragment
import app.ui.hiltbase.ComposeUiKt
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordWeek

class DayPagerAdapter : FragmentStateAdapter {

    /**
     * 0 builds day pages, 1 planner pages and 2 compose pages; it is set once in each constructor
     * and read by both overrides.
     */
    private val fragmentKind: Int
    private val items: List<Any?>?

    constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        items: ArrayList<DailyRecordData>
    ) : super(fragmentManager, lifecycle) {
        fragmentKind = 0
        this.items = items
    }

    /**
     * Kind 1 from a nullable Int list; the parameter order tells the overloads apart, and a null
     * list makes getItemCount throw at the !!.
     */
    constructor(
        fragmentManager: FragmentManager,
        items: ArrayList<Int>?,
        lifecycle: Lifecycle
    ) : super(fragmentManager, lifecycle) {
        fragmentKind = 1
        this.items = items
    }

    /**
     * The meal plan builder's week pager (MealPlanBuilderFragment.setupViews): one planner page per
     * week of [weeks], built as kind 1 (each page gets its week's position).
     */
    constructor(
        fragmentManager: FragmentManager,
        weeks: List<DailyRecordWeek>,
        lifecycle: Lifecycle
    ) : super(fragmentManager, lifecycle) {
        fragmentKind = 1
        this.items = weeks
    }

    /**
     * Kind 2, chosen by putting the list first in the parameter order.
     */
    constructor(
        numbers: List<Int>,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : super(fragmentManager, lifecycle) {
        fragmentKind = 2
        this.items = numbers
    }

    override fun getItemCount(): Int = when (fragmentKind) {
        0 -> (items as ArrayList<*>).size
        1 -> items!!.size
        else -> items!!.size
    }

    override fun createFragment(position: Int): Fragment {
        return when (fragmentKind) {

            0 -> {

                val bundle = Bundle()
                bundle.putSerializable("ARGS_DAILY_RECORD_DATA", ((items as ArrayList<*>)[position] as DailyRecordData))
                val tempFragment = MealPlanBuilderDayFragment()
                tempFragment.arguments = bundle
                return tempFragment

            }

            1 -> {

                val bundle = Bundle()
                // Kind 1 pages get only their index, never the list entry: the third page receives
                // 2.
                bundle.putInt("ARGS_WEEK_DAILY_RECORD", position)
                val tempFragment = MealPlannerFragment()
                tempFragment.arguments = bundle
                return tempFragment

            }

            else -> {

                return ComposeUiKt().apply {
                    arguments = Bundle().apply {
                        // Kind 2 pages get the entry's value instead: for numbers [4, 7], page 1
                        // receives POSITION 7.
                        putInt("POSITION", (items!![position] as Int))
                    }
                }


            }
        }
    }

}
