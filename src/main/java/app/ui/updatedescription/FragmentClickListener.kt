/*
 * Handles clicks for UpdateDescriptionFragment by typeError: 1 moves its ViewPager2 forward one
 * page, while 0 and every other value finish the host activity.
 */
package app.ui.updatedescription

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.dalrivo.technologies.Draleto.refactor.ui.activities.updateDescription.UpdateDescriptionFragment

class FragmentClickListener(
    private val fragment: UpdateDescriptionFragment,
    private val typeError: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (typeError) {
            // activity is null when the fragment is detached, and then the click does nothing.
            0 -> fragment.activity?.finish()
            1 -> {
                // binding!! throws NullPointerException when the fragment has no binding.
                fragment.binding!!.let { binding ->
                    val viewPager = binding.viewPager as ViewPager2
                    val currentItem = viewPager.currentItem
                    // ViewPager2 clamps the index, so on the last page (e.g. currentItem 2 of 3
                    // pages) the pager stays where it is.
                    viewPager.setCurrentItem(currentItem + 1)
                }
            }

            else -> {
                fragment.activity?.finish()
            }
        }
    }
}
