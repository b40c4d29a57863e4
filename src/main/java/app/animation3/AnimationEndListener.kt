/*
 * Handles the end of an animation in one of three ways, chosen by kind. Kind 0 works on a
 * SwipeRefreshLayout: when flag c is set it starts D0 at alpha 255 and, if I0 also holds, hands
 * the refresh to the listener in b_2 as a RecipesFragment; otherwise it calls f(). Kind 1 starts a
 * 150 ms SwipeProgressAnimation on x0, and any other kind calls the target as a function. The
 * target must match kind, or the cast throws.
 */
package app.animation3

import android.view.animation.Animation
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.notifications4.hasFragmentNetworkTransport
import app.notifications4.showToast
import app.coroutines.observeLiveData
import app.screen.RecipesDataObserver
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment

// [kind] selects the behaviour run when the animation ends.
class AnimationEndListener(
    val target: Any?,
    val kind: Int,
) : Animation.AnimationListener {

    /**
     * Start and repeat are ignored; all work happens when the animation ends.
     */
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        when (kind) {
            0 -> {
                val swipeRefreshLayout = target as SwipeRefreshLayout
                if (swipeRefreshLayout.c) {
                    swipeRefreshLayout.D0.setAlpha(255)
                    swipeRefreshLayout.D0.start()
                    if (swipeRefreshLayout.I0) {
                        val listener = swipeRefreshLayout.b_2
                        if (listener != null) {
                            val fragment = listener as RecipesFragment
                            println("On refresh")
                            // With a network transport the recipes are refreshed and the returned
                            // LiveData is observed for the fragment's view lifecycle; without one,
                            // a toast shows a string resource instead.
                            if (hasFragmentNetworkTransport(fragment)) {
                                val data: LiveData<*> = fragment.recipesViewModel().refreshRecipes()
                                val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
                                observeLiveData(data, viewLifecycleOwner, RecipesDataObserver(fragment, 2))
                            } else {
                                val string = fragment.getString(2132085841)
                                showToast(fragment, string)
                            }
                        }
                    }
                    // r0 takes x0's current top after the refresh branch above.
                    swipeRefreshLayout.r0 = swipeRefreshLayout.x0.top
                } else {
                    swipeRefreshLayout.f()
                }
            }
            1 -> {
                val swipeRefreshLayout = target as SwipeRefreshLayout
                val scaleDownAnimation = SwipeProgressAnimation(swipeRefreshLayout, 1)
                swipeRefreshLayout.F0 = scaleDownAnimation
                scaleDownAnimation.setDuration(150L)
                val circleView = swipeRefreshLayout.x0
                // The listener on x0 is cleared and its running animation stopped before F0 is
                // started on it.
                circleView.listener = null
                circleView.clearAnimation()
                swipeRefreshLayout.x0.startAnimation(swipeRefreshLayout.F0)
            }
            else -> {
                // Any kind other than 0 or 1 expects a function target, and its return value is
                // dropped.
                val main = target as Function0<*>
                main.invoke()
                Unit
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    private fun handleStart(animation: Animation?) {}

    private fun handleEnd(animation: Animation?) {}

    private fun handleRepeat(animation: Animation?) {}

    private fun handleReset(animation: Animation?) {}

    private fun handleCancel(animation: Animation?) {}

    private fun handleUpdate(animation: Animation?) {}
}
