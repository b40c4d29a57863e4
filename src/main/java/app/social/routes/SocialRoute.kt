package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The tab the social home opens at when a route names none. */
const val InitialTab = 0

/** A social destination reached from outside the social tab (profile created, new post, image). */
interface SocialRoute {
    /** The social home, opened at [tab]. */
    @Serializable
    data class Home(val tab: Int = InitialTab) : SocialRoute, NavKey

    /** The conversations list. */
    @Serializable
    class Messages : SocialRoute, NavKey {
        override fun equals(other: Any?): Boolean = other is Messages
        override fun hashCode(): Int = Messages::class.hashCode()
    }

    /** Another member's post [postId]. */
    @Serializable
    data class MemberPost(val postId: Long) : SocialRoute, NavKey

    /**
     * A group's page scrolled to [highlightedPostId] when there is one; [isStandalone] opens it outside
     * the social home, [forceRefresh] reloads it.
     */
    @Serializable
    data class GroupDetail(
        val groupId: Long,
        val highlightedPostId: Long?,
        val isStandalone: Boolean,
        val forceRefresh: Boolean,
    ) : SocialRoute, NavKey

    /** The social onboarding, shown over the home. */
    @Serializable
    data object OnBoarding : SocialRoute, NavKey

    /** The report flow for a member, post, comment or group, under the name the route renderers cast to. */
    typealias Report = app.social.routes.Report
}
