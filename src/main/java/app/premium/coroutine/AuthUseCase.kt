package app.premium.coroutine

import app.sync3.FeedbackRepository

/** The account screen's cancellation-form answers, sent through the feedback repository. */
class AuthUseCase(val repository: FeedbackRepository)
