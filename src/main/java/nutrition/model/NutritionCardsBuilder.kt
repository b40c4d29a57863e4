/*
 * Turns one day's tracked meal progress and the user's preferences into the ordered, mixed-type
 * list of cards a progress screen shows. The single entry point reads progress and targets from
 * the tracker. It fills missing targets from a default daily record created for the user and the
 * current date. It then appends a dashboard item, an optional insight card, and sections for
 * macros, other fats and sugars, vitamins and minerals, and health and quality. Each nutrient row
 * pairs formatted progress and target strings with a level label and color from category rules,
 * and the shown sodium and salt rows depend on the user's country.
 */
package nutrition.model

import android.content.Context
import app.calorie.macros.formatNutrient
import app.calorie.macros.formatValue
import app.calorie.macros.formatValueDefault
import app.helpers.AppHelper
import app.notifications4.DateUtils
import app.notifications4.extractNumbers
import app.util2.Helpers
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecorDTOProgressTracker
import mathutil.NumberParser
import minerals.MineralRecommendations
import nutrition.nutrients.ChartMetric
import nutrition.nutrients.ChartMetricKind
import nutrition.nutrients.labelRes
import nutrition.nutrients.NutrientCategory
import nutrition.nutrients.NutrientLevelRules
import nutrition.nutrients.NutrientType
import vitamins.FoodSubcategoryParser
import java.util.ArrayList
import java.util.Date
import kotlin.math.roundToInt

/**
 * Builds the ordered list of nutrition cards (dashboard, insight, section headers, nutrient items,
 * vitamin and mineral groups) for a `DailyRecorDTOProgressTracker`.
 *
 * Targets missing from the tracker fall back to a default daily record built for the user.
 */
object NutritionCardsBuilder {

