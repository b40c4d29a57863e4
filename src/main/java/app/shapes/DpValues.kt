package app.shapes

/**
 * The Java-callable Dp shape constants under the package TextFieldSlot imports them from
 * (`DpValues.roundShape`): the project's [layout.DpValues].
 */
typealias DpValues = layout.DpValues
