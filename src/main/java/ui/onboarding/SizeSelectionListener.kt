package ui.onboarding

/**
 * The owner of a sheet wheel (SheetWheelAdapter, HighlightWheelView): told the measured width of a
 * wheel row's label once it is laid out (the pickers keep the first width they are told).
 */
interface SizeSelectionListener {
    fun onWidthMeasured(width: Int)
}
