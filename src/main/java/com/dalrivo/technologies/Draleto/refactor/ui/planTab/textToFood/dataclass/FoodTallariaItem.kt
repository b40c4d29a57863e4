/*
 * Holds a food entry matched from typed text, extending Food with the text it came from, the
 * serving size and unit it started with, and a set of match flags. All constructor values except
 * the trailing nine vars are passed up to Food, and the same values are also kept in this class's
 * own overriding properties. modifiedServingSize and modifiedServingUnit compare the original size
 * and unit with the parent's current selection. fetchHashMapToSaveInTallariaModifiedCollection
 * turns that comparison into a map of Serializable values for saving. writeToParcel and
 * CREATOR.createFromParcel move the whole object through a Parcel, so they must write and read
 * fields in exactly the same sequence.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

import android.os.Parcel
import android.os.Parcelable
import foodcategory.FoodCategory
import foodcategory.FoodSubcategory
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GhostServing
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import java.io.Serializable
import java.util.Date

/**
 * The arguments to Food are positional and follow Food's own order, which differs from this
 * constructor's: language, isObvaBexShare and repetitiveRegularItemUID come before barCodes there.
 * Adding or moving a parameter therefore means updating both lists. The literal null after
 * repetitiveRegularItemUID fills a Food slot that this constructor takes no value for, and the
 * parcel never carries that slot.
 */
