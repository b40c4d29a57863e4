/*
 * Records which adapter row's quantity field gained focus and clears that field when the holder's
 * isBound flag is set; every focus change, gained or lost, then resets isBound to false.
 */
package app.servings

import android.util.Log
import android.view.View
import android.widget.EditText
import app.compose3.StringFormatter

class SpinnerFocusListener(
    val holder: ServingViewHolder,
    val state: TallariaResultsAdapter,
    val index: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            state.focusedItemPosition = index
            if (holder.isBound) {
                Log.d("FocusSource", "Focus gained via user interaction")
                (holder.binding.quantityInput as EditText).setText("")
            } else {
                Log.d("FocusSource", "Focus gained programmatically")
            }
        } else {
            StringFormatter.logFlag("NO Focus gained programmatically ", "FocusSource", holder.isBound)
        }
        // Only the first focus change after isBound is set sees it as true.
        holder.isBound = false
    }
}
