package app.coachusecases

import app.support.notify.DraletoCoachRepositoryImpl

/** The coach's daily insights through [repository]. */
class CoachInsightsUseCase(val repository: DraletoCoachRepositoryImpl)