class FoodTallariaItem(
    uid: Int = 0,
    uniqueID: String = "",
    mealUID: String,
    name: String,
    registrationDate: Date,
    isEaten: Boolean = false,
    order: Int = -1,
    category: String,
    country: String,
    firestoreId: String?,
    isCreatedByUser: Boolean,
    isFavorite: Boolean,
    objectId: String,
    selectedNumberOfServingsRaw: String,
    servingUnit: String,
    totalServingName: String,
    totalServingSize: Double,
    servingsCustom: List<Serving>,
    servings: List<Serving>,
    nutritionLabel: NutritionLabel,
    selectedNumberOfServingType: String,
    barCodes: List<String>,
    brand: String,
    cookingState: String?,
    isPurchased: Boolean = false,
    isVerified: Boolean? = false,
    selectedCokkingState: String = "",
    shoppingCategory: String,
    sizeConversionFactor: Double,
    recipeUID: Int? = null,
    tropicalizedName: String?,
    portionsInRecipe: Double? = null,
    energyUnit: String,
    language: String,
    isObvaBexShare: Boolean,
    nutritionTableType: String?,
    repetitiveRegularItemUID: String?,
    subcollection: String?,
    isGeneratedByAI: Boolean,
    nutritionalScore: Int?,
    nutrients: Nutrients?,
    foodCategory: FoodCategory?,
    foodSubcategory: FoodSubcategory?,
    ingredients: List<String>?,
    primaryAllergens: List<String>?,
    processingLevel: ProcessingLevel?,
    secondaryAllergens: List<String>?,
    version: Int?,
    ghostServing: GhostServing?,

    var tallariaUID: String,
    var originalInput: String,
    var originalServingSize: String,
    var originalServingUnit: String,
    var hasChanged: Boolean,
    var matchTypeQuantity: Boolean,
    var matchTypeServing: Boolean,
    var matchType: String,
    var isFromFood: Boolean
) : Food(
    uid,
    uniqueID,
    mealUID,
    name,
    registrationDate,
    isEaten,
    order,
    category,
    country,
    firestoreId,
    isCreatedByUser,
    isFavorite,
    objectId,
    selectedNumberOfServingsRaw,
    servingUnit,
    totalServingName,
    totalServingSize,
    servingsCustom,
    servings,
    nutritionLabel,
    selectedNumberOfServingType,
    language,
    isObvaBexShare,
    repetitiveRegularItemUID,
    null,
    barCodes,
    brand,
    cookingState,
    isPurchased,
    isVerified,
    selectedCokkingState,
    shoppingCategory,
    sizeConversionFactor,
    recipeUID,
    tropicalizedName,
    portionsInRecipe,
    energyUnit,
    isGeneratedByAI,
    nutritionTableType,
    subcollection,
    nutritionalScore,
    nutrients,
    foodCategory,
    foodSubcategory,
    ingredients,
    processingLevel,
    primaryAllergens,
    secondaryAllergens,
    version,
    ghostServing
), Parcelable {
    // Overrides re-store every constructor value in this class's own backing fields, so reads and
    // writes through FoodTallariaItem use these copies rather than storage in Food.
    override var uid: Int = uid
        set(value) {
            field = value
        }
        get() = field
    override var uniqueID: String = uniqueID
        set(value) {
            field = value
        }
        get() = field
    override var mealUID: String = mealUID
        set(value) {
            field = value
        }
        get() = field
    override var name: String = name
        set(value) {
            field = value
        }
        get() = field
    override var registrationDate: Date = registrationDate
        set(value) {
            field = value
        }
        get() = field
    override var isEaten: Boolean = isEaten
        set(value) {
            field = value
        }
        get() = field
    override var order: Int = order
        set(value) {
            field = value
        }
        get() = field
    override var category: String = category
        set(value) {
            field = value
        }
        get() = field
    override var country: String = country
        set(value) {
            field = value
        }
        get() = field
    override var firestoreId: String? = firestoreId
        set(value) {
            field = value
        }
        get() = field
    // Declared val, so isCreatedByUser can't be reassigned through this type. totalServingName,
    // totalServingSize, barCodes, brand, shoppingCategory and nutritionTableType are read-only
    // here in the same way.
    override val isCreatedByUser: Boolean = isCreatedByUser
    override var isFavorite: Boolean = isFavorite
        set(value) {
            field = value
        }
        get() = field
    override var objectId: String = objectId
        set(value) {
            field = value
        }
        get() = field
    override var selectedNumberOfServingsRaw: String = selectedNumberOfServingsRaw
        set(value) {
            field = value
        }
        get() = field

    override var servingUnit: String = servingUnit
        set(value) {
            field = value
        }
        get() = field
    override val totalServingName: String = totalServingName
    override val totalServingSize: Double = totalServingSize
    override var servingsCustom: List<Serving> = servingsCustom
        set(value) {
            field = value
        }
        get() = field
    override var servings: List<Serving> = servings
        set(value) {
            field = value
        }
        get() = field
    override var nutritionLabel: NutritionLabel = nutritionLabel
        set(value) {
            field = value
        }
        get() = field
    override var selectedNumberOfServingType: String = selectedNumberOfServingType
        set(value) {
            field = value
        }
        get() = field
    override val barCodes: List<String> = barCodes
    override val brand: String = brand
    override var cookingState: String? = cookingState
        set(value) {
            field = value
        }
        get() = field
    override var isPurchased: Boolean = isPurchased
        set(value) {
            field = value
        }
        get() = field
    // Nullable and defaulting to false. Because of this, writeToParcel gives it a presence flag as
    // well as its value, so a null survives a round trip instead of turning into false.
    override var isVerified: Boolean? = isVerified
        set(value) {
            field = value
        }
        get() = field
    override var selectedCokkingState: String = selectedCokkingState
        set(value) {
            field = value
        }
        get() = field
    override val shoppingCategory: String = shoppingCategory
    override var sizeConversionFactor: Double = sizeConversionFactor
        set(value) {
            field = value
        }
        get() = field
    override var recipeUID: Int? = recipeUID
        set(value) {
            field = value
        }
        get() = field
    override var tropicalizedName: String? = tropicalizedName
        set(value) {
            field = value
        }
        get() = field
    override var portionsInRecipe: Double? = portionsInRecipe
        set(value) {
            field = value
        }
        get() = field
    override var energyUnit: String = energyUnit
        set(value) {
            field = value
        }
        get() = field
    override var language: String = language
        set(value) {
            field = value
        }
        get() = field
    override var isObvaBexShare: Boolean = isObvaBexShare
        set(value) {
            field = value
        }
        get() = field
    override val nutritionTableType: String? = nutritionTableType
    override var repetitiveRegularItemUID: String? = repetitiveRegularItemUID
        set(value) {
            field = value
        }
        get() = field
    // From subcollection down to ghostServing, every override is read-only and keeps exactly the
    // constructor value. writeToParcel writes each of these, so changing one of them also means
    // changing the parcel format.
    override val subcollection: String? = subcollection
    override val isGeneratedByAI: Boolean = isGeneratedByAI
    override val nutritionalScore: Int? = nutritionalScore
    override val nutrients: Nutrients? = nutrients
    override val foodCategory: FoodCategory? = foodCategory
    override val foodSubcategory: FoodSubcategory? = foodSubcategory
    override val ingredients: List<String>? = ingredients
    override val primaryAllergens: List<String>? = primaryAllergens
    override val processingLevel: ProcessingLevel? = processingLevel
    override val secondaryAllergens: List<String>? = secondaryAllergens
    override val version: Int? = version
    override val ghostServing: GhostServing? = ghostServing

    // Builds the record for the modified-item collection. Identity fields come from foodTallaria,
    // while originalInput comes from this instance, so both should normally be the same object.
    fun fetchHashMapToSaveInTallariaModifiedCollection(foodTallaria:FoodTallariaItem, userID:String, isDeleted:Boolean): Map<String, Serializable>{

        // The base record always carries these six keys, whether the item is deleted or not.
        // "date" is the moment this map is built, not registrationDate.
        val mapOfFoodTallariaModifiedData = mutableMapOf<String, Serializable>(
            "userID" to userID,
            "tallariaID" to foodTallaria.tallariaUID,
            "date" to Date(),
            "originalInput" to this.originalInput,
            "originalName" to foodTallaria.name,
            "originalBrand" to foodTallaria.brand
        )

        // For a deleted item, only the base keys are saved. Otherwise, a size pair and a unit pair
        // are each added only when the original and modified values differ.
        if(!isDeleted){
            if(foodTallaria.originalServingSize.toDouble() != foodTallaria.modifiedServingSize){
                // The original is stored as its raw String and the modified size as a Double, so
                // anyone reading the saved record sees two different types for the pair.
                mapOfFoodTallariaModifiedData["originalServingSize"] = foodTallaria.originalServingSize
                mapOfFoodTallariaModifiedData["modifiedServingSize"] = foodTallaria.modifiedServingSize
            }

            // modifiedServingUnit is a getter that is recomputed on every access, so each of the
            // three reads here compares against nameWithoutNumberToTallariaCollection afresh.
            // Example: an original of "cup" against a current unit of "tbsp" stores both strings.
            if(foodTallaria.modifiedServingUnit != null && foodTallaria.originalServingUnit != foodTallaria.modifiedServingUnit!!){
                mapOfFoodTallariaModifiedData["originalServingUnit"] = foodTallaria.originalServingUnit
                mapOfFoodTallariaModifiedData["modifiedServingUnit"] = foodTallaria.modifiedServingUnit!!
            }
        }
        // Every value in the map is a String, Date or Double, all of which satisfy the
        // Serializable value type.
        return mapOfFoodTallariaModifiedData
    }


    // Returns -1.0 when no original size was recorded; otherwise it returns a value numerically
    // equal to selectedNumberOfServing. Example: an original of "2" with a selection of 1.5
    // returns 1.5, and with a selection of 2.0 returns the parsed 2.0. A non-empty original that
    // isn't numeric throws NumberFormatException.
    val modifiedServingSize : Double
        get() {
            if (originalServingSize.isEmpty()) return -1.0
            if (originalServingSize.isNotEmpty() && originalServingSize.toDouble() != selectedNumberOfServing) {
                return selectedNumberOfServing
            } else {
                return originalServingSize.toDouble()
            }
        }

    // An empty original unit is returned as is (empty, not null), so the null check in
    // fetchHashMapToSaveInTallariaModifiedCollection never fires on this getter's shown paths.
    val modifiedServingUnit : String?
        get(){

            // A unit change is reported only when an original unit exists and differs from
            // nameWithoutNumberToTallariaCollection. Example: an original of "cup" against "slice"
            // returns "slice", while "cup" against "cup" returns "cup".
            if(originalServingUnit.isNotEmpty() && originalServingUnit != this.nameWithoutNumberToTallariaCollection){
                return this.nameWithoutNumberToTallariaCollection
            }else{
                return originalServingUnit
            }
        }

    // The order of writes here is the wire format, and createFromParcel reads the same sequence.
    // Any added field has to go in the same position in both methods, or every later read is
    // shifted.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(uid)
        parcel.writeString(uniqueID)
        parcel.writeString(mealUID)
        parcel.writeString(name)
        parcel.writeSerializable(registrationDate) // Assuming Date is serializable
        // Booleans travel as the Int 1 or 0 and are read back by testing != 0.
        parcel.writeInt(if (isEaten) 1 else 0)
        parcel.writeInt(order)
        parcel.writeString(category)
        parcel.writeString(country)
        parcel.writeString(firestoreId)
        parcel.writeInt(if (isCreatedByUser) 1 else 0)
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeString(objectId)
        parcel.writeString(selectedNumberOfServingsRaw)
        parcel.writeString(servingUnit)
        parcel.writeString(totalServingName)
        parcel.writeDouble(totalServingSize)
        // Each serving list is written as a count followed by that many serialized entries, which
        // is how the reader knows where the next field starts. An empty list writes only the 0.
        parcel.writeInt(servingsCustom.size)
        for (serving in servingsCustom) {
            parcel.writeSerializable(serving) // Assuming Serving is serializable
        }
        parcel.writeInt(servings.size)
        for (serving in servings) {
            parcel.writeSerializable(serving) // Assuming Serving is serializable
        }
        parcel.writeSerializable(nutritionLabel) // Assuming NutritionLabel is serializable
        parcel.writeString(selectedNumberOfServingType)
        // writeStringList writes its own length prefix, and the reader rebuilds the list with
        // createStringArrayList.
        parcel.writeStringList(barCodes)
        parcel.writeString(brand)
        parcel.writeString(cookingState)
        parcel.writeInt(if (isPurchased) 1 else 0)
        // isVerified takes one or two Ints: null writes 0, false writes 1 then 0, and true writes
        // 1 then 1.
        if(isVerified == null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(if(isVerified!!) 1 else 0)
        }
        parcel.writeString(selectedCokkingState)
        parcel.writeString(shoppingCategory)
        parcel.writeDouble(sizeConversionFactor)
        if (recipeUID != null) {
            parcel.writeInt(1) // 1 indicates not null
            parcel.writeInt(recipeUID!!)
        } else {
            parcel.writeInt(0) // 0 indicates null
        }
        parcel.writeString(tropicalizedName)
        if (portionsInRecipe != null) {
            parcel.writeInt(1) // 1 indicates not null
            parcel.writeDouble(portionsInRecipe!!)
        } else {
            parcel.writeInt(0) // 0 indicates null
        }
        parcel.writeString(energyUnit)
        parcel.writeString(language)
        parcel.writeInt(if (isObvaBexShare) 1 else 0)
        // Nullable Strings need no presence flag, because writeString and readString carry null
        // themselves.
        parcel.writeString(nutritionTableType)
        parcel.writeString(repetitiveRegularItemUID)
        parcel.writeString(subcollection)
        parcel.writeInt(if(isGeneratedByAI) 1 else 0)
        // nutritionalScore is a val, so the null check smart-casts it and no !! is needed, unlike
        // the var recipeUID above. A null writes only the 0 flag.
        if (nutritionalScore != null) {
            parcel.writeInt(1)
            parcel.writeInt(nutritionalScore)
        } else parcel.writeInt(0)
        // writeSerializable accepts null, and readSerializable returns null for it, which is why
        // the reader casts to Nutrients?.
        parcel.writeSerializable(nutrients)
        // Enums are written by name after a presence flag and rebuilt with valueOf. The name
        // written must still exist in the enum when it is read, or valueOf throws
        // IllegalArgumentException.
        if (foodCategory != null) {
            parcel.writeInt(1)
            parcel.writeString(foodCategory.name)
        } else parcel.writeInt(0)
        if (foodSubcategory != null) {
            parcel.writeInt(1)
            parcel.writeString(foodSubcategory.name)
        } else parcel.writeInt(0)
        // A null ingredients list is written by writeStringList as a length of -1 and comes back
        // as null from createStringArrayList, which matches the nullable parameter.
        parcel.writeStringList(ingredients)
        parcel.writeStringList(primaryAllergens)
        if (processingLevel != null) {
            parcel.writeInt(1)
            parcel.writeString(processingLevel.name)
        } else parcel.writeInt(0)
        parcel.writeStringList(secondaryAllergens)
        if (version != null) {
            parcel.writeInt(1)
            parcel.writeInt(version)
        } else parcel.writeInt(0)

        parcel.writeSerializable(ghostServing)

        // Tallaria-specific fields follow all parent fields; the reader reads them in this same
        // trailing position.
        parcel.writeString(tallariaUID)
        // originalInput, originalServingSize and originalServingUnit are non-null Strings, so the
        // matching !! in createFromParcel succeeds for values written by this method.
        parcel.writeString(originalInput)
        parcel.writeString(originalServingSize)
        parcel.writeString(originalServingUnit)
        parcel.writeInt(if(hasChanged) 1 else 0)
        parcel.writeInt(if (matchTypeQuantity) 1 else 0)
        parcel.writeInt(if (matchTypeServing) 1 else 0)
        parcel.writeString(matchType)
        parcel.writeInt(if (isFromFood) 1 else 0)


    }

    override fun describeContents(): Int = 0  // Returns 0 as this parcelable does not contain any file descriptors

    // Android finds the Creator through the static CREATOR field that this named companion object
    // produces.
    companion object CREATOR : Parcelable.Creator<FoodTallariaItem> {
        /**
         * Reads every value in the order writeToParcel wrote it. A single read out of place shifts
         * all later reads, and the casts or !! below then fail.
         */
        override fun createFromParcel(parcel: Parcel): FoodTallariaItem {
            val uid = parcel.readInt()
            // Strings are read as nullable and then asserted with !! in the constructor call for
            // every non-null parameter, so a null read for one of those throws
            // NullPointerException.
            val uniqueId = parcel.readString()
            val mealUid = parcel.readString()
            val name = parcel.readString()
            val registrationDate = parcel.readSerializable() as Date // Assuming Date is serializable
            val isEaten = parcel.readInt() != 0
            val order = parcel.readInt()
            val category = parcel.readString()
            val country = parcel.readString()
            val firestoreId = parcel.readString()
            val isCreatedByUser = parcel.readInt() != 0
            val isFavorite = parcel.readInt() != 0
            val objectId = parcel.readString()
            val selectedNumberOfServingsRaw = parcel.readString()
            val servingUnit = parcel.readString()
            val totalServingName = parcel.readString()
            val totalServingSize = parcel.readDouble()
            // The count written before each list bounds the loop, and a count of 0 leaves the
            // ArrayList empty.
            val servingsCustomSize = parcel.readInt()
            val servingsCustom = ArrayList<Serving>()
            for (i in 0 until servingsCustomSize) {
                servingsCustom.add(parcel.readSerializable() as Serving) // Assuming Serving is Serializable
            }
            val servingsSize = parcel.readInt()
            val servings = ArrayList<Serving>()
            for (i in 0 until servingsSize) {
                servings.add(parcel.readSerializable() as Serving) // Assuming Serving is Serializable
            }
            val nutritionLabel = parcel.readSerializable() as NutritionLabel // Assuming NutritionLabel is Serializable
            val selectedNumberOfServingType = parcel.readString()
            val barCodes = parcel.createStringArrayList()
            val brand = parcel.readString()
            val cookingState = parcel.readString()
            val isPurchased = parcel.readInt() != 0
            // A flag of 0 means null and no second Int follows. Otherwise, the next Int holds the
            // Boolean.
            val isVerifiedExists = parcel.readInt()
            val isVerified = if(isVerifiedExists == 0) null else parcel.readInt() != 0
            val selectedCokkingState = parcel.readString()
            val shoppingCategory = parcel.readString()
            val sizeConversionFactor = parcel.readDouble()
            // The flag is read as the if condition before the value, so the value Int is consumed
            // only when the flag is non-zero.
            val recipeUID = if(parcel.readInt() == 0) null else parcel.readInt()
            val tropicalizedName = parcel.readString()
            val portionsInRecipe = if(parcel.readInt() == 0) null else parcel.readDouble()
            val energyUnit = parcel.readString()
            val language = parcel.readString()
            val isObvaBexShare = parcel.readInt() != 0
            val nutritionTableType = parcel.readString()
            val repetitiveRegularItemUID = parcel.readString()
            val subcollection = parcel.readString()
            val isGeneratedByAI = parcel.readInt() != 0
            val nutritionalScore = if(parcel.readInt() == 0) null else parcel.readInt()
            val nutrients = parcel.readSerializable() as Nutrients?
            val foodCategoryExists = parcel.readInt()
            // readString()!! comes only after a non-zero flag, because writeToParcel always writes
            // a name after writing a 1.
            val foodCategory = if(foodCategoryExists == 0) null else FoodCategory.valueOf(parcel.readString()!!)
            val foodSubCategoryExists = parcel.readInt()
            val foodSubCategory = if (foodSubCategoryExists == 0) null else FoodSubcategory.valueOf(parcel.readString()!!)
            val ingredients = parcel.createStringArrayList()
            val primaryAllergens = parcel.createStringArrayList()
            val processingLevelExists = parcel.readInt()
            val processingLevel = if(processingLevelExists == 0) null else ProcessingLevel.valueOf(parcel.readString()!!)
            val secondaryAllergens = parcel.createStringArrayList()
            // Uses the same presence-flag test as recipeUID, written with != 0 and the branches
            // swapped; the result is the same.
            val version = if (parcel.readInt() != 0 ) parcel.readInt() else null
            val ghostServing = parcel.readSerializable() as GhostServing?

            val tallariaUID = parcel.readString()
            val originalInput = parcel.readString()
            val originalServingSize = parcel.readString()
            val originalServingUnit = parcel.readString()
            val hasChanged = (parcel.readInt() != 0) // Read boolean
            val matchTypeQuantity = parcel.readInt() != 0
            val matchTypeServing = parcel.readInt() != 0
            val matchType = parcel.readString()
            val isFromFood = parcel.readInt() != 0

            // Named arguments make this call independent of parameter order, unlike the positional
            // call into Food. Defaulted parameters such as uid, order and isPurchased are still
            // passed explicitly, so the parcelled values replace the defaults.
            return FoodTallariaItem(
                uid = uid,
                uniqueID = uniqueId!!,
                mealUID = mealUid!!,
                name = name!!,
                registrationDate = registrationDate,
                isEaten = isEaten,
                order = order,
                category = category!!,
                country = country!!,
                firestoreId = firestoreId,
                isCreatedByUser = isCreatedByUser,
                isFavorite = isFavorite,
                objectId = objectId!!,
                selectedNumberOfServingsRaw = selectedNumberOfServingsRaw!!,
                servingUnit = servingUnit!!,
                totalServingName = totalServingName!!,
                totalServingSize = totalServingSize,
                servingsCustom = servingsCustom,
                servings = servings,
                nutritionLabel = nutritionLabel,
                selectedNumberOfServingType = selectedNumberOfServingType!!,
                barCodes = barCodes!!,
                brand = brand!!,
                cookingState = cookingState,
                isPurchased = isPurchased,
                isVerified = isVerified,
                selectedCokkingState = selectedCokkingState!!,
                shoppingCategory = shoppingCategory!!,
                sizeConversionFactor = sizeConversionFactor,
                recipeUID = recipeUID,
                tropicalizedName = tropicalizedName,
                portionsInRecipe = portionsInRecipe,
                energyUnit = energyUnit!!,
                language = language!!,
                isObvaBexShare = isObvaBexShare,
                nutritionTableType = nutritionTableType,
                repetitiveRegularItemUID = repetitiveRegularItemUID,
                subcollection = subcollection,
                nutritionalScore = nutritionalScore,
                isGeneratedByAI = isGeneratedByAI,
                nutrients = nutrients,
                foodCategory = foodCategory,
                foodSubcategory = foodSubCategory,
                ingredients = ingredients,
                primaryAllergens = primaryAllergens,
                processingLevel = processingLevel,
                secondaryAllergens = secondaryAllergens,
                version = version,
                ghostServing = ghostServing,
                tallariaUID = tallariaUID!!,
                originalInput = originalInput!!,
                originalServingSize = originalServingSize!!,
                originalServingUnit = originalServingUnit!!,
                hasChanged = hasChanged, // Assign the read boolean to hasChanged
                matchTypeQuantity = matchTypeQuantity,
                matchTypeServing = matchTypeServing,
                matchType = matchType!!,
                isFromFood = isFromFood
            )
        }

        /**
         * Lets the framework allocate typed arrays when unparcelling in bulk, with every slot
         * starting as null.
         */
        override fun newArray(size: Int): Array<FoodTallariaItem?> {
            return arrayOfNulls(size)
        }
    }

    /** Whether the item came from a recipe's ingredient (MealItemTextToFoodResponse sets it): [isFromRecipe] under that name. */
    var fromRecipe: Boolean
        get() = isFromRecipe
        set(value) { isFromRecipe = value }
}
