package app.settings

import app.sync3.SocialRepository
import javax.inject.Inject

/**
 * The settings repository that the graph hands to the database tab's view model
 * (DatabaseViewModel), which calls none of its members, and to the challenge ranking's view model.
 */
class SettingsRepository @Inject constructor(
    /** Guess: the social service through which ChallengeViewModel updates the user's ranking participation. */
    val api: SocialRepository
)
