package app.dailyrecord3

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.categoryparser.FoodCategoryParser
import app.dailyrecord2.FoodDao
import app.migrations.Converters
import app.subcategoryparser.FoodSubcategoryParser
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.FoodModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.NutritionLabelModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import java.util.Date

/**
 * The foods whose uniqueID matches the LIKE pattern [uniqueIdPattern] and that were registered at
 * or after [from]: the FoodModel twin of QuickItemDao.getRecentQuickItems (same query over the
 * FoodModel table). Columns are read as MealItemDao.fetchFoodModels reads them.
 */
fun FoodDao.getRecentFoods(uniqueIdPattern: String, from: Date): List<FoodModel> {
    val statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM FoodModel WHERE uniqueID LIKE ? AND registrationDate >= ?", 2
    )
    statement.bindString(1, uniqueIdPattern)
    statement.bindLong(2, from.time)
    val db: RoomDatabase = database
    db.assertNotSuspendingTransaction()
    val cursor = query(db, statement, false, null)
    try {
        fun col(name: String) = getColumnIndexOrThrow(cursor, name)
        fun str(name: String): String? = col(name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        fun dbl(name: String): Double? = col(name).let { if (cursor.isNull(it)) null else cursor.getDouble(it) }
        fun int(name: String): Int? = col(name).let { if (cursor.isNull(it)) null else cursor.getInt(it) }
        fun required(name: String): Nothing =
            throw IllegalStateException("Expected NON-NULL '$name', but it was NULL.")
        val list = ArrayList<FoodModel>(cursor.count)
        while (cursor.moveToNext()) {
            val registrationDate = Converters.fromTimestamp(col("registrationDate").let {
                if (cursor.isNull(it)) null else cursor.getLong(it)
            }) ?: required("java.util.Date")
            val servingsCustom = str("servingsCustom")?.let { Converters.toServingList(it) } ?: required("servingsCustom")
            val servings = str("servings")?.let { Converters.toServingList(it) } ?: required("servings")
            val nutritionLabel = NutritionLabelModel(
                cursor.getDouble(col("calories")), cursor.getDouble(col("proteins")), cursor.getDouble(col("fats")),
                dbl("satFats"), dbl("transFats"), cursor.getDouble(col("carbs")), dbl("sugars"),
                dbl("fiber"), dbl("sodium"), dbl("salt")
            )
            list.add(
                FoodModel(
                    cursor.getString(col("uniqueID")), cursor.getString(col("mealUID")), str("userUID"),
                    cursor.getString(col("name")), registrationDate, cursor.getInt(col("isEaten")) != 0,
                    cursor.getInt(col("mOrder")), cursor.getString(col("category")), cursor.getString(col("country")),
                    str("firestoreId"), cursor.getInt(col("isCreatedByUser")) != 0, cursor.getInt(col("isFavorite")) != 0,
                    str("objectId"), cursor.getString(col("selectedNumberOfServingsRaw")),
                    cursor.getString(col("selectedNumberOfServingType")), cursor.getString(col("servingUnit")),
                    cursor.getString(col("totalServingName")), cursor.getDouble(col("totalServingSize")),
                    servingsCustom, servings, nutritionLabel, Converters.toStringList(str("barCodes")),
                    cursor.getString(col("brand")), str("cookingState"), cursor.getInt(col("isPurchased")) != 0,
                    int("isVerified")?.let { it != 0 }, cursor.getString(col("selectedCokkingState")),
                    cursor.getString(col("shoppingCategory")), cursor.getDouble(col("sizeConversionFactor")),
                    int("recipeUID"), cursor.getString(col("energyUnit")), cursor.getString(col("language")),
                    cursor.getInt(col("isGeneratedByAI")) != 0, str("nutritionTableType"),
                    str("repetitiveRegularItemUID"), str("subcollection"), int("nutritionalScore"),
                    converters.toNutrients(str("nutrients")),
                    str("foodCategory")?.let { FoodCategoryParser.parse(it) },
                    str("foodSubcategory")?.let { FoodSubcategoryParser.parse(it) },
                    str("ingredients")?.let { Converters.toStringList(it) },
                    ProcessingLevel.fromId(str("processingLevel")),
                    str("primaryAllergens")?.let { Converters.toStringList(it) },
                    str("secondaryAllergens")?.let { Converters.toStringList(it) },
                    int("version"), converters.toGhostServing(str("ghostServing"))
                )
            )
        }
        return list
    } finally {
        cursor.close()
        statement.release()
    }
}
