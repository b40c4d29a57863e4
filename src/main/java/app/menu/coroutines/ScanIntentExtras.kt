package app.menu.coroutines

import android.content.Intent
import androidx.core.content.IntentCompat
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ScanFoodNutritionLabelWithImage
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.ScanFoodFrontPackageWithImage

/**
 * Typed reads (API 33 form) of the scan results that the create-food scan returns to
 * DatabaseResultHandler; below API 33 the handler reads the same keys with getSerializableExtra.
 */
object ScanIntentExtras {

    /** The front-of-package scan, under "SCAN_FOOD_PACKAGE". */
    fun frontPackage(intent: Intent): ScanFoodFrontPackageWithImage? =
        IntentCompat.getSerializableExtra(intent, "SCAN_FOOD_PACKAGE", ScanFoodFrontPackageWithImage::class.java)

    /** The nutrition-label scan, under "SCAN_FOOD_NUTRITIONAL_LABEL". */
    fun nutritionLabel(intent: Intent): ScanFoodNutritionLabelWithImage? =
        IntentCompat.getSerializableExtra(intent, "SCAN_FOOD_NUTRITIONAL_LABEL", ScanFoodNutritionLabelWithImage::class.java)

    /** [frontPackage] under the name the scan launcher of ComposeCallbackAdapter calls. */
    fun readFrontPackage(intent: Intent): ScanFoodFrontPackageWithImage? = frontPackage(intent)

    /** [nutritionLabel] under the name the scan launcher of ComposeCallbackAdapter calls. */
    fun readNutritionLabel(intent: Intent): ScanFoodNutritionLabelWithImage? = nutritionLabel(intent)
}
