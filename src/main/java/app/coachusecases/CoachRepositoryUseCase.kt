package app.coachusecases

import app.support.notify.DraletoCoachRepositoryImpl

/** Coach calls on one chat (its messages, confirming proposed changes) through [repository]. */
class CoachRepositoryUseCase(val repository: DraletoCoachRepositoryImpl)
