package app.menu.coroutines

import app.sync3.UserRepository2

/**
 * Saves a changed user on the device: updateUserLocal calls [trackingRepository]'s updateUser with
 * this use case's name as the source.
 */
class UpdateUserLocalUseCase(val trackingRepository: UserRepository2)
