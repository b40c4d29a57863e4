package createfood

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.ScanFoodWithPhotoActivity

/**
 * Opens the create-food scanner (CaseDispatchCallback kind 14, when the form offers no scan options): the photo
 * scan screen, launched through the form's [launcher] so its result comes back to the form, as the database
 * screen's scan button launches it (DispatchingCallback kind 20).
 */
@Suppress("UNCHECKED_CAST")
fun openScanner(context: Context, launcher: ActivityResultLauncher<*>) {
    (launcher as ActivityResultLauncher<Intent?>).launch(Intent(context, ScanFoodWithPhotoActivity::class.java))
}
