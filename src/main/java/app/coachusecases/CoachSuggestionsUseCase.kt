package app.coachusecases

import app.support.notify.DraletoCoachRepositoryImpl

/** The suggested first messages of a new coach chat through [repository]. */
class CoachSuggestionsUseCase(val repository: DraletoCoachRepositoryImpl)
