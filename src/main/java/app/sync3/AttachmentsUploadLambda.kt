/*
 * Runs one upload per attachment on the caller's scope and returns the non-null upload results as
 * a list typed Any?.
 */
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CreateMessageAttachments
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.sync3.CoachRepository as DailyRecordService

// Uploads all attachments concurrently and waits for every upload to finish.
suspend fun AttachmentsUploadLambda(
    scope: kotlinx.coroutines.CoroutineScope,
    attachments: List<CreateMessageAttachments>,
    outer: DailyRecordService,
): Any? {
        val attachmentUploadDeferredList = attachments.map { attachment ->
            scope.async { outer.uploadAttachment(attachment) }
        }
        // awaitAll rethrows any upload failure. If the second of three uploads returns null, two
        // results remain, in input order.
        return attachmentUploadDeferredList.awaitAll().filterNotNull()
}
