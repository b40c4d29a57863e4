package app.flow

/**
 * `app.flow.DropdownState`, the selectable dates the compiled date picker's state is restored with
 * (ActionHandler case 0, beside [CarbsProperty]): Material3's [androidx.compose.material3.SelectableDates].
 */
typealias DropdownState = androidx.compose.material3.SelectableDates
