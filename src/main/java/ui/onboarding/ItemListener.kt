package ui.onboarding

/** Told the index of the row that a wheel ([WheelView]) selects, e.g. the hour of HourPickerDialog. */
interface ItemListener {
    fun onItemSelected(picker: WheelView, i: Int)
}
