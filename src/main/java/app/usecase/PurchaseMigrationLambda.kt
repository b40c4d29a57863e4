/*
 * Reports a purchase-data migration's progress through a producer channel as Success values
 * holding a percentage and an empty list; it runs the real-time daily-record migration on the IO
 * dispatcher, then clears two migration flags.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext
import migration.PurchaseDataMigrator

class PurchaseMigrationLambda(val owner: PurchaseDataMigrator) {

    suspend fun run(flow: ProducerScope<Response<Pair<Int, ArrayList<Any>>>>) {
        try {
            flow.send(Response.Success(55 to arrayListOf()))

            // withContext suspends until this block finishes, so 65 is sent only afterward.
            withContext(Dispatchers.IO, MigrateDailyRecordsRealTime(owner))

            flow.send(Response.Success(65 to arrayListOf()))


            flow.send(Response.Success(75 to arrayListOf()))

            // Both flags are cleared only when every earlier step succeeded; an exception before
            // this point sends an Error and leaves them set.
            owner.dataRepository.preferences.clearRequireMigrationRealtime()
            owner.dataRepository.preferences.prefs.edit().putBoolean("HAVE_TO_MIGRATE_DATA_FOR_PURCHASE", false).apply()

            flow.send(Response.Success(100 to arrayListOf()))
        } catch (e: Exception) {
            flow.send(Response.Error(e))
        } catch (e: Failure) {
            flow.send(Response.Error(e))
        }
    }
}
