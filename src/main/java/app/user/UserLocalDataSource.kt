package app.user

import javax.inject.Inject

/**
 * The user's locally stored data, as ProfileSettingsViewModel takes it. Guess: no caller calls a
 * member on it, so it holds none.
 */
class UserLocalDataSource @Inject constructor()
