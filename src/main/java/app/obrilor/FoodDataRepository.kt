package app.obrilor

import app.sync3.FeedbackRepository
import javax.inject.Inject

/**
 * The onboarding's plan submission: the onboarding view model reaches the feedback repository's
 * calls through [service].
 */
class FoodDataRepository @Inject constructor(
    val service: FeedbackRepository,
) {

    /** [service] under the name the database tab's recipe log reads it by (SaveRecipeCoroutine). */
    val feedbackRepository: FeedbackRepository get() = service
}
