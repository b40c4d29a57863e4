package app.meal

/** Guess: keys of the aha-moment benefits flow, named as the activation use case reads them. */
object AhaBenefitKeys {
    /** Guess: key of the food subcategory parser step. */
    const val foodSubcategoryParser = "foodSubcategoryParser"
}
