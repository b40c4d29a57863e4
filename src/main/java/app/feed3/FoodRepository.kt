package app.feed3

/**
 * Which of the share screen's two bottom sheets is open: [Primary] the first sheet, [Search] the
 * second (search) sheet. ResetStateCoroutine hides the open one by these names; StateSwitchLambda
 * expands it by the names of its companion ([Feedback], [Billing]). Guess: the same two sheets.
 */
enum class FoodRepository {
    Primary,
    Search;

    companion object {
        /** [Primary] under the name StateSwitchLambda expands the first sheet by. */
        val Feedback: FoodRepository get() = Primary

        /** [Search] under the name StateSwitchLambda expands the second sheet by. */
        val Billing: FoodRepository get() = Search
    }
}
