package app.coachusecases

import app.support.notify.DraletoCoachRepositoryImpl

/** The feedback card of the coach chat through [repository]. */
class CoachFeedbackCardUseCase(val repository: DraletoCoachRepositoryImpl)
