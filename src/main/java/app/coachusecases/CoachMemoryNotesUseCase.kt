package app.coachusecases

import app.support.notify.DraletoCoachRepositoryImpl

/** The coach's memory notes (list, create, edit, delete) through [repository]. */
class CoachMemoryNotesUseCase(val repository: DraletoCoachRepositoryImpl)
