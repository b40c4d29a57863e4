/*
 * Copies a wheel selection into a DateTimePickerFragment. Kind 0 takes the item's id as
 * selectedMillis, the day base for confirmation. Any other kind parses its text as the minute.
 */
package fasting.dialog

import app.itemlist.WheelPickerView
import app.wheel.OnItemSelectedListener
import app.wheel.WheelController

class PickerValueListener(
    private val binding: WheelPickerView,
    private val fragment: DateTimePickerFragment,
    private val kind: Int,
) : OnItemSelectedListener {
    override fun onItemSelected(picker: WheelController, i: Int) {
        when (kind) {
            0 -> fragment.selectedMillis = binding.adapter[i].id.toLong()
            else -> fragment.selectedMinute = binding.adapter[i].text.toInt()
        }
    }
}
