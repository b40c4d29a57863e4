package app.meal

/**
 * Unit codes the serving labels compare a serving's unit with (CompareFoodViewHolder reads [ML]
 * beside its "fl_oz" check).
 */
object LocaleCode {
    /** Millilitres, the unit code of MeasureUnit.MILLILITER. Guess: the same "ml" code. */
    const val ML = "ml"
}
