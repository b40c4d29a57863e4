/*
 * Turns each frame of a ValueAnimator into on-screen text, with kind choosing the behaviour. Kinds
 * 0 and 1 write the frame value into one slot of a word list shared through a Ref, then show the
 * joined list as the portion text. Any other kind treats the frame as an index into a string list.
 */
package app.compose

import android.animation.ValueAnimator
import android.widget.TextView
import app.util.UnitConverter
import kotlin.jvm.internal.Ref

class CounterAnimationListener(val target: Any, val index: Int, val source: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Swaps the argument order: the TextView becomes target, the list becomes source, and kind is
     * 2.
     */
    constructor(index: Int, textView: TextView, items: ArrayList<*>) : this(textView, index, items, 2)

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when(kind) {
            0 -> {
                val description = target as Ref.ObjectRef<ArrayList<String>>
                val viewHolder = source as PlanMealItemViewHolder
                val animatedValue = animator.animatedValue as Float
                // Kind 0 expects Float frames, formatted with 1 as the second argument. Kind 1
                // expects Int frames.
                description.element[index] = UnitConverter.formatNumber(animatedValue, 1)
                viewHolder.binding.portionText.text = description.element.joinToString(" ")
            }
            1 -> {
                val description = target as Ref.ObjectRef<ArrayList<String>>
                val viewHolder = source as PlanMealItemViewHolder
                val value = (animator.animatedValue as Int).toString()
                description.element[index] = value
                viewHolder.binding.portionText.text = description.element.joinToString(" ")
            }
            else -> {
                val animatedValue = animator.animatedValue as? Int
                val stringArrayList = source as ArrayList<String>
                val textView = target as TextView
                // Skips frames equal to index. getOrNull clears the text when the frame lies
                // outside the list.
                if (animatedValue != null && animatedValue != index) {
                    textView.text = stringArrayList.getOrNull(animatedValue)
                }
            }
        }
    }
}
