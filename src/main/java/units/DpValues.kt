package units

/** foundation.shape's RoundedCornerShape.kt facade under the name ChipRowContent calls it. */
typealias DpValues = app.facades.RoundedCornerShapeKt
