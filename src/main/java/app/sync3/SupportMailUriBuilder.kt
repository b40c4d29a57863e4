package app.sync3

import app.format.SupportHelper
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Builds the support mail link of a user (UserPhotoUriLoader parses it into the Uri the profile
 * screen's contact entry opens): [SupportHelper.buildMailtoLink] of the user's stored model.
 */
class SupportMailUriBuilder(private val supportHelper: SupportHelper) {
    fun build(user: User): String = supportHelper.buildMailtoLink(user.toModel())
}
