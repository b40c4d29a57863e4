package app.usecase

import app.sync3.UserRepository2

/**
 * Sends the user's water settings to the user's document (SaveWaterPreferencesLambda), through
 * [userRepository].
 */
class WaterPreferencesSyncUseCase(
    val userRepository: UserRepository2
)
