package app.search.location

import app.location.GroupLocation
import app.social.state.SocialStateEmitter
import com.google.firebase.Timestamp
import group.model.Group
import java.time.Instant

/**
 * The group the create-group form sends (LocationSearchViewModel's submit): [id] null for a new group
 * (0), the first of [admins] as its owner, [users] as its member count, [location] as its location name
 * (none: a worldwide group) and [lastModified] as its creation time.
 */
fun Group(
    id: Long?,
    name: String,
    description: String,
    location: GroupLocation?,
    isPrivate: Boolean,
    lastModified: Timestamp,
    admins: List<String>,
    users: List<String>
): Group = Group.create(
    id ?: 0L,
    admins.firstOrNull().orEmpty(),
    "",
    name,
    description,
    Instant.ofEpochSecond(lastModified.seconds, lastModified.nanoseconds.toLong()).toString(),
    isPrivate,
    location == null,
    location?.getDisplayName(),
    users.size,
    null,
    emptyList(),
    0
)

/** How long the create-group screen's snackbar stays. */
enum class Duration { SHORT, LONG }

/**
 * The create-group screen shows [message] in a snackbar, with the action [actionLabel] (which
 * dismisses it when [withDismissAction]) for [duration].
 */
data class ShowSnack(
    val message: String,
    val actionLabel: String,
    val withDismissAction: Boolean,
    val duration: Duration
) : PlanUpdateContinuation

/** The group [groupId] was created and is opened. */
data class NavigateToGroup(val groupId: Any) : PlanUpdateContinuation

/** A cached group's fields by name (the create-group cache): its id, name, description, privacy and location. */
fun Group.groupMap(): Map<String, Any?> = mapOf(
    "id" to id,
    "groupname" to name,
    "description" to description,
    "isPrivate" to isPrivate,
    "location" to locationName
)

/** The fields of a created group as [groupMap] gives them, read by name. */
class GroupCreatedMap(private val fields: Map<String, Any?>) {
    val groupname: String get() = fields["groupname"] as? String ?: ""
}

/** Reads these fields as a created group's ([GroupCreatedMap]). */
fun Map<String, Any?>.groupCreatedMap(): GroupCreatedMap = GroupCreatedMap(this)

/**
 * A group was created or edited from the form: the social feeds reload. Guess: they reload whether or
 * not the picture changed ([imageChanged]), since the new group itself is what they lack.
 */
@Suppress("UNUSED_PARAMETER")
fun SocialStateEmitter.postState(imageChanged: Boolean) = emitRefresh()
