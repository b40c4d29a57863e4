package transformers

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * The page transformer of the onboarding pagers (OnBoardingFragment and
 * InitialOnBoardingResumeDataFragment set one on their pager host, built with no arguments).
 * Guess: what it animated is not shown anywhere, so each page is left as the pager lays it out.
 */
class FoodSubcategoryParser : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // No transform is known: the page keeps its layout position and look.
    }
}
