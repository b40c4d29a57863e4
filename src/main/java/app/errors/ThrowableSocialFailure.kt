package app.errors

import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure

/** This throwable as the social failure the feed shows, as [ErrorMapper] maps it. */
fun Throwable.toSocialFailure(): SocialFailure = ErrorMapper.toSocialFailure(this)
