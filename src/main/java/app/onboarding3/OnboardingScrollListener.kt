/*
 * Hides the fragment's container overlay once the user starts dragging the list, and hides it
 * again whenever the list can no longer scroll down.
 */
package app.onboarding3

import androidx.recyclerview.widget.RecyclerView
import app.notifications4.fadeOut
import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingFoodDataUserFragment
import kotlin.jvm.internal.Ref

class OnboardingScrollListener(
    private val animationShown: Ref.BooleanRef,
    private val fragment: InitialOnboardingFoodDataUserFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Detección temprana
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING &&
            !animationShown.element) {
            // The shared flag lets the drag-triggered fade run only once. Nothing here resets it.
            animationShown.element = true
            fragment.binding!!.container.fadeOut(500)
            fragment.binding!!.container.setVisibleOrGone(false)
        }

        // Fin del scroll
        if (!recyclerView.canScrollVertically(1)) {
            // This check ignores the flag, so the fade and hide repeat on every scroll callback
            // while the list sits at its bottom.
            fragment.binding!!.container.fadeOut(500)
            fragment.binding!!.container.setVisibleOrGone(false)
        }
    }
}
