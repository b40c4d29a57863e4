package app.coachusecases

import app.support.notify.DraletoCoachRepositoryImpl

/** The user's coach chats through [repository]. */
class CoachChatsUseCase(val repository: DraletoCoachRepositoryImpl)
