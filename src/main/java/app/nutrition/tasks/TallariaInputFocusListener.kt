/*
 * Switches the log sheet's meal type to the first value of the pair whenever its box gains focus.
 * Losing focus changes nothing.
 */
package app.nutrition.tasks

import android.view.View
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet

internal class TallariaInputFocusListener(
    private val bottomSheet: TallariaLogItemsBottomSheet?,
    private val boxTallariaInput: Pair<Int, *>
) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            println("ON FOCUS " + Int)
            // The sheet must be non-null by the time focus arrives, or this line throws.
            bottomSheet!!.setMealTypeById(boxTallariaInput.first)
        }
    }
}
