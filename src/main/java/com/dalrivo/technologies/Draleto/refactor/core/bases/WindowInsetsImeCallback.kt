/*
 * Moves a view along with the soft keyboard. It records the view's bottom before and after the
 * inset change. During the IME animation it then translates the view by the difference, scaled by
 * the animation's alpha, and scrolls the optional ScrollView to the view's bottom. The FloatRefs
 * are shared with the caller, which can read the recorded values.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import android.view.View
import android.widget.ScrollView

import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

import kotlin.jvm.internal.Ref

class WindowInsetsImeCallback(
    private val startBottom: Ref.FloatRef,
    private val view: View,
    private val endBottom: Ref.FloatRef,
    private val scrollView: ScrollView?
) : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        // onPrepare runs before the inset layout change and onStart after it, so the two recorded
        // bottoms differ by the layout shift.
        startBottom.element = view.bottom.toFloat()
        println("startBottom ${startBottom.element}")
    }

    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat
    ): WindowInsetsAnimationCompat.BoundsCompat {
        endBottom.element = view.bottom.toFloat()
        println("endBottom ${endBottom.element}")
        return bounds
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        val imeAnimation = runningAnimations.find {
            (it.typeMask and WindowInsetsCompat.Type.ime()) != 0
        }

        imeAnimation?.let { anim ->

            val diff = startBottom.element - endBottom.element
            println("diff ${diff}")

            // Translate the view along with the keyboard animation
            val offset = startBottom.element - endBottom.element
            // Example: start 1000, end 700 and alpha 0.25 give translationY 0.75 × 300 = 225; at
            // alpha 1 the offset is 0.
            view.translationY = (1f - anim.alpha) * offset

            println("endBottom ${view.translationY}")

            // The scroll is posted to the view's message queue, once for each progress callback.
            scrollView?.post {
                scrollView.smoothScrollTo(0, view.bottom)
            }
        }

        return insets
    }
}
