package app.weight

import app.picker.PickerWeightResponse

/** The weight picker's result under the name the body-data result listener (FragmentResultListener) reads it by: [PickerWeightResponse]. */
typealias WeightResponse = PickerWeightResponse

/** The picked weight, in kg: [PickerWeightResponse.finalWeightInKg]. */
val PickerWeightResponse.weight: Double get() = finalWeightInKg

/** Whether the weight was picked in kg: [PickerWeightResponse.isKg]. */
val PickerWeightResponse.isMetric: Boolean get() = isKg