    /**
     * Returns a fresh list whose element types vary by position, so consumers must check each
     * element's type. The order is fixed except for the conditional insight card, the
     * country-dependent salt row and the alcohol row. A null tracker still yields a full list,
     * with "0" progress strings and default-record targets.
     */
    fun buildNutrientCards(
        context: Context,
        tracker: DailyRecorDTOProgressTracker?,
        user: User,
        isPremiumChatIC: Int?,
        forceInsightCard: Boolean,
        isDayEdgeOfAppUsage: Boolean,
    ): ArrayList<Any> {
        // Built on every call for the current date, never for the tracker's date. It supplies
        // targets only where the tracker is null or lacks that target; progress values never come
        // from it.
        val defaultDailyRecord =
            DailyRecord.createDailyRecordDefault(user, Date(), context)
        val arrayList = arrayListOf<Any>()

        // An exact, case-sensitive match on the distribution type; null preferences mean not keto.
        // The result chooses both the carbs label and whether netCarbs or carbs is read for
        // progress and for the category evaluation.
        val isKeto = user.preferences
            ?.caloriesAndMacrosPreference?.macrosDistributionType == "Keto"
        val stringResource = if (isKeto) context.getString(R.string.net_carbs) else context.getString(R.string.carbs)

        // True only when the preference is explicitly true; missing preferences fall back to the
        // kcal path.
        val isKjCals = user.preferences?.metricPreferences?.isKj == true

        val nutrientsProgress = tracker?.mealProgress?.nutrientsProgress

        // In kJ mode a missing target becomes 0.0 instead of null.
        val targetCaloriesProgressEntry: Double? =
            if (isKjCals) tracker?.mealProgress?.let { UnitConverter.caloriesToKilojoules(it.targetCalories) } ?: 0.0
            else tracker?.mealProgress?.targetCalories

        // Each of these targets chains through three sources: the tracker's value, then the
        // default record's value, both formatted the same way, then the literal "0". These strings
        // are shown as-is and are also parsed back to numbers further down to rate the consumed
        // amount.
        val targetSaturatedFats =
            tracker?.mealProgress?.targetSaturatedFats?.let { formatValue(it, false) }
                ?: defaultDailyRecord.mealProgress.targetSaturatedFats
                    ?.let { formatValue(it, false) } ?: "0"
        val targetTransFat =
            tracker?.mealProgress?.targetTransFat?.let { formatValue(it, false) }
                ?: defaultDailyRecord.mealProgress.targetTransFat
                    ?.let { formatValue(it, false) } ?: "0"
        val targetAddedSugars =
            tracker?.mealProgress?.targetAddedSugars?.let { formatValue(it, false) }
                ?: defaultDailyRecord.mealProgress.targetAddedSugars
                    ?.let { formatValue(it, false) } ?: "0"
        // Unlike most nutrients, sodium and salt progress default to 0.0 here. Their level
        // evaluation below therefore always receives a number, never null.
        val progressEntrySodium = nutrientsProgress?.sodium ?: 0.0
        val targetSodium =
            tracker?.mealProgress?.targetSodium?.let { formatValue(it, false) }
                ?: defaultDailyRecord.mealProgress.targetSodium
                    ?.let { formatValue(it, false) } ?: "0"
        val progressEntrySalt = nutrientsProgress?.salt ?: 0.0
        val targetSalt =
            tracker?.mealProgress?.targetSalt?.let { formatValue(it, false) }
                ?: defaultDailyRecord.mealProgress.targetSalt
                    ?.let { formatValue(it, false) } ?: "0"
        // In kJ mode missing progress becomes 0.0 instead of null.
        val progressCaloriesEntry: Double? =
            if (isKjCals) nutrientsProgress?.let { UnitConverter.caloriesToKilojoules(it.calories ?: 0.0) } ?: 0.0
            else nutrientsProgress?.calories
        // Reads netCarbs in keto mode and carbs otherwise, treating a missing value as 0.0. The
        // result is "0" when there is no progress at all.
        val progressEntryCarbs =
            nutrientsProgress?.let { formatNutrient((if (isKeto) it.netCarbs else it.carbs) ?: 0.0, 14, false) } ?: "0"
        // Falls back to the default record's carbs target without a final "0" fallback, unlike the
        // fat and sugar targets above.
        val progressEntryCarbsTarget =
            formatValue((tracker?.mealProgress?.targetCarbs ?: defaultDailyRecord.mealProgress.targetCarbs), false)

        // NutrientDashboardItem — the tracker plus the isDayEdgeOfAppUsage flag.
        val nutrientDashboardItem = NutrientDashboardItem(tracker, isDayEdgeOfAppUsage)
        // The dashboard item is always the first element and keeps the raw tracker, which may be
        // null.
        arrayList.add(nutrientDashboardItem)

        // InsightCard — skipped only for a registration day after yesterday that is not closed yet
        // (not today, or the end of day was not tapped), unless forced.
        if (tracker == null || DateUtils.startOfDay(tracker.realRegistrationDate)
                .compareTo(DateUtils.startOfDay(DateUtils.addDays(-1, Date()))) <= 0 ||
            Helpers.isToday(DateUtils.startOfDay(tracker.realRegistrationDate)) && tracker.didTapEndDay == true ||
            forceInsightCard
        ) {
            // Content counts only when both title and summary are non-blank. For example, a title
            // with a blank summary gives hasContent false, passes the title text and an empty
            // summary, and sets the last flag to the user's premium status.
            val title = tracker?.dailyInsightsCard?.title
            val summary = tracker?.dailyInsightsCard?.summary
            val hasContent = !title.isNullOrBlank() && !summary.isNullOrBlank()
            val insightContent = InsightContent(
                title.orEmpty(),
                summary.orEmpty(),
                hasContent,
                !hasContent && user.isPremium
            )
            // The record id is null when there is no tracker.
            arrayList.add(InsightCard(tracker?.dailyRecordID, insightContent))
        }

        // Section header: calories, macros and fiber
        val headerMacros = context.getString(R.string.m_calories_and_mac110)
        arrayList.add(SectionHeaderCard(headerMacros))

        // NutrientItem2 — Calories
        val itemType = NutrientType.CALORIES
        val str = context.getString(R.string.m_add_meal_out)
        // Rating uses the raw kcal progress and kcal target even in kJ mode, so the conversion
        // above affects only the displayed strings. A missing target is rated against 0.0 rather
        // than the default record's target.
        val categoryResultCalories = NutrientCategory.CALORIES.evaluate(
            nutrientsProgress?.calories,
            tracker?.mealProgress?.targetCalories ?: 0.0
        )
        // When the category result is null, both the label and the color stay null, so the row
        // shows no level badge.
        val strResource = categoryResultCalories?.let { context.getString(it.labelRes) }
        val categoryResultColor = categoryResultCalories?.color
        // An empty unit label is used when preferences are missing.
        val kcalLabel = user.preferences?.kcalLabel ?: ""
        arrayList.add(
            NutrientItem2(
                itemType,
                R.drawable.icon_ic_calories_blue,
                str,
                strResource,
                categoryResultColor,
                progressCaloriesEntry?.let { formatNutrient(it, 14, false) } ?: "0",
                targetCaloriesProgressEntry?.let { formatValue(it, false) } ?: "0",
                kcalLabel
            )
        )

        // NutrientItem2 — Proteins
        val itemType2 = NutrientType.PROTEINS
        val str2 = context.getString(R.string.m_proteins106)
        val categoryResultProtein = NutrientCategory.PROTEINS.evaluate(
            nutrientsProgress?.protein,
            tracker?.mealProgress?.targetProteins ?: 0.0
        )
        val strResource2 = categoryResultProtein?.let { context.getString(it.labelRes) }
        val categoryResultColor2 = categoryResultProtein?.color
        // The proteins, fats and fiber rows follow the calories pattern. Rating uses the tracker's
        // target or 0.0, while the displayed target falls back to the default record.
        arrayList.add(
            NutrientItem2(
                itemType2,
                R.drawable.icon_ic_protein_blue_new,
                str2,
                strResource2,
                categoryResultColor2,
                nutrientsProgress?.let { formatNutrient(it.protein ?: 0.0, 14, false) } ?: "0",
                formatValue(
                    tracker?.mealProgress?.targetProteins ?: defaultDailyRecord.mealProgress.targetProteins,
                    false
                ),
                "g"
            )
        )

        // NutrientItem2 — Carbs/Net Carbs
        val itemType3 = NutrientType.CARBS
        // Rates the same carbs field that was chosen for display, netCarbs in keto mode, so the
        // label and the numbers agree.
        val categoryResultCarbs = NutrientCategory.CARBS.evaluate(
            nutrientsProgress?.let { if (isKeto) it.netCarbs else it.carbs },
            tracker?.mealProgress?.targetCarbs ?: 0.0
        )
        val strResource3 = categoryResultCarbs?.let { context.getString(it.labelRes) }
        val categoryResultColor3 = categoryResultCarbs?.color
        arrayList.add(
            NutrientItem2(
                itemType3,
                R.drawable.icon_ic_carb_bloack,
                stringResource,
                strResource3,
                categoryResultColor3,
                progressEntryCarbs,
                progressEntryCarbsTarget,
                "g"
            )
        )

        // NutrientItem2 — Fats
        val itemType4 = NutrientType.FATS
        val str3 = context.getString(R.string.m_fats105)
        val categoryResultFat = NutrientCategory.FATS.evaluate(
            nutrientsProgress?.fat,
            tracker?.mealProgress?.targetFats ?: 0.0
        )
        val strResource4 = categoryResultFat?.let { context.getString(it.labelRes) }
        val categoryResultColor4 = categoryResultFat?.color
        arrayList.add(
            NutrientItem2(
                itemType4,
                R.drawable.icon_ic_fats_blue,
                str3,
                strResource4,
                categoryResultColor4,
                nutrientsProgress?.let { formatNutrient(it.fat ?: 0.0, 14, false) } ?: "0",
                formatValue(
                    tracker?.mealProgress?.targetFats ?: defaultDailyRecord.mealProgress.targetFats,
                    false
                ),
                "g"
            )
        )

        // NutrientItem2 — Fiber
        val itemType5 = NutrientType.FIBER
        val str4 = context.getString(R.string.m_fiber62)
        val categoryResultFiber = NutrientCategory.FIBER.evaluate(
            nutrientsProgress?.fiber,
            tracker?.mealProgress?.targetFiber ?: 0.0
        )
        val strResource5 = categoryResultFiber?.let { context.getString(it.labelRes) }
        val categoryResultColor5 = categoryResultFiber?.color
        // When only the default record has a fiber target, it is formatted with formatValueDefault
        // instead of formatValue. The result is "0" when neither source has a target.
        arrayList.add(
            NutrientItem2(
                itemType5,
                R.drawable.ic_fiber,
                str4,
                strResource5,
                categoryResultColor5,
                nutrientsProgress?.let { formatNutrient(it.fiber ?: 0.0, 14, false) } ?: "0",
                tracker?.mealProgress?.targetFiber
                    ?.let { formatValue(it, false) }
                    ?: defaultDailyRecord.mealProgress.targetFiber
                        ?.let { formatValueDefault(it) } ?: "0",
                "g"
            )
        )

        // Section header: other fats and sugars
        val headerFatsRes = context.getString(R.string.m_other_fats_and_sugars_section_title)
        arrayList.add(SectionHeaderCard(headerFatsRes))

        // NutrientItem2 — Saturated Fat
        val itemType6 = NutrientType.SATURATED_FAT
        val str5 = context.getString(R.string.m_other_fats_and_sugars_section_title110)
        // The formatted target string is turned back into a number for rating, so the rating uses
        // the same target the row shows. The identical evaluation is repeated on the next line
        // just to read the color.
        val strResource6 = NutrientLevelRules.evaluate(nutrientsProgress?.satFat, targetSaturatedFats.extractNumbers().toDouble())?.let { context.getString(it.labelRes) }
        val categoryResultColor6 = NutrientLevelRules.evaluate(nutrientsProgress?.satFat, targetSaturatedFats.extractNumbers().toDouble())?.color
        arrayList.add(
            NutrientItem2(
                itemType6,
                R.drawable.ic_two_tomatos_saturated_fats,
                str5,
                strResource6,
                categoryResultColor6,
                nutrientsProgress?.let { formatNutrient(it.satFat ?: 0.0, 14, false) } ?: "0",
                targetSaturatedFats,
                "g"
            )
        )

        // NutrientItem2 — Trans Fat
        val itemType7 = NutrientType.TRANS_FAT
        val str6 = context.getString(R.string.m_trans_fats107)
        val strResource7 = NutrientLevelRules.evaluate(nutrientsProgress?.transFat, targetTransFat.extractNumbers().toDouble())?.let { context.getString(it.labelRes) }
        val categoryResultColor7 = NutrientLevelRules.evaluate(nutrientsProgress?.transFat, targetTransFat.extractNumbers().toDouble())?.color
        arrayList.add(
            NutrientItem2(
                itemType7,
                R.drawable.ic_two_tomatos_saturated_fats,
                str6,
                strResource7,
                categoryResultColor7,
                nutrientsProgress?.let { formatNutrient(it.transFat ?: 0.0, 14, false) } ?: "0",
                targetTransFat,
                "g"
            )
        )

        // NutrientItem2 — Added Sugar
        val itemType8 = NutrientType.ADDED_SUGAR
        val str7 = context.getString(R.string.m_sugar62)
        val strResource8 = NutrientLevelRules.evaluate(nutrientsProgress?.addedSugars, targetAddedSugars.extractNumbers().toDouble())?.let { context.getString(it.labelRes) }
        val categoryResultColor8 = NutrientLevelRules.evaluate(nutrientsProgress?.addedSugars, targetAddedSugars.extractNumbers().toDouble())?.color
        arrayList.add(
            NutrientItem2(
                itemType8,
                R.drawable.ic_glass_of_water,
                str7,
                strResource8,
                categoryResultColor8,
                nutrientsProgress?.let { formatNutrient(it.addedSugars ?: 0.0, 14, false) } ?: "0",
                targetAddedSugars,
                "g"
            )
        )

        // NutrientItem2 — Sodium
        val itemType9 = NutrientType.SODIUM
        val str8 = context.getString(R.string.m_sodium67)
        // Parses the digits in the formatted target and falls back to 0.0 when no number can be
        // read. Salt below uses the same approach.
        val sodiumTarget = NumberParser.parseDoubleOrNull(targetSodium.extractNumbers()) ?: 0.0
        val strResource9 = NutrientLevelRules.evaluate(progressEntrySodium, sodiumTarget)?.let { context.getString(it.labelRes) }
        val categoryResultColor9 = NutrientLevelRules.evaluate(progressEntrySodium, sodiumTarget)?.color
        // Built here but added to the list only after the country check below. The same applies to
        // the salt row.
        val nutrientItem2Sodium = NutrientItem2(
            itemType9,
            R.drawable.ic_salt_shaker_new,
            str8,
            strResource9,
            categoryResultColor9,
            formatNutrient(progressEntrySodium, 14, false),
            targetSodium,
            "mg"
        )

        // NutrientItem2 — Salt
        val itemType10 = NutrientType.SALT
        val str9 = context.getString(R.string.m_salt62)
        val saltTarget = NumberParser.parseDoubleOrNull(targetSalt.extractNumbers()) ?: 0.0
        val strResource10 = NutrientLevelRules.evaluate(progressEntrySalt, saltTarget)?.let { context.getString(it.labelRes) }
        val categoryResultColor10 = NutrientLevelRules.evaluate(progressEntrySalt, saltTarget)?.color
        val nutrientItem2Salt = NutrientItem2(
            itemType10,
            R.drawable.ic_salt_shaker_new,
            str9,
            strResource10,
            categoryResultColor10,
            formatNutrient(progressEntrySalt, 14, false),
            targetSalt,
            "g"
        )

        // Countries in this list show salt before sodium; the rest show sodium only.
        val europeanCountryCodes = AppHelper.europeanCountryCodes
        // The salt row is added only for listed countries, placed before sodium. A null or
        // unlisted country gets the sodium row alone.
        if (user.country in europeanCountryCodes) {
            arrayList.add(nutrientItem2Salt)
            arrayList.add(nutrientItem2Sodium)
        } else {
            arrayList.add(nutrientItem2Sodium)
        }

        // Section header: vitamins and minerals
        val headerMicros = context.getString(R.string.m_vitamins_and_minerals_section_title)
        arrayList.add(SectionHeaderCard(headerMicros))

        // NutrientGroupCard — Vitamins
        val nutrientSubcategoryList =
            FoodSubcategoryParser.vitaminItems(nutrientsProgress?.toNutrientsProgress(), user.genderEnum)
        // Vitamins and minerals both come from the same converted progress and the user's gender.
        // The conversion is called separately for each use rather than stored once.
        val validMicros =
            MineralRecommendations.mineralItems(nutrientsProgress?.toNutrientsProgress(), user.genderEnum)

        val groupVitamins = context.getString(R.string.m_vitamins_section_title110)
        // The group card has an empty subtitle and carries the converted progress next to its item
        // list. The minerals card that follows is built the same way.
        arrayList.add(
            NutrientGroupCard(
                NutrientType.VITAMINS,
                R.drawable.ic_vitamin_d,
                groupVitamins,
                "",
                nutrientsProgress?.toNutrientsProgress(),
                nutrientSubcategoryList,
                false
            )
        )

        // NutrientsMinerals — Minerals
        val groupMinerals = context.getString(R.string.m_minerals_section_title)
        arrayList.add(
            NutrientsMinerals(
                NutrientType.MINERALS,
                R.drawable.ic_magnesium,
                groupMinerals,
                "",
                nutrientsProgress?.toNutrientsProgress(),
                validMicros,
                false
            )
        )

        // Section header: health and quality
        val headerHealth = context.getString(R.string.m_health_and_quality_section_title)
        arrayList.add(SectionHeaderCard(headerHealth))

        // NutrientItem2 — Food Quality
        val nutritionScore = tracker?.mealProgress?.nutritionScore
        // A missing score, or one that fromScore does not map, defaults to the POOR badge.
        val nutritionScoreBadge = ChartMetricKind.fromScore(nutritionScore?.baseFoodQuality) ?: ChartMetric.POOR
        // No label when every processing weight is exactly zero.
        val isEveryFoodEmpty =
            nutritionScore?.processedWeight == 0.0 &&
            nutritionScore?.ultraProcessedWeight == 0.0 &&
            nutritionScore?.unprocessedWeight == 0.0
        // When nutritionScore itself is null, each comparison above is false, so isEveryFoodEmpty
        // is false. In that case the label of the POOR badge is still shown. The label is hidden
        // only when all three weights are exactly 0.0.
        val strResourceQuality = if (isEveryFoodEmpty) null else context.getString(nutritionScoreBadge.labelRes)
        // The color is always taken from the badge, even when the label is hidden.
        val categoryResultColorQuality = nutritionScoreBadge.color

        val itemFoodQuality = NutrientType.FOOD_QUALITY
        val strFoodQuality = context.getString(R.string.m_food_quality_label)
        // The food quality row carries a placeholder "0" for both progress and target and has no
        // unit. Only its label and color come from the score.
        arrayList.add(
            NutrientItem2(
                itemFoodQuality,
                R.drawable.ic_hamburger,
                strFoodQuality,
                strResourceQuality,
                categoryResultColorQuality,
                "0",
                "0",
                ""
            )
        )

        // NutrientItem2 — Alcohol (only when > 0)
        val alcohol = nutrientsProgress?.alcohol ?: 0.0
        if (alcohol > 0.0) {
            val itemType11 = NutrientType.ALCOHOL
            val str12 = context.getString(R.string.m_alcohol68)
            // Because this branch runs only for values between 0 and 1, flooring always yields
            // "0". For example, 0.4 floors to 0.0 and displays as "0". Values of 1.0 or more use
            // the normal nutrient formatting.
            val progressEntryAlcohol = if (alcohol < 1.0) {
                Math.floor(alcohol).roundToInt().toString()
            } else {
                formatNutrient(alcohol, 14, false)
            }
            // The alcohol row has no level label, no color and an empty target, because no rule
            // rates alcohol here.
            arrayList.add(
                NutrientItem2(
                    itemType11,
                    R.drawable.ic_beer,
                    str12,
                    null,
                    null,
                    progressEntryAlcohol,
                    "",
                    "g"
                )
            )
        }

        // The caller receives the list in insertion order, which is also the order in which the
        // cards are displayed.
        return arrayList
    }

}
