/*
 * Holds one planned food item as a serializable record: its nutrition values, servings, meal-slot
 * flags, size bounds and shopping details. It hands type, uniqueID and repetitiveRegularItemUID to
 * RegularItemPlanItem and overrides them here, so the parent and this class share those three
 * values.
 */
package unnamed

import com.google.firebase.firestore.ServerTimestamp
import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.RegularItemPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.serializers.ServingPlanItemSync
import java.io.Serializable
import java.util.Date

@Keep
data class FoodPlannerPlanItemSync(
    @Transient override var type: String,
    @Transient override var uniqueID: String,
    @Transient override var repetitiveRegularItemUID: String?,
    val name: String,
    @ServerTimestamp val registrationDate: Date,
    @ServerTimestamp val registrationDateMeal: Date,
    @JvmField val isEaten: Boolean,
    val order: Int,
    val calories: Double,
    val proteins: Double,
    val carbs: Double,
    val fats: Double,
    val fatTrans: Double?,
    val fatSat: Double?,
    val sodium: Double?,
    val salt: Double?,
    val fiber: Double?,
    val sugar: Double?,
    val objectID: String?,
    @JvmField val isCreatedByUser: Boolean,
    @JvmField val isFavorite: Boolean,
    val category: String,
    val servings: List<ServingPlanItemSync>,
    val country: String,
    val firestoreId: String,
    val selectedNumberOfServingsRaw: String,
    val selectedNumberOfServingType: String,
    val brand: String,
    val factor: Double,
    val cookingState: String?,
    val barcodes: List<String>,
    @JvmField val isVerified: Boolean?,
    @JvmField val isPurchased: Boolean,
    val shoppingCategory: String,
    val selectedCookingState: String,
    val imgURL: String,
    val recommendations: List<String>,
    val plannerCategoryRaw: String,
    val macroType: String,
    val includeInBreakfast: Boolean,
    val includeInMidmorning: Boolean,
    val includeInLunch: Boolean,
    val includeInMidAfternoon: Boolean,
    val includeInDinner: Boolean,
    val minSize: Double,
    val maxSize: Double,
    val sizeIntervals: Double,
    val neverWith: List<String>,
    val onlyWith: List<String>,
    val language: String,
    val energyUnit: String,
    @JvmField val isGeneratedByAI: Boolean
) : RegularItemPlanItem(type, uniqueID, repetitiveRegularItemUID), Serializable
