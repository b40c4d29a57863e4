/*
 * Holds the String profileId that identifies a reported profile, with equality and hashing based
 * on that id alone. ProfileTargetSerializer calls the (bits0, profileId) constructor after
 * decoding. The single-argument constructor builds an instance directly.
 */
package app.onboarding2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Social report target pointing at a user profile.
 */
@Serializable(with = ProfileTargetSerializer::class)
@OptIn(InternalSerializationApi::class)
class ProfileTarget :
    SocialReportTarget {
    val profileId: String

    constructor(bits0: Int, profileId: String?) {
        // The required profileId field must have been present in the input.
        if (1 != (bits0 and 1)) {
            throwMissingFieldException(bits0, 1, ProfileTargetSerializer.descriptor)
        }
        // Reached only when bit 1 of bits0 is set, meaning the serializer decoded a string into
        // profileId.
        this.profileId = profileId!!
    }

    constructor(profileId: String) {
        this.profileId = profileId
    }

    /**
     * Two instances are equal exactly when their profileId strings are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileTarget) return false

        if (profileId != other.profileId) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses only profileId, consistent with equals, so equal targets hash alike.
        var result = profileId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Profile(profileId=$profileId)"
    }

    companion object
}
