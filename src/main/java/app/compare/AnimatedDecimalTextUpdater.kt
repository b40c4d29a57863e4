/*
 * Writes each animated Float from the animator into the view holder's sodium field, picking the
 * text format from the adapter's saltMode. The flag is read on every frame, so switching it
 * mid-animation changes the format of the next frame.
 */
package app.compare

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatEditText
import com.bumptech.glide.k0
import kotlin.math.roundToInt

// Shows one decimal in salt mode, otherwise a rounded whole number
class AnimatedDecimalTextUpdater(val format: CompareFoodAdapter, val editor: CompareFoodViewHolder, val index: Int): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Both branches write the same field in the same way, so index does not change the output.
        when(index) {
            // Without salt mode, roundToInt rounds half up: 2.6f gives "3" and 2.4f gives "2".
            0 -> (editor.binding.sodiumEditText as AppCompatEditText).setText(if (format.saltMode) ((animation.animatedValue as Float).toDouble()).k0(1) else ((animation.animatedValue as Float).toDouble().roundToInt()).toString())
            else -> (editor.binding.sodiumEditText as AppCompatEditText).setText(if (format.saltMode) ((animation.animatedValue as Float).toDouble()).k0(1) else ((animation.animatedValue as Float).toDouble().roundToInt()).toString())
        }
    }
}
