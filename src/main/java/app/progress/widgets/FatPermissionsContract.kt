package app.progress.widgets

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.health.connect.client.PermissionController
import app.permission.FilterSets

/**
 * The body measures card's Health Connect request (ProgressTrackerComposeKt's permission dialog):
 * launched with no input, it asks for the body fat permissions ([FilterSets.fatPermissions])
 * through Health Connect's own contract and answers each of them with whether it was granted, the
 * map that ProgressTrackerViewModel.onHealthPermissionsResult reads.
 */
class FatPermissionsContract : ActivityResultContract<Any?, Map<String, Boolean>>() {
    private val healthConnect = PermissionController.createRequestPermissionResultContract()

    override fun createIntent(context: Context, input: Any?): Intent =
        healthConnect.createIntent(context, FilterSets.fatPermissions)

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        val granted = healthConnect.parseResult(resultCode, intent)
        return FilterSets.fatPermissions.associateWith { it in granted }
    }
}
