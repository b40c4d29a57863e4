package com.dalrivo.technologies.Draleto.refactor.core.bases

/**
 * Failures of the social features (profiles, groups, messages, media uploads). Each one is a
 * Throwable, so it travels inside [Response.Error] like any other failure; ErrorMapper turns
 * other throwables into one of these and picks the message shown for each.
 */
sealed class SocialFailure(message: String? = null) : Throwable(message) {
    class Internal(message: String? = null) : SocialFailure(message)
    class Network(message: String? = null) : SocialFailure(message)
    class ProfileNotFound(message: String? = null) : SocialFailure(message)
    class NotUserGroups(message: String? = null) : SocialFailure(message)
    class NotNotificationSettings(message: String? = null) : SocialFailure(message)
    class PhotoUriRequired(message: String? = null) : SocialFailure(message)
    class ImageTypeUnsupported(message: String? = null) : SocialFailure(message)
    class ImageSizeExceeded(message: String? = null) : SocialFailure(message)
    class ImageBlocked(message: String? = null) : SocialFailure(message)
    class ImageProcessingFailed(message: String? = null) : SocialFailure(message)
    class ImageReadFailed(message: String? = null) : SocialFailure(message)
    class ImageFetchFailed(message: String? = null) : SocialFailure(message)
    class ImageEmptyBody(message: String? = null) : SocialFailure(message)
    class ImageContentTypeUnresolved(message: String? = null) : SocialFailure(message)
    class ImageUriUnsupported(message: String? = null) : SocialFailure(message)
    class MessageContentRequired(message: String? = null) : SocialFailure(message)
    class MessageNotFound(message: String? = null) : SocialFailure(message)

    /** The media service answered with a status other than the ones the upload flow expects. */
    class MediaStatusUnexpected(val status: String?) : SocialFailure("Unexpected media status: $status")

    /** The upload intent asked for an HTTP method the uploader does not support. */
    class UploadMethodUnsupported(val method: String?) : SocialFailure("Unsupported upload method: $method")

    /** The storage host refused the upload with [code]. */
    class StorageUploadFailed(val code: Int, message: String? = null) : SocialFailure(message)

    /** The social API answered with the HTTP [statusCode]. */
    class CommonHttpFailure(val statusCode: Int, message: String? = null) : SocialFailure(message)

    class Unknown(message: String? = null) : SocialFailure(message)
}
