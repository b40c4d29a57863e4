package app.picker

import ui.onboarding.WheelView

/**
 * The wheel that the height and weight pickers' selection listener is told about
 * (ProxyAdapter.onItemSelected, its ui.onboarding.ItemListener role): the onboarding [WheelView].
 */
typealias PickerView = WheelView
