/*
 * Handles spinner selections for two kinds of target. Kind 0 treats the target as a
 * ServingViewHolder and passes each selection to bindServing unless the spinner tag marks it as
 * made in code. Other kinds treat the target as a ListPopupWindow and make its drop-down list show
 * the selection again.
 */
package app.servings

import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.appcompat.widget.ListPopupWindow

class SpinnerItemSelectedListener(
    val target: Any,
    val kind: Int
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, j: Long) {
        when (kind) {
            0 -> {
                val binding = this.target as ServingViewHolder
                val tag = (binding.binding.servingSpinner as Spinner).tag
                Log.d("isValid", "tagAdapter $tag")
                // A tag equal to disableTagKey marks a selection made in code; it is cleared and skipped once
                if (tag != binding.disableTagKey) {

                    Log.d("isValid", "tagAdapter passs $tag")
                    binding.bindServing(i)
                    return
                }
                val spinner3 = binding.binding.servingSpinner as Spinner
                spinner3.setTag("")
            }

            else -> {
                // -1 is AdapterView.INVALID_POSITION, so the list selection is unhidden only for a
                // real position.
                if (i != -1) {
                    val self = target as ListPopupWindow
                    val baseLegacy = self.mDropDownList
                    baseLegacy?.setListSelectionHidden(false)
                }
            }
        }

    }
    /**
     * Clearing the selection needs no handling for either kind.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>?) {
    }
}
