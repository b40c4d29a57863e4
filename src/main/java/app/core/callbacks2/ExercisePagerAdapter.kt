/*
 * Supplies a two-page ViewPager2 adapter whose pages are a plan data screen and a recurrent
 * exercise screen, each given the same date and recurrent and update flags in its arguments.
 */
package app.core.callbacks2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.plan.PlanDataFragment
import app.ui.plan.RecurrentExerciseFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import java.util.Date

class ExercisePagerAdapter(activity: FragmentActivity, private val date: Date, private val recurrent: Boolean, private val update: Boolean) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {
    /**
     * This count must match the branches in createFragment; any position outside 0 and 1 throws
     * Failure.InconsistentData.
     */
    override fun getItemCount(): Int = 2
    override fun createFragment(position: Int): Fragment {
        val reference = date; val flagUpdate = update; val flagRecurrent = recurrent
        return when (position) {
            // Position 0 stores the date as a Serializable under ARGS_DATE, alongside the two
            // boolean flags.
            0 -> PlanDataFragment().apply { arguments = Bundle().apply { putBoolean("ARGS_IS_RECURRENT_EXERCISE", flagRecurrent); putBoolean("ARGS_IS_UPDATE_EXERCISE", flagUpdate); putSerializable("ARGS_DATE", reference) } }
            1 -> RecurrentExerciseFragment().apply { arguments = Bundle().apply { putBoolean("ARGS_IS_RECURRENT_EXERCISE", flagRecurrent); putBoolean("ARGS_IS_UPDATE_EXERCISE", flagUpdate); putSerializable("ARGS_DATE", reference) } }
            else -> throw Failure.InconsistentData()
        }
    }
}
