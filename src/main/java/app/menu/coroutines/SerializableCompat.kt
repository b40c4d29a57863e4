package app.menu.coroutines

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import app.chat.items.ChatSource
import app.paywall3.PriveRiaSource
import app.paywall4.PriveRiaEvent
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ScanFoodNutritionLabelWithImage
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.ScanFoodFrontPackageWithImage
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.dataclass.ScanFoodReportedData
import java.util.Date

/**
 * The typed (Android 13+) reads of the serializable extras and arguments whose callers fall back
 * to the untyped getSerializable below API 33. Each reads one key, the same key as the caller's
 * fallback, and gives null when it is absent or holds another type.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object SerializableCompat {

    fun getSerializableFrontPackage(intent: Intent): ScanFoodFrontPackageWithImage? =
        intent.getSerializableExtra("SCAN_FOOD_PACKAGE", ScanFoodFrontPackageWithImage::class.java)

    fun getSerializableNutritionLabel(intent: Intent): ScanFoodNutritionLabelWithImage? =
        intent.getSerializableExtra("SCAN_FOOD_NUTRITIONAL_LABEL", ScanFoodNutritionLabelWithImage::class.java)

    fun readSerializable(intent: Intent): ChatSource? =
        intent.getSerializableExtra("ARGS_SOURCE", ChatSource::class.java)

    fun getReportedData(intent: Intent): ScanFoodReportedData? =
        intent.getSerializableExtra("ARGS_IS_FROM_REPORT_FOOD", ScanFoodReportedData::class.java)

    fun getDateArgument(arguments: Bundle): Date? =
        arguments.getSerializable("ARGS_DATE", Date::class.java)

    fun getPriveRiaMethod(arguments: Bundle): PriveRiaEvent? =
        arguments.getSerializable("FAMILY_PLAN_METHOD", PriveRiaEvent::class.java)

    fun getSource(arguments: Bundle): PriveRiaSource? =
        arguments.getSerializable("PriveRiaBottomSheetSource", PriveRiaSource::class.java)

    fun get(arguments: Bundle): Meal? =
        arguments.getSerializable("DEFAULT_MEAL", Meal::class.java)
}
