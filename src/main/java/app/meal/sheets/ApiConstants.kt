package app.meal.sheets

/** Guess: names of the services a food's data came from, stored as its origin. */
object ApiConstants {
    /** Guess: origin of a food parsed from the text-to-food answer. */
    const val ORIGIN_OPENAI = "openai"
}
