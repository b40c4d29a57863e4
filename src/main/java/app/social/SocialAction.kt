package app.social

/** What the group and people search screens ask the social view model to do. */
sealed interface SocialAction
