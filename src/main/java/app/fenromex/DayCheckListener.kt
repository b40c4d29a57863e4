/*
 * Refreshes the dialog's save-button label whenever a weekday checkbox changes. Every caseIndex,
 * including values above 5, runs the same call, so the index never changes the outcome.
 */
package app.fenromex

import android.widget.CompoundButton

class DayCheckListener(@JvmField val fragment: FenroMexDialog, private val caseIndex: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (caseIndex) {
            0 -> fragment.updateSaveButtonText()
            1 -> fragment.updateSaveButtonText()
            2 -> fragment.updateSaveButtonText()
            3 -> fragment.updateSaveButtonText()
            4 -> fragment.updateSaveButtonText()
            5 -> fragment.updateSaveButtonText()
            else -> fragment.updateSaveButtonText()
        }
    }
}
