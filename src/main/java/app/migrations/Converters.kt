package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgressModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScoreModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.OtherCardPreference
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PerfectWeek
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PurchaseToken
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SleepData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.TargetCaloriesConfigurationModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.DailyTargetCaloriesConfigurationModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.ObriLorSummary
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.GhostServingModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.NutrientsModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notes.NoteModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.MealNotificationModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.preferences.CalorieCyclingModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.ShortCut
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Date

/**
 * Room type converters of DraletoDatabase: dates are stored as epoch milliseconds, lists and
 * nested models as JSON. A null column reads back as null (or as an empty list where the entity
 * field is not nullable).
 */
class Converters {

    /**
     * The Gson that the generated adapters serialize nested models with.
     */
    val gson: Gson get() = Companion.gson

    fun calorieCyclingToString(value: CalorieCyclingModel?): String? = value?.let { gson.toJson(it) }

    fun dailyTargetCaloriesConfigurationToString(value: DailyTargetCaloriesConfigurationModel?): String? =
        value?.let { gson.toJson(it) }

    fun ghostServingToString(value: GhostServingModel?): String? = value?.let { gson.toJson(it, GhostServingModelToken().type) }

    fun nutrientsToString(value: NutrientsModel?): String? = value?.let { gson.toJson(it, NutrientsModelToken().type) }

    fun sleepDataToString(value: List<SleepData>?): String? = value?.let { gson.toJson(it) }

    fun stepsDataToString(value: StepsData?): String? = value?.let { gson.toJson(it) }

    fun targetCaloriesConfigurationToString(value: TargetCaloriesConfigurationModel?): String? = value?.let { gson.toJson(it) }

    fun stringToList(value: String?): ArrayList<Int> = ArrayList(fromJsonList<Int>(value, intListType))

    fun toIntList(value: String?): MutableList<Int> = fromJsonList<Int>(value, intListType).toMutableList()

    fun toCustomNoteTagList(value: String?): List<NoteTag.CustomTag> =
        fromJsonList(value, object : TypeToken<List<NoteTag.CustomTag>>() {}.type)

    fun toDailyTargetCaloriesConfiguration(value: String?): DailyTargetCaloriesConfigurationModel? =
        fromJson(value, DailyTargetCaloriesConfigurationModel::class.java)

    fun toDailyTargetCaloriesConfigurationModel(value: String?): DailyTargetCaloriesConfigurationModel? =
        toDailyTargetCaloriesConfiguration(value)

    fun toGhostServing(value: String?): GhostServingModel? = value?.let { gson.fromJson(it, GhostServingModelToken().type) }

    fun toMealNotificationList(value: String?): List<MealNotificationModel> =
        fromJsonList(value, MealNotificationListToken().type)

    fun toNoteModel(value: String?): NoteModel? = fromJson(value, NoteModel::class.java)

    fun toNutrients(value: String?): NutrientsModel? = value?.let { gson.fromJson(it, NutrientsModelToken().type) }

    fun toNutrientsProgress(value: String?): NutrientsProgressModel? = fromJson(value, NutrientsProgressModel::class.java)

    fun toNutrientsProgressModel(value: String?): NutrientsProgressModel? = toNutrientsProgress(value)

    fun toNutritionScore(value: String?): NutritionScoreModel? = fromJson(value, NutritionScoreModel::class.java)

    fun toNutritionScoreModel(value: String?): NutritionScoreModel? = toNutritionScore(value)

    fun toObriLorSummary(value: String?): ObriLorSummary? = value?.let { gson.fromJson(it, ObriLorSummaryToken().type) }

    fun toOtherCardsPreferencesList(value: String?): List<OtherCardPreference>? = toCardPreferences(value)

    fun toSleepData(value: String?): List<SleepData>? =
        value?.let { gson.fromJson<List<SleepData>>(it, object : TypeToken<List<SleepData>>() {}.type) }

