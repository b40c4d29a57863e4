package app.social2

import app.sync3.SocialRepositoryImpl

/** Publishes a post in a group through the social service. */
class CreatePostUseCase(
    val repository: SocialRepositoryImpl,
)
