/*
 * Converts any throwable into a SocialFailure and turns a SocialFailure into a user-facing string
 * from the context's resources. toSocialFailure is the one mapping, and map, mapFailure,
 * fromFailure and the mapToSocialFailure extension all delegate to it. IOExceptions are split by
 * isConnectionError, a case-insensitive message check, into an HTTP-style 503 failure or a plain
 * network failure. getFailureMessage then picks a string for each failure type, and for
 * CommonHttpFailure it picks one by status code.
 */
package app.location.permission

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import java.io.IOException

object ErrorMapper {
    fun toSocialFailure(throwable: Throwable): SocialFailure = when (throwable) {
        is SocialFailure -> throwable
        is IOException -> {
            if (isConnectionError(throwable)) {
                // Example: an IOException with the message "Failed to connect after 3 attempts"
                // lands here, and getFailureMessage then shows it with the 500..599 string.
                SocialFailure.CommonHttpFailure(503, throwable.message)
            } else {
                // IOExceptions with no message or with other text land here, as do the two Failure
                // connection types below.
                SocialFailure.Network()
            }
        }
        is Failure.NoInternetConnection,
        is Failure.NetworkConnectionError -> SocialFailure.Network()
        is Failure.UnreachableHost -> SocialFailure.CommonHttpFailure(503, throwable.message)
        else -> SocialFailure.Unknown(throwable.message)
    }

    /** The SocialFailure that a failed response's throwable stands for. */
    fun map(failure: Throwable): SocialFailure = toSocialFailure(failure)

    fun mapFailure(failure: Throwable): SocialFailure = toSocialFailure(failure)

    /** The same, under the name the profile's first-page load (refreshPosts) calls. */
    fun fromFailure(failure: Throwable): SocialFailure = toSocialFailure(failure)

    /**
     * As an expression with no else branch, this when compiles only while it covers every
     * SocialFailure subtype, so a new subtype needs a branch here.
     */
    fun getFailureMessage(failure: SocialFailure, context: Context): String = when (failure) {
        is SocialFailure.Internal -> context.getString(2132087703)
        is SocialFailure.Network -> context.getString(2132087707)
        is SocialFailure.ProfileNotFound -> context.getString(2132087711)
        is SocialFailure.NotUserGroups -> context.getString(2132087709)
        is SocialFailure.PhotoUriRequired -> context.getString(2132087710)
        is SocialFailure.ImageTypeUnsupported -> context.getString(2132087700)
        is SocialFailure.ImageSizeExceeded -> context.getString(2132087699)
        is SocialFailure.ImageBlocked -> context.getString(2132087693)
        is SocialFailure.ImageProcessingFailed -> context.getString(2132087697)
        is SocialFailure.MediaStatusUnexpected -> context.getString(2132087704)
        is SocialFailure.UploadMethodUnsupported -> context.getString(2132087717)
        is SocialFailure.StorageUploadFailed -> context.getString(2132087713)
        is SocialFailure.ImageReadFailed -> context.getString(2132087698)
        is SocialFailure.ImageFetchFailed -> context.getString(2132087696)
        is SocialFailure.ImageEmptyBody -> context.getString(2132087695)
        is SocialFailure.ImageContentTypeUnresolved -> context.getString(2132087694)
        is SocialFailure.ImageUriUnsupported -> context.getString(2132087701)
        is SocialFailure.MessageContentRequired -> context.getString(2132087705)
        is SocialFailure.MessageNotFound -> context.getString(2132087706)
        is SocialFailure.CommonHttpFailure -> when (failure.statusCode) {
            // Only these seven codes and the 5xx range get their own strings. Any other code
            // shares the generic string used by Unknown and NotNotificationSettings.
            401 -> context.getString(2132087715)
            400 -> context.getString(2132087690)
            403 -> context.getString(2132087692)
            404 -> context.getString(2132087708)
            409 -> context.getString(2132087691)
            429 -> context.getString(2132087714)
            422 -> context.getString(2132087702)
            in 500..599 -> context.getString(2132087712)
            else -> context.getString(2132087716)
        }
        is SocialFailure.NotNotificationSettings -> context.getString(2132087716)
        is SocialFailure.Unknown -> context.getString(2132087716)
    }

    fun isConnectionError(throwable: Throwable): Boolean {
        // A null message returns false, so such an IOException becomes Network. Lowercasing makes
        // both phrase checks case-insensitive.
        val message = throwable.message?.lowercase() ?: return false
        return message.contains("failed to connect after") ||
            message.contains("server error or timeout")
    }
}

/** [ErrorMapper.toSocialFailure] of this throwable. */
fun Throwable.mapToSocialFailure(): SocialFailure = ErrorMapper.toSocialFailure(this)