    fun toSleepDataList(value: String?): List<SleepData>? = toSleepData(value)

    fun toStepsData(value: String?): StepsData? = fromJson(value, StepsData::class.java)

    companion object {
        private val gson = Gson()
        private val stringListType: Type = object : TypeToken<List<String>>() {}.type
        private val intListType: Type = object : TypeToken<List<Int>>() {}.type

        private fun <T> fromJson(value: String?, type: Class<T>): T? =
            if (value.isNullOrEmpty()) null else gson.fromJson(value, type)

        private fun <T> fromJsonList(value: String?, type: Type): List<T> =
            if (value.isNullOrEmpty()) emptyList() else gson.fromJson<List<T>>(value, type) ?: emptyList()

        @JvmStatic
        fun dateToTimestamp(date: Date?): Long? = date?.time

        @JvmStatic
        fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

        @JvmStatic
        fun toDate(value: Long?): Date? = fromTimestamp(value)

        @JvmStatic
        fun stringsToString(value: List<String>): String = gson.toJson(value)

        @JvmStatic
        fun integersToString(value: List<Int>): String = gson.toJson(value)

        @JvmStatic
        fun toStringList(value: String?): List<String> = fromJsonList(value, stringListType)

        @JvmStatic
        fun toList(value: String?): List<String> = toStringList(value)

        @JvmStatic
        fun toIdList(value: String?): List<String> = toStringList(value)

        @JvmStatic
        fun toCategoryList(value: String?): List<Int> = fromJsonList(value, intListType)

        @JvmStatic
        fun toMealList(value: String?): List<Int> = toCategoryList(value)

        @JvmStatic
        fun toMealTypes(value: String?): List<Int> = toCategoryList(value)

        @JvmStatic
        fun servingsToString(value: List<ServingModel>?): String? = value?.let { gson.toJson(it, ServingModelListToken().type) }

        @JvmStatic
        fun toServingList(value: String?): List<ServingModel> = fromJsonList(value, ServingModelListToken().type)

        @JvmStatic
        fun listFoodToString(value: List<Food>?): String? = value?.let { gson.toJson(it, FoodListToken().type) }

        @JvmStatic
        fun toFoodList(value: String?): List<Food> = fromJsonList(value, FoodListToken().type)

        @JvmStatic
        fun processingLevelToString(value: ProcessingLevel?): String? = value?.let { gson.toJson(it) }

        @JvmStatic
        fun fenroMexToString(value: List<FenroMexModel>?): String? = value?.let { gson.toJson(it, FenroMexModelListToken().type) }

        @JvmStatic
        fun toFenroMex(value: String?): FenroMexModel? = value?.let { gson.fromJson(it, FenroMexModelToken().type) }

        @JvmStatic
        fun toFenroMexList(value: String?): ArrayList<FenroMexModel> =
            ArrayList(fromJsonList<FenroMexModel>(value, FenroMexModelListToken().type))

        @JvmStatic
        fun toCardPreferences(value: String?): List<OtherCardPreference>? =
            value?.let { gson.fromJson<List<OtherCardPreference>>(it, object : TypeToken<List<OtherCardPreference>>() {}.type) }

        @JvmStatic
        fun toCardPreferencesList(value: String?): List<OtherCardPreference>? = toCardPreferences(value)

        @JvmStatic
        fun toMealProportionList(value: String?): List<MealProportions> = fromJsonList(value, MealProportionsListToken().type)

        @JvmStatic
        fun toPerfectWeekList(value: String?): List<PerfectWeek> =
            fromJsonList(value, object : TypeToken<List<PerfectWeek>>() {}.type)

        @JvmStatic
        fun toPurchaseTokenList(value: String?): List<PurchaseToken> = fromJsonList(value, PurchaseTokenListToken().type)

        @JvmStatic
        fun toShortcutList(value: String?): List<ShortCut> = fromJsonList(value, ShortCutListToken().type)
    }
}
