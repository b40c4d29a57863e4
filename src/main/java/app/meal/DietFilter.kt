package app.meal

/** The meal filters' diet group's options (the filter type "FilterFlavor"), under the name the filter sheet checks the selected filters by. */
typealias DietFilter = DietFilterOption
