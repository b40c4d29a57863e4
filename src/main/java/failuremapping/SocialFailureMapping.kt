package failuremapping

import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure

/** The social failure that the feed screens show for [throwable], as [ErrorMapper] maps it. */
fun toSocialFailure(throwable: Throwable): SocialFailure = ErrorMapper.toSocialFailure(throwable)
