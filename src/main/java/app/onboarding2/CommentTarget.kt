package app.onboarding2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Social report target pointing at a comment.
 */
@Serializable(with = CommentTargetSerializer::class)
@OptIn(InternalSerializationApi::class)
class CommentTarget : SocialReportTarget {
    val commentId: Long

    /**
     * Deserialization constructor: bits0 carries a presence mask from CommentTargetSerializer.
     */
    constructor(bits0: Int, commentId: Long) {
        if (1 != (bits0 and 1)) {
            throwMissingFieldException(bits0, 1, CommentTargetSerializer.descriptor)
        }
        this.commentId = commentId
    }

    constructor(commentId: Long) {
        this.commentId = commentId
    }

    override fun equals(other: Any?): Boolean = this === other || (other is CommentTarget && commentId == other.commentId)

    override fun hashCode(): Int = commentId.hashCode()

    /** Prints "Comment", the subclass's serial name, rather than the class name. */
    override fun toString(): String = "Comment(commentId=$commentId)"
}
