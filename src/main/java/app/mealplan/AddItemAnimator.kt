/*
 * Makes RecyclerView item additions appear at once, with no add animation.
 */
package app.mealplan

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class AddItemAnimator : DefaultItemAnimator() {

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        // Resets properties that a recycled view may still carry from an earlier remove or move
        // animation.
        holder.itemView.apply {
            alpha = 1f
            translationX = 0f
            translationY = 0f
            scaleX = 1f
            scaleY = 1f
        }
        dispatchAddFinished(holder)
        // Returning false tells the animator nothing is pending, because the add is already
        // reported finished.
        return false
    }
}
