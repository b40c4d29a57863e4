package app.onboarding2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Social report target pointing at a group.
 */
@Serializable(with = GroupTargetSerializer::class)
@OptIn(InternalSerializationApi::class)
class GroupTarget : SocialReportTarget {
    val groupId: Long

    /**
     * Deserialization constructor: bits0 carries a presence mask from GroupTargetSerializer.
     */
    constructor(bits0: Int, groupId: Long) {
        if (1 != (bits0 and 1)) {
            throwMissingFieldException(bits0, 1, GroupTargetSerializer.descriptor)
        }
        this.groupId = groupId
    }

    constructor(groupId: Long) {
        this.groupId = groupId
    }

    override fun equals(other: Any?): Boolean = this === other || (other is GroupTarget && groupId == other.groupId)

    override fun hashCode(): Int = groupId.hashCode()

    /** Prints "Group", the subclass's serial name, rather than the class name. */
    override fun toString(): String = "Group(groupId=$groupId)"
}
