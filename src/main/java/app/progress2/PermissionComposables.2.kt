package app.progress2

import android.content.Context
import android.database.Cursor
import app.calorie.macros.formatNutrient
import app.calorie.macros.formatValue
import app.nutrient.display.NutrientDisplayInfo
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.meal.AppConfig as CountryUtils
import database.SqlDatabase
import java.util.TreeMap
import nutrition.model.createDailyTargets
import schema.IndexInfo
import schema.RangeRow

/**
 * Builds one display row for a nutrient id. Ids are matched exactly, case included, and any
 * unlisted id returns null.
 */
fun createNutrientRow(nutrientId: String,
                              user: User,
                              dailyRecord: DailyRecord,
                              context: Context): NutrientDisplayInfo? {
    val nutrientsProgress = dailyRecord.mealProgress.nutrientsProgress
    // Computed once per call before the match, even for branches that read their targets straight
    // from mealProgress instead.
    val targets = createDailyTargets(user, dailyRecord)
    return when (nutrientId) {
        "Sugar" -> {
            val nutrient = context.getString(R.string.sugar)
            // Sugar progress is read from mealProgress.progressSugar, not from nutrientsProgress
            // like the other gram-based rows.
            val progressValue = "${dailyRecord.mealProgress.progressSugar.formatNutrient(14, false)} g"
            val targetValue =
                "${dailyRecord.mealProgress.targetSugars?.formatValue(false)} g"
            NutrientDisplayInfo(
                nutrientId = "Sugar",
                icon = R.drawable.ic_nutrition,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "g"
            )
        }

        "Added sugar" -> {
            val nutrient = context.getString(R.string.added_sugar)
            val progressValue = "${nutrientsProgress?.addedSugars?.formatNutrient(14, false)} g"
            val targetValue =
                "${dailyRecord.mealProgress.targetAddedSugars?.formatValue(false)} g"
            NutrientDisplayInfo(
                nutrientId = "Added sugar",
                icon = R.drawable.ic_nutrition,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "g"
            )
        }

        "Fiber" -> {
            val nutrient = context.getString(R.string.fiber)
            val progressValue = "${nutrientsProgress?.fiber?.formatNutrient(14, false)} g"
            // Progress and target are formatted separately, progress with formatNutrient and
            // target with formatValue, with " g" appended to each.
            val targetValue = "${dailyRecord.mealProgress.targetFiber?.formatValue(false)} g"
            NutrientDisplayInfo(
                nutrientId = "Fiber",
                icon = R.drawable.ic_fiber,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "g"
            )
        }

        "Sodium", "Salt" -> {
            // The European country check picks the label here, and the unit and target source
            // below. All three tests must stay in agreement, or a salt label could show a sodium
            // target or the wrong unit.
            val nutrient = if (user.country in CountryUtils.getEuropeanCountryCodes())
                context.getString(R.string.salt) else context.getString(
                R.string.sodium
            )
            val measure =
                if (user.country in CountryUtils.getEuropeanCountryCodes()) "g" else "mg"
            // Progress for this row is whatever fetchProgressSalt returns for the user's country,
            // not a formatted amount with a unit.
            val emoji = dailyRecord.mealProgress.fetchProgressSalt(user.country)
            val targetFormatted =
                if (user.country in CountryUtils.getEuropeanCountryCodes()) dailyRecord.mealProgress.targetSalt?.formatValue(false) else dailyRecord.mealProgress.targetSodium?.formatValue(false)
            val target = "$targetFormatted $measure"
            NutrientDisplayInfo(
                nutrientId = nutrientId,
                icon = R.drawable.ic_salt,
                nutrient = nutrient,
                progress = emoji,
                target = target,
                measure = measure
            )
        }

        "Saturated fat" -> {
            val nutrient = context.getString(R.string.saturated_fats)
            val progressValue = "${nutrientsProgress?.satFat?.formatNutrient(14, false)} g"
            val targetValue =
                "${dailyRecord.mealProgress.targetSaturatedFats?.formatValue(false)} g"
            NutrientDisplayInfo(
                nutrientId = "Saturated fat",
                icon = R.drawable.ic_fat,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "g"
            )
        }

        "Trans fat" -> {
            val nutrient = context.getString(R.string.trans_fats)
            val progressValue = "${nutrientsProgress?.transFat?.formatNutrient(14, false)} g"
            val targetValue = "${dailyRecord.mealProgress.targetTransFat?.formatValue(false)} g"
            NutrientDisplayInfo(
                nutrientId = "Trans fat",
                icon = R.drawable.ic_fat,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "g"
            )
        }

        "Vitamin a" -> {
            val nutrient = context.getString(R.string.vit_a)
            // Vitamin and mineral progress falls back to 0.0 when nutrientsProgress or the field
            // is null. Their targets come from the computed daily targets rather than from
            // mealProgress.
            val progressValue = "${(nutrientsProgress?.vitaminA ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminA.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin a",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin c" -> {
            val nutrient = context.getString(R.string.vit_c)
            val progressValue = "${(nutrientsProgress?.vitaminC ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminC.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin c",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin d" -> {
            val nutrient = context.getString(R.string.vit_d)
            val progressValue = "${(nutrientsProgress?.vitaminD ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminD.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin d",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin e" -> {
            val nutrient = context.getString(R.string.vit_e)
            val progressValue = "${(nutrientsProgress?.vitaminE ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminE.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin e",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin k" -> {
            val nutrient = context.getString(R.string.vit_k)
            val progressValue = "${(nutrientsProgress?.vitaminK ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminK.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin k",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin b1" -> {
            val nutrient = context.getString(R.string.vit_b1)
            val progressValue = "${(nutrientsProgress?.vitaminB1 ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminB1.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin b1",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin b2" -> {
            val nutrient = context.getString(R.string.vit_b2)
            val progressValue = "${(nutrientsProgress?.vitaminB2 ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminB2.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin b2",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin b3" -> {
            val nutrient = context.getString(R.string.vit_b3)
            val progressValue = "${(nutrientsProgress?.vitaminB3 ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminB3.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin b3",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin b5" -> {
            val nutrient = context.getString(R.string.vit_b5)
            val progressValue = "${(nutrientsProgress?.vitaminB5 ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminB5.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin b5",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin b6" -> {
            val nutrient = context.getString(R.string.vit_b6)
            val progressValue = "${(nutrientsProgress?.vitaminB6 ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminB6.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin b6",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin b12" -> {
            val nutrient = context.getString(R.string.vit_b12)
            val progressValue = "${(nutrientsProgress?.vitaminB12 ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminB12.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin b12",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Folate" -> {
            val nutrient = context.getString(R.string.folate)
            val progressValue = "${(nutrientsProgress?.folate ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetFolate.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Folate",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Calcium" -> {
            val nutrient = context.getString(R.string.calcium)
            val progressValue = "${(nutrientsProgress?.calcium ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetCalcium.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Calcium",
                icon = R.drawable.ic_protein,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Iron" -> {
            val nutrient = context.getString(R.string.iron)
            val progressValue = "${(nutrientsProgress?.iron ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetIron.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Iron",
                icon = R.drawable.ic_protein,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Magnesium" -> {
            val nutrient = context.getString(R.string.magnesium)
            val progressValue = "${(nutrientsProgress?.magnesium ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetMagnesium.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Magnesium",
                icon = R.drawable.ic_protein,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Phosphorus" -> {
            val nutrient = context.getString(R.string.phosphorus)
            val progressValue = "${(nutrientsProgress?.phosphorus ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetPhosphorus.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Phosphorus",
                icon = R.drawable.ic_protein,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Potassium" -> {
            val nutrient = context.getString(R.string.potassium)
            val progressValue = "${(nutrientsProgress?.potassium ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetPotassium.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Potassium",
                icon = R.drawable.ic_protein,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Zinc" -> {
            val nutrient = context.getString(R.string.zinc)
            val progressValue = "${(nutrientsProgress?.zinc ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetZinc.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Zinc",
                icon = R.drawable.ic_protein,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Selenium" -> {
            val nutrient = context.getString(R.string.selenium)
            val progressValue = "${(nutrientsProgress?.selenium ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetSelenium.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Selenium",
                icon = R.drawable.ic_protein,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Copper" -> {
            val nutrient = context.getString(R.string.copper)
            val progressValue = "${(nutrientsProgress?.copper ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetCopper.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Copper",
                icon = R.drawable.ic_protein,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Manganese" -> {
            val nutrient = context.getString(R.string.manganese)
            val progressValue = "${(nutrientsProgress?.manganese ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetManganese.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Manganese",
                icon = R.drawable.ic_protein,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Alcohol" -> {
            val nutrient = context.getString(R.string.alcohol)
            val progressValue = "${(nutrientsProgress?.alcohol ?: 0.0).formatNutrient(14, false)} g"
            // Alcohol has no target, so a dash is shown in its place.
            val targetValue = "-"
            NutrientDisplayInfo(
                nutrientId = "Alcohol",
                icon = R.drawable.ic_wine,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "g"
            )
        }

        else -> null
    }
}

