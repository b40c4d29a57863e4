/*
 * Holds one food entry of a meal as a value that implements MealItemImmutable: the first eight
 * properties are the ones shared with the other meal-item types, and the rest are food-specific.
 * equals and hashCode are written out by hand over the same full set of constructor properties, in
 * the same order, so two instances match only when every field matches, and equal instances always
 * produce equal hashes. The companion object keeps one prebuilt sample whose fields are fixed when
 * the companion is first loaded.
 */
package app.core2

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import java.util.Date

/**
 * Immutable Food entry of a meal.
 */
data class FoodImmutable(
    override val uid: Int,
    override val uniqueID: String,
    override val mealUID: String,
    override val name: String,
    override val registrationDate: Date,
    override val isEaten: Boolean,
    override val order: Int,
    override val requireInsertAnimation: Boolean = false,
    val category: String,
    val country: String,
    val firestoreId: String?,
    val isCreatedByUser: Boolean,
    val isFavorite: Boolean,
    val objectId: String,
    val selectedNumberOfServingsRaw: String,
    val servingUnit: String,
    val nutritionLabel: NutritionLabel,
    val selectedNumberOfServingType: String,
    val language: String,
    val isObvaBexShare: Boolean,
    val repetitiveRegularItemUID: String?,
    val userUID: String?,
    val barCodes: List<String>,
    val brand: String,
    val cookingState: String?,
    val selectedCokkingState: String,
    val energyUnit: String,
    val isGeneratedByAI: Boolean,
    val descriptionPlanner: String,
    val isGeneric: Boolean,
    val fetchBrandToShow: String,
    val fetchIcon: Any?,
) : MealItemImmutable {
    /**
     * Any property added to the constructor must be added here and in hashCode together. Otherwise
     * two items that differ only in that property would compare equal, or equal items could hash
     * differently.
     */
    override fun equals(other: Any?): Boolean {
        // The same reference counts as equal without comparing all 32 fields.
        if (this === other) return true
        // The type check also rejects null and every other MealItemImmutable type, so a
        // PlannerFoodImmutable with identical shared fields is never equal to a FoodImmutable.
        if (other !is FoodImmutable) return false
        // The && chain stops at the first mismatch. registrationDate is compared as a Date, which
        // means to the millisecond; barCodes must hold the same strings in the same order;
        // nutritionLabel is compared by its own equals.
        return uid == other.uid &&
                uniqueID == other.uniqueID &&
                mealUID == other.mealUID &&
                name == other.name &&
                registrationDate == other.registrationDate &&
                isEaten == other.isEaten &&
                order == other.order &&
                requireInsertAnimation == other.requireInsertAnimation &&
                category == other.category &&
                country == other.country &&
                firestoreId == other.firestoreId &&
                isCreatedByUser == other.isCreatedByUser &&
                isFavorite == other.isFavorite &&
                objectId == other.objectId &&
                selectedNumberOfServingsRaw == other.selectedNumberOfServingsRaw &&
                servingUnit == other.servingUnit &&
                nutritionLabel == other.nutritionLabel &&
                selectedNumberOfServingType == other.selectedNumberOfServingType &&
                language == other.language &&
                isObvaBexShare == other.isObvaBexShare &&
                repetitiveRegularItemUID == other.repetitiveRegularItemUID &&
                userUID == other.userUID &&
                barCodes == other.barCodes &&
                brand == other.brand &&
                cookingState == other.cookingState &&
                selectedCokkingState == other.selectedCokkingState &&
                energyUnit == other.energyUnit &&
                isGeneratedByAI == other.isGeneratedByAI &&
                descriptionPlanner == other.descriptionPlanner &&
                isGeneric == other.isGeneric &&
                fetchBrandToShow == other.fetchBrandToShow &&
                fetchIcon == other.fetchIcon
    }

    override fun hashCode(): Int {
        // Starts from uid and folds in each field as 31 * result + fieldHash, in Int arithmetic
        // that wraps on overflow. With uid 101, the second step gives 31 * 101 +
        // uniqueID.hashCode(), which is 3131 plus that hash.
        var result = uid.hashCode()
        result = 31 * result + uniqueID.hashCode()
        result = 31 * result + mealUID.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + registrationDate.hashCode()
        // Boolean fields hash to 1231 for true and 1237 for false, so flipping any flag changes
        // the result.
        result = 31 * result + isEaten.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + requireInsertAnimation.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + country.hashCode()
        // Nullable fields add 0 when null, so a null value cannot throw here.
        result = 31 * result + (firestoreId?.hashCode() ?: 0)
        result = 31 * result + isCreatedByUser.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + objectId.hashCode()
        result = 31 * result + selectedNumberOfServingsRaw.hashCode()
        result = 31 * result + servingUnit.hashCode()
        result = 31 * result + nutritionLabel.hashCode()
        result = 31 * result + selectedNumberOfServingType.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + isObvaBexShare.hashCode()
        result = 31 * result + (repetitiveRegularItemUID?.hashCode() ?: 0)
        result = 31 * result + (userUID?.hashCode() ?: 0)
        result = 31 * result + barCodes.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + (cookingState?.hashCode() ?: 0)
        result = 31 * result + selectedCokkingState.hashCode()
        result = 31 * result + energyUnit.hashCode()
        result = 31 * result + isGeneratedByAI.hashCode()
        result = 31 * result + descriptionPlanner.hashCode()
        result = 31 * result + isGeneric.hashCode()
        result = 31 * result + fetchBrandToShow.hashCode()
        // fetchIcon is Any?, and Kotlin's hashCode on a nullable receiver returns 0 for null, so
        // no safe call is needed; a non-null value uses its own hashCode.
        result = 31 * result + fetchIcon.hashCode()
        return result
    }

    companion object {
        /**
         * Built once, when the companion is first accessed. registrationDate holds the time of
         * that moment, requireInsertAnimation takes its false default, and every read returns the
         * same instance.
         */
        val SAMPLE_APPLE = FoodImmutable(
            uid = 101,
            uniqueID = "food_uuid_123456",
            mealUID = "meal_breakfast_01",
            name = "Manzana Roja",
            registrationDate = Date(),
            isEaten = false,
            order = 1,
            category = "Frutas",
            country = "MX",
            firestoreId = "fs_id_apple_001",
            isCreatedByUser = false,
            isFavorite = true,
            objectId = "obj_apple_001",
            selectedNumberOfServingsRaw = "1.0",
            servingUnit = "g",
            nutritionLabel = NutritionLabel(
                calories = 105.0,
                proteins = 1.3,
                fats = 0.3,
                carbs = 27.0
            ),
            selectedNumberOfServingType = "unit",
            language = "es",
            isObvaBexShare = false,
            repetitiveRegularItemUID = null,
            userUID = "user_test_01",
            barCodes = listOf("750123456789"),
            brand = "Generico",
            cookingState = "raw",
            selectedCokkingState = "raw",
            energyUnit = "kcal",
            isGeneratedByAI = false,
            descriptionPlanner = "1 PORICION DE MANZANA",
            isGeneric = false,
            fetchBrandToShow = "Oreo",
            fetchIcon = "Asdasdasd"
        )
    }
}
