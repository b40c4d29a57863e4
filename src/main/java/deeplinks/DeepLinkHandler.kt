package deeplinks

/**
 * The type of OnBoardingActivity's deepLinkHandler field. The activity handles its deep links
 * itself (the intent extras in onCreate); the field is never set or read, so the class has no
 * members.
 */
class DeepLinkHandler
