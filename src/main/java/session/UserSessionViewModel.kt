package session

import app.social.routes.SocialViewModel

/**
 * The social session's view model that the social feed shares with its activity: [SocialViewModel], which the
 * group detail screen takes the same way (its signed-in user and recordPostImageOpen).
 */
typealias UserSessionViewModel = SocialViewModel
