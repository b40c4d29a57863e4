/*
 * Copies each frame of a float animation into one nutrient field of a CompareFoodViewHolder, which
 * is chosen by index. Indices 0 to 16 each map to a fixed field. Several fields have two indices.
 * Any other index falls through to the trans fats field. Each frame casts animatedValue to Float,
 * widens it to Double and passes it through k0(1) before setText. The animator driving this
 * listener must therefore produce Float values, as one built with ValueAnimator.ofFloat does. An
 * Int-valued animator would throw ClassCastException on the first frame.
 */
package app.compare

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatEditText
import com.bumptech.glide.k0

// index selects which field shows the animated value
class AnimatedValueTextUpdater(val editor: CompareFoodViewHolder, val index: Int): ValueAnimator.AnimatorUpdateListener {
    /**
     * Runs once per animation frame. Nothing is cached, so the target field and value are looked
     * up again on every call.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Pairs of indices share a field. 0 and 2 both write calories, 1 and 11 quantity, 3 and 7
        // proteins, 4 and 12 carbs, 5 and 13 fats, 6 and 14 fiber, 8 and 15 sugars, 9 and 16
        // saturated fats, and 10 goes to trans fats.
        when(index) {
            // Only the calories branches, 0 and 2, add toString() after k0(1). The other branches
            // pass the k0 result to setText directly.
            0 -> (editor.binding.caloriesEditText as AppCompatEditText).setText(((animation.animatedValue as Float)).toDouble().k0(1).toString())
            1 -> (editor.binding.quantityEditText as AppCompatEditText).setText(((animation.animatedValue as Float)).toDouble().k0(1))
            2 -> (editor.binding.caloriesEditText as AppCompatEditText).setText(((animation.animatedValue as Float)).toDouble().k0(1).toString())
            3 -> (editor.binding.proteinsEditText as AppCompatEditText).setText(((animation.animatedValue as Float)).toDouble().k0(1))
            4 -> (editor.binding.carbsEditText as AppCompatEditText).setText(((animation.animatedValue as Float)).toDouble().k0(1))
            5 -> (editor.binding.fatsEditText as AppCompatEditText).setText(((animation.animatedValue as Float)).toDouble().k0(1))
            6 -> (editor.binding.fiberEditText as AppCompatEditText).setText(((animation.animatedValue as Float)).toDouble().k0(1))
            7 -> (editor.binding.proteinsEditText as AppCompatEditText).setText(((animation.animatedValue as Float)).toDouble().k0(1))
            8 -> (editor.binding.sugarsEditText as AppCompatEditText).setText(((animation.animatedValue as Float)).toDouble().k0(1))
            9 -> (editor.binding.satFatsEditText as AppCompatEditText).setText(((animation.animatedValue as Float)).toDouble().k0(1))
            10 -> (editor.binding.transFatsEditText as AppCompatEditText).setText(((animation.animatedValue as Float)).toDouble().k0(1))
            11 -> (editor.binding.quantityEditText as AppCompatEditText).setText(((animation.animatedValue as Float)).toDouble().k0(1))
            12 -> (editor.binding.carbsEditText as AppCompatEditText).setText(((animation.animatedValue as Float)).toDouble().k0(1))
            13 -> (editor.binding.fatsEditText as AppCompatEditText).setText(((animation.animatedValue as Float)).toDouble().k0(1))
            14 -> (editor.binding.fiberEditText as AppCompatEditText).setText(((animation.animatedValue as Float)).toDouble().k0(1))
            15 -> (editor.binding.sugarsEditText as AppCompatEditText).setText(((animation.animatedValue as Float)).toDouble().k0(1))
            16 -> (editor.binding.satFatsEditText as AppCompatEditText).setText(((animation.animatedValue as Float)).toDouble().k0(1))
            else -> (editor.binding.transFatsEditText as AppCompatEditText).setText(((animation.animatedValue as Float)).toDouble().k0(1))
        }
    }
}
