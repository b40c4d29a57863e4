package app.social2

import app.sync3.SocialRepositoryImpl

/** Answers a group invite through the social service. */
class RespondToInviteUseCase(
    val repository: SocialRepositoryImpl,
)
