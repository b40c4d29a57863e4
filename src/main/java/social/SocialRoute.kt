package social

/**
 * A social screen that the app opens from outside the social tab: a push notification or a deep
 * link handed to MenuActivity, which passes it to [SocialNavigationViewModel].
 */
interface SocialRoute

/** The social tab's home. */
data object SocialHomeRoute : SocialRoute

/** A user's profile. */
data class ProfileRoute(val userId: String) : SocialRoute

/** A group's page. */
data class GroupRoute(val groupId: Long) : SocialRoute

/**
 * A post opened at one of its comments ([targetId]); a null [groupId] is looked up from the post.
 * [clearBackStack] starts the social tab afresh.
 */
data class PostRoute(
    val groupId: Long?,
    val postId: Long,
    val targetId: Long?,
    val clearBackStack: Boolean,
) : SocialRoute

/** A chat conversation with [senderId]. */
data class ChatRoute(val conversationId: Long, val senderId: String) : SocialRoute
