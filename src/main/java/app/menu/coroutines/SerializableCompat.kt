package app.menu.coroutines

import android.content.Intent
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
 * The Android 13 (API 33) side of the screens' serializable extras: each reads one key with the
 * typed getSerializable/getSerializableExtra. The callers read the same keys with the deprecated
 * untyped call on older versions. A missing extra gives null.
 */
@RequiresApi(33)
object SerializableCompat {
    fun getSerializableFrontPackage(data: Intent): ScanFoodFrontPackageWithImage? =
        data.getSerializableExtra("SCAN_FOOD_PACKAGE", ScanFoodFrontPackageWithImage::class.java)

    fun getSerializableNutritionLabel(data: Intent): ScanFoodNutritionLabelWithImage? =
        data.getSerializableExtra("SCAN_FOOD_NUTRITIONAL_LABEL", ScanFoodNutritionLabelWithImage::class.java)

    fun getDateArgument(arguments: Bundle): Date? = arguments.getSerializable("ARGS_DATE", Date::class.java)

    fun getPriveRiaMethod(args: Bundle): PriveRiaEvent? =
        args.getSerializable("FAMILY_PLAN_METHOD", PriveRiaEvent::class.java)

    fun getSource(args: Bundle): PriveRiaSource? =
        args.getSerializable("PriveRiaBottomSheetSource", PriveRiaSource::class.java)

    fun readSerializable(intent: Intent): ChatSource? = intent.getSerializableExtra("ARGS_SOURCE", ChatSource::class.java)

    fun getReportedData(intent: Intent): ScanFoodReportedData? =
        intent.getSerializableExtra("ARGS_IS_FROM_REPORT_FOOD", ScanFoodReportedData::class.java)

    fun get(arguments: Bundle): Meal? = arguments.getSerializable("DEFAULT_MEAL", Meal::class.java)
}
