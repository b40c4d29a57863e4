package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Sets the bar to [progress], filling it from its current value over [duration] ms when [animate]
 * is set. The resume screen calls it from a background coroutine, so the change is posted to the
 * view's thread.
 */
fun ProgressBar.setProgress(progress: Int, animate: Boolean, duration: Long) {
    post {
        if (animate) {
            ObjectAnimator.ofInt(this, "progress", this.progress, progress).apply {
                this.duration = duration
                interpolator = DecelerateInterpolator()
                start()
            }
        } else {
            this.progress = progress
        }
    }
}

/**
 * Counts the text up from 0 to [finalValue] in [finalFormat] (one %f placeholder), sliding it in
 * from the left ([isLeftToRight]) or the right, like a slot machine settling on its value. Posted
 * to the view's thread, as the resume screen calls it from a background coroutine.
 */
fun TextView.animateTextChange(finalValue: Double, isLeftToRight: Boolean, finalFormat: String) {
    post {
        val offset = if (isLeftToRight) -width / 4f else width / 4f
        translationX = offset
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600L
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val fraction = it.animatedValue as Float
                text = String.format(finalFormat, finalValue * fraction)
                translationX = offset * (1f - fraction)
            }
            start()
        }
    }
}
