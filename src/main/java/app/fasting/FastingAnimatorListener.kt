package app.fasting

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticMainFragment

/**
 * The end of the fasting panel's collapse (FastingToggleAction, kind 0): the root has shrunk to
 * bottomHeight and faded out (AnimatorUpdateDispatcher kind 0), so the inactive layout is shown in
 * place of the running fast's and the root made opaque again, as the fragment draws fasting off.
 * Guess: nothing else runs at the end; the updated user redraws the texts (FastingUpdateObserver).
 */
class FastingAnimatorListener(private val fragment: FasticMainFragment, private val kind: Int) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The view may be gone by the end of the 300 ms run.
        if (fragment.view == null) return
        val binding = fragment.binding
        binding.inactiveLayout.alpha = 1f
        binding.inactiveLayout.visibility = View.VISIBLE
        binding.activeLayout.visibility = View.INVISIBLE
        binding.activeLayout.alpha = 0f
        binding.root.alpha = 1f
    }
}
