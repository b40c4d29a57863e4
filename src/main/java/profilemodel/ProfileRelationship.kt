/*
 * Holds the viewer's follow state toward a profile: a FollowingStatus and two flags, which default
 * to NONE and false. ProfileRelationshipSerializer encodes it and takes its per-element
 * serializers from the companion's childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package profilemodel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.BooleanSerializer

@Serializable(with = ProfileRelationshipSerializer::class)
data class  ProfileRelationship(
    val followingStatus: FollowingStatus = FollowingStatus.NONE,
    val isFollowing: Boolean = false,
    val isFollowedBy: Boolean = false
) {
    /** [followingStatus] under the name the connection rows read. */
    val status: FollowingStatus get() = followingStatus

    /** [isFollowedBy]: the profile follows the viewer. */
    val followsViewer: Boolean get() = isFollowedBy

    companion object {
        /**
         * Built lazily on first access. The order (status, then two booleans) matches element
         * indices 0, 1 and 2.
         */
        val childSerializers: Array<KSerializer<*>> by lazy {
            arrayOf(FollowingStatus.serializer(), BooleanSerializer, BooleanSerializer)
        }
    }
}
