package app.feed

import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure

/**
 * The social failure a failed group request (join, JoinGroupHandler) shows in the feed's error
 * state: the same mapping every other feed request uses ([ErrorMapper.toSocialFailure]).
 */
internal fun Throwable.toGroupsError(): SocialFailure = ErrorMapper.toSocialFailure(this)
