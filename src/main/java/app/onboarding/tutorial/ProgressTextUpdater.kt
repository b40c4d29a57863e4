/*
 * Updates the gram label of one of the three macro rows on every frame of a float ValueAnimator,
 * showing the animated amount against a fixed goal. The index picks that row's AnimationBinding
 * inside the fragment's binding. runResumeAnimationSequence creates one listener per row, with
 * indexes 0, 1 and 2.
 */
package app.onboarding.tutorial

import android.animation.ValueAnimator
import android.widget.TextView
import vb.AnimationBinding
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialResumeFragment

// Writes the animated amount against its goal ("x / goal g") into the label of the
// macro row selected by index.
class ProgressTextUpdater(
    private val name4: Int,
    private val fragment: CountCaloriesTutorialResumeFragment,
    private val resolverIsEquivalentToPrimary: Int,
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The animated value is cast to Float, so the animator must be built with ofFloat; any other
     * value type makes the cast throw ClassCastException.
     */
    override fun onAnimationUpdate(animation12: ValueAnimator) {
        when (resolverIsEquivalentToPrimary) {
            0 -> {
                val textUtils8 = animation12.animatedValue
                // With a goal of 150, the label reads the formatWhole text of the current value
                // followed by " / 150 g".
                val schemaOverrideApplied7 = UnitConverter.formatWhole((textUtils8 as Float).toFloat()) + " / " + name4 + " g"

                // The binding is read again on every frame and may be null once the fragment's
                // view is gone; in that case the frame is skipped without error.
                val action7 = fragment.binding
                if (action7 != null) {
                    val androidIdfo7 = action7.autoMetadata as AnimationBinding?
                    if (androidIdfo7 != null) {
                        val autoMetadata7 = androidIdfo7.textView as TextView?
                        autoMetadata7?.text = schemaOverrideApplied7
                    }
                }
            }
            1 -> {
                val textUtils8 = animation12.animatedValue
                val schemaOverrideApplied7 = UnitConverter.formatWhole((textUtils8 as Float).toFloat()) + " / " + name4 + " g"
                val action7 = fragment.binding
                if (action7 != null) {
                    // Index 1 writes to the eventMillis row, which is the second row shown.
                    val androidIdfo7 = action7.eventMillis as AnimationBinding?
                    if (androidIdfo7 != null) {
                        val autoMetadata7 = androidIdfo7.textView as TextView?
                        autoMetadata7?.text = schemaOverrideApplied7
                    }
                }
            }
            else -> {
                val textUtils8 = animation12.animatedValue
                val schemaOverrideApplied7 = UnitConverter.formatWhole((textUtils8 as Float).toFloat()) + " / " + name4 + " g"
                val action7 = fragment.binding
                if (action7 != null) {
                    // Any index other than 0 and 1 falls through to the uptimeMillis row.
                    val androidIdfo7 = action7.uptimeMillis as AnimationBinding?
                    if (androidIdfo7 != null) {
                        val autoMetadata7 = androidIdfo7.textView as TextView?
                        autoMetadata7?.text = schemaOverrideApplied7
                    }
                }
            }
        }
    }
}
