package sheets

/**
 * The fast hours sheet under the name FastingClickListener opens it by ("EditHoursBottomSheet":
 * `newInstance(fast, isEditingActiveFast)`): [fasting.dialog.FastTimeDialog], the bottom sheet that
 * edits a fast's start and end times.
 */
typealias FoodSubcategoryParser = fasting.dialog.FastTimeDialog
