/*
 * When invoked, removes the user's daily records through the owner's dailyPlanItemServices.
 */
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel

class DeleteDailyRecordsAction(
    private val owner: DailyRecordSync,
    private val userId: String?,
    private val user: UserModel
) {
    suspend operator fun invoke() {
        // userId must be non-null here, or the !! throws.
        owner.dailyPlanItemServices.deleteDailyRecordsInFirebaseCollection(userId!!, user.id)
    }
}
