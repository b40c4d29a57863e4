/*
 * Forwards an audio file with user, title, list, flag and label to the analytics tracker's upload
 * from a coroutine.
 */
package app.nutrition.tasks

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** Uploads the file through the analytics tracker when one is present. */
class UploadFileLambda(
    private val file: File?,
    private val viewModel: DailyRecordsSyncSource,
    private val user: User?,
    private val title: String?,
    private val list: List<*>,
    private val flag: Boolean,
    private val label2: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null file skips the upload entirely; the other nullable arguments pass through as they
        // are.
        file?.let { audio ->
            viewModel.analyticsTracker.uploadFile(user, title, audio, list, flag, label2)
        }
    }
}
