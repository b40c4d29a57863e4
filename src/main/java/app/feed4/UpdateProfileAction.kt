/*
 * When invoked, forwards the stored profile, group settings, name and URI to the view model's
 * addOptimisticPost and returns its result.
 */
package app.feed4

import android.net.Uri
import group.model.Group2
import profilemodel.Profile

class UpdateProfileAction(
    private val repository: FeedViewModel,
    private val profile: Profile,
    private val settings: Group2,
    private val name: String,
    private val uri: Uri
) {
    suspend operator fun invoke() = repository.addOptimisticPost(profile, settings, name,uri)
}
