package app.onboarding2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Social report target pointing at a post.
 */
@Serializable(with = PostTargetSerializer::class)
@OptIn(InternalSerializationApi::class)
class PostTarget : SocialReportTarget {
    val postId: Long

    /**
     * Deserialization constructor: bits0 carries a presence mask from PostTargetSerializer.
     */
    constructor(bits0: Int, postId: Long) {
        if (1 != (bits0 and 1)) {
            throwMissingFieldException(bits0, 1, PostTargetSerializer.descriptor)
        }
        this.postId = postId
    }

    constructor(postId: Long) {
        this.postId = postId
    }

    override fun equals(other: Any?): Boolean = this === other || (other is PostTarget && postId == other.postId)

    override fun hashCode(): Int = postId.hashCode()

    /** Prints "Post", the subclass's serial name, rather than the class name. */
    override fun toString(): String = "Post(postId=$postId)"
}
