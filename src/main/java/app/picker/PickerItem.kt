package app.picker

import ui.onboarding.WheelItem

/**
 * One row of the height and weight pickers as their selection listener reads it: the onboarding
 * [WheelItem], whose label is the number shown.
 */
typealias PickerItem = WheelItem
