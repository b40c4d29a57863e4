/*
 * Measures free space on the /data partition in whole megabytes and, when it is below 10000, logs
 * an isStorageSufficient analytics event carrying that figure.
 */
package app.plan.coroutines

import android.os.Bundle
import android.os.StatFs
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

internal class StorageSufficiencyCheck(
    private val fragment: PlanFragment,
) {
    suspend fun check() {
        val context = fragment.requireContext()
        val stat = StatFs("/data")
        val bytesAvailable = stat.availableBytes
        // Integer division truncates, so 10,485,759,999 bytes gives 9999 MB, which triggers the
        // event.
        val megAvailable = bytesAvailable / (1024 * 1024)
        Log.d("isStorageSufficient", "$megAvailable")
        if (megAvailable < 10000L) {
            println("lessThan 10000MB")
            FirebaseAnalytics.getInstance(context).logEvent(
                "isStorageSufficient",
                Bundle().apply { putString("storage", "$megAvailable") },
            )
        }
    }
}
