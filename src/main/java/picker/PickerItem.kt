package picker

/**
 * A row of the weight/height column pickers as CompositeDelegate reads it (`value.toDouble()`): the picker's
 * [app.picker.PickerItem].
 */
typealias PickerItem = app.picker.PickerItem
