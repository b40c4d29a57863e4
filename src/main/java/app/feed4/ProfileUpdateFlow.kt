/*
 * Builds four feed actions from one view model, profile, group settings, name and URI, then passes
 * them together to ParallelRunner.runAll when invoked. Construction only stores the inputs, so
 * nothing runs until the flow is invoked.
 */
package app.feed4

import android.net.Uri
import app.location.permission.ParallelRunner
import group.model.Group2
import billing.AcknowledgePurchaseLambda
import profilemodel.Profile

class ProfileUpdateFlow(
    private val repository: FeedViewModel,
    private val profile: Profile,
    private val settings: Group2,
    private val name: String,
    private val uri: Uri
) {
    suspend operator fun invoke() {
        val f0 = UpdateProfileAction(repository, profile,settings, name, uri)
        val g0 = UploadAttachment(repository, settings, name, uri)
        val m = AcknowledgePurchaseLambda(repository, uri, null, 1)
        val h0 = RemoveFeedEntry(repository)
        // The last action handles the error of the upload
        ParallelRunner.runAll(f0,g0,m,h0)
    }
}
