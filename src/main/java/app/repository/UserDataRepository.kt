package app.repository

import javax.inject.Inject

/**
 * The repository of the user's data, as ProfileSettingsViewModel takes it. Guess: no caller calls
 * a member on it, so it holds none.
 */
class UserDataRepository @Inject constructor()
