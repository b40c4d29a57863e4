/*
 * Immutable value that pairs an installation ID with its auth token, either of which may be null.
 * Equality and hashing use both fields, so two instances match only when both values match.
 */
package app.concurrent

/**
 * The Firebase Installation ID (FID) and Installation Auth Token, wrapped in a single class.
 */
class InstallationId(
    @JvmField val fid: String?,
    @JvmField val authToken: String?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallationId) return false
        if (fid != other.fid) return false
        if (authToken != other.authToken) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0. Two instances with both fields null are therefore equal and
        // both hash to 0, which keeps hashCode consistent with equals.
        var result = fid?.hashCode() ?: 0
        result = 31 * result + (authToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "FirebaseInstallationId(fid=" + fid + ", " +
                "authToken=" + authToken + ")"
}