/**
 * Reads every remaining row as a RangeRow. The cursor must expose id, seq, from and to columns. It
 * is not closed here, so the caller keeps ownership.
 */
fun readRangeRows(cursor: Cursor): List<RangeRow> {
    val colId = cursor.getColumnIndex("id")
    val colSeq = cursor.getColumnIndex("seq")
    val colFrom = cursor.getColumnIndex("from")
    val colTo = cursor.getColumnIndex("to")
    val list = buildList {
        // moveToNext starts from the cursor's current position, so rows it has already passed are
        // not read. An empty cursor yields an empty list.
        while (cursor.moveToNext()) {
            add(
                RangeRow(
                    id = cursor.getInt(colId),
                    seq = cursor.getInt(colSeq),
                    from = cursor.getString(colFrom),
                    to = cursor.getString(colTo)
                )
            )
        }
    }
    // Rows are returned in RangeRow's natural ordering, not cursor order, so RangeRow must be
    // Comparable.
    return list.sorted()
}

// Returns null when the pragma result lacks one of the expected columns.
fun SqlDatabase.readIndexInfo(indexName: String, unique: Boolean): IndexInfo? {
    // The index name is wrapped in backticks so names with spaces or keywords still parse. `use`
    // closes the cursor on every exit, including the early `return null` below.
    this.query("PRAGMA index_xinfo(`$indexName`)").use { cursor ->
        val colSeqno = cursor.getColumnIndex("seqno")
        val colCid = cursor.getColumnIndex("cid")
        val colName = cursor.getColumnIndex("name")
        val colDesc = cursor.getColumnIndex("desc")
        if (colSeqno == -1 || colCid == -1 || colName == -1 || colDesc == -1) return null
        // Both maps are keyed by seqno, so values come out in index-key order whatever order the
        // rows arrive in. Because they share keys, position i in the names list and in the orders
        // list describe the same column. A repeated seqno would overwrite the earlier entry.
        val tmpName = TreeMap<Int, String>()
        val tmpOrder = TreeMap<Int, String>()
        while (cursor.moveToNext()) {
            // Skip entries that are not table columns
            if (cursor.getInt(colCid) < 0) continue

            val seqno = cursor.getInt(colSeqno)
            val name = cursor.getString(colName)
            val descFlag = cursor.getInt(colDesc)
            // Any nonzero desc flag counts as descending. Zero gives "ASC".
            val order = if (descFlag > 0) "DESC" else "ASC"

            tmpName[seqno] = name
            tmpOrder[seqno] = order
        }

        // If no row survives the filter, the result is an IndexInfo with empty lists, not null.
        val colNames = tmpName.values.toList()
        val colOrders = tmpOrder.values.toList()
        return IndexInfo(
            name = indexName,
            unique = unique,
            columns = colNames,
            orders = colOrders
        )
    }
}
