/*
 * Writes the given field map to the user repository, then syncs daily records from now to
 * 120.dateFromOffset(). Both dependencies are cast to concrete repository types, which throws if
 * they differ.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.dateFromOffset
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import rl.CanvasState
import java.util.Date

class UploadPlanItemsLambda(private val dependencies: CanvasState, private val params: HashMap<String, Any?>) {
    suspend operator fun invoke() {
        (dependencies.userRepository as UserRepository2).updateUserFields(params, false)
        (dependencies.dailyRecordSync as DailyRecordSync).syncDaysInRange("upload_daily_record_by_date_plan_items_many_days", Date(), 120.dateFromOffset())
    }
}
