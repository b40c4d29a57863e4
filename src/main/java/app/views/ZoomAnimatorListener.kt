/*
 * Applies each animated scale step to the zoomable view's matrix around a fixed pivot.
 */
package app.views

import android.animation.ValueAnimator
import com.dalrivo.technologies.Draleto.refactor.core.customviews.ZoomableImageView

class ZoomAnimatorListener(
    val view: ZoomableImageView,
    val pivotX: Float,
    val pivotY: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scaleFactor = animation.animatedValue as Float
        // postScale multiplies, so only the ratio to the stored scale is applied: going from 1.0
        // to 1.2 scales by 1.2.
        val deltaScaleFactor = scaleFactor / view.currentScale
        view.currentScale = scaleFactor
        val matrix = view.zoomMatrix
        matrix.postScale(deltaScaleFactor, deltaScaleFactor, pivotX, pivotY)
        view.constrainMatrix()
        view.setImageMatrix(matrix)
    }
}
