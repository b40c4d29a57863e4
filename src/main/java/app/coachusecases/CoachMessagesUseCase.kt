package app.coachusecases

import app.support.notify.DraletoCoachRepositoryImpl

/** The coach chat's messages through [repository]. */
class CoachMessagesUseCase(val repository: DraletoCoachRepositoryImpl)
