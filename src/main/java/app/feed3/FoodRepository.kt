package app.feed3

/** Guess: which of the two bottom sheets StateSwitchLambda expands, the feedback sheet or the billing sheet. */
enum class FoodRepository {
    Feedback,
    Billing
}
