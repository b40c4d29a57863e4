package app.groups.coroutines

import android.os.Bundle
import analytics.GroupsTab
import app.analytics3.AnalyticsBridge
import app.social.data.UserGroupsRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import group.model.Group2
import group.model.GroupRelationship

/**
 * What a membership change sends for a group (GroupFeedViewModel's search join): [isMember] is whether
 * the user is a member now. Guess: [UserGroupsRepository.updateMembership] turns it over (a member
 * leaves, anyone else asks to join).
 */
data class MembershipRequestPayload(val isMember: Boolean)

/**
 * The group after a membership change: its [relationship] to the user and its [memberCount], each null
 * when the server's answer does not carry it (the join and leave calls answer with no body).
 */
data class MembershipUpdate(
    val relationship: GroupRelationship? = null,
    val memberCount: Int? = null,
)

/**
 * Joins or leaves the group [groupId] as [payload] says ([MembershipRequestPayload.isMember]: a member
 * leaves, anyone else asks to join), through the social API's join and leave calls. Guess: those calls
 * answer with no group, so a success carries an empty [MembershipUpdate].
 */
suspend fun UserGroupsRepository.updateMembership(
    groupId: Long,
    payload: MembershipRequestPayload
): Response<MembershipUpdate> {
    val result = if (payload.isMember) api.leaveGroup(groupId) else api.joinGroup(groupId)
    return when (result) {
        is Response.Success -> Response.Success(MembershipUpdate())
        is Response.Error -> result
    }
}

/** The kinds of event the group search logs through [AnalyticsBridge.log]. */
enum class LogEvent { SOCIAL }

/**
 * The social events the group search logs. Guess: both are the "groupJoin" event that
 * [AnalyticsBridge.logGroupJoin] sends, told apart by their [source].
 */
enum class SocialAnalyticsRules(val eventName: String, val source: String) {
    SUGGESTED_GROUP_JOINED("groupJoin", GroupsTab.SUGGESTED_GROUPS_COMPONENT.value),
    SEARCH_GROUP_JOINED("groupJoin", "search"),
}

/** One analytics event: its [name] and its [params]. */
data class SocialEvent(val name: String, val params: Bundle)

/** Builds the group search's analytics events. */
object AnalyticsUtils {

    /** Guess: a group's parameters in an event are its id, name and member count. */
    fun socialGroupAttributes(group: Group2): Bundle = Bundle().apply {
        putLong("groupId", group.id)
        putString("groupName", group.name)
        putInt("membersCount", group.membersCount)
    }

    /** [rule]'s event, with [attributes] and the rule's source. */
    fun eventAttributes(rule: SocialAnalyticsRules, attributes: Bundle): SocialEvent =
        SocialEvent(rule.eventName, Bundle(attributes).apply { putString("source", rule.source) })
}

/** Sends [event] to analytics. Guess: every [type] goes to the same analytics as the bridge's other events. */
fun AnalyticsBridge.log(type: LogEvent, event: SocialEvent) = logEvent(event.params, event.name)
