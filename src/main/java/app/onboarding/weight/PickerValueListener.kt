/*
 * On every value change, records the NumberPicker's new index and the string at that index into
 * the given PickerData.
 */
package app.onboarding.weight

import android.widget.NumberPicker

class PickerValueListener(private val pickerData: PickerData) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        pickerData.positionSelected = newVal
        pickerData.selectedValue = pickerData.data[newVal]


    }
}
