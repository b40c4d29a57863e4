/*
 * Copies a wheel selection into a DateTimePickerFragment. Kind 0 stores the item's text as the
 * hour. Any other kind stores it as the AM/PM marker read by PickerConfirmListener.
 */
package fasting.dialog

import app.itemlist.WheelPickerView
import app.wheel.OnItemSelectedListener
import app.wheel.WheelController

class PickerPeriodListener(
    private val binding: WheelPickerView,
    private val fragment: DateTimePickerFragment,
    private val kind: Int,
) : OnItemSelectedListener {
    override fun onItemSelected(picker: WheelController, i: Int) {
        when (kind) {
            // toInt throws if the item's text is not a number.
            0 -> fragment.selectedHour = binding.adapter[i].text.toInt()
            else -> fragment.selectedAmPm = binding.adapter[i].text
        }
    }
}
