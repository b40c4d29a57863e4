/*
 * Marks the shared firstTime flag as false and then opens the row's spinner with performClick.
 * Because the flag is a Ref.BooleanRef, whoever holds the same reference sees the change. Both
 * branches do the same thing, so index has no effect.
 */
package app.compare

import android.view.View
import android.widget.Spinner
import kotlin.jvm.internal.Ref

class SpinnerClickListener(val firstTime: Ref.BooleanRef, val editor: CompareFoodViewHolder, val index: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            0 -> {
                firstTime.element = false
                (editor.binding.spinner as Spinner).performClick()
            }
            else -> {
                firstTime.element = false
                (editor.binding.spinner as Spinner).performClick()
            }
        }
    }
}
