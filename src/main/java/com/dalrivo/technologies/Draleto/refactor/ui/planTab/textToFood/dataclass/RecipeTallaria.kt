/*
 * Extends Recipe with fields that record an original text input, the serving size and unit it
 * started with, and match and change flags, and makes the whole object Parcelable. writeToParcel
 * and the Parcel constructor form a matched pair: each field the first writes, the second must
 * read back in the same order and with the same encoding. The two getModified helpers compare the
 * starting size and unit with the recipe's current selection.
 * fetchHashMapToSaveInTallariaModifiedCollection uses those helpers to build a record of the
 * differences. servingsCalculatedForTallaria builds a fixed set of portion choices and marks the
 * one matching the current selection.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

import android.os.Parcel
import android.os.Parcelable
import cm.m_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeTags
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.AuthorMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import java.io.Serializable
import java.util.Date

/**
 * Parameters marked override are passed on to Recipe. isObvaBexShare is always false, and one
 * positional argument is always null. The last nine parameters belong only to this class and are
 * not passed to Recipe.
 */
class RecipeTallaria constructor(
    override var uid: Int = 0,
    override var uniqueID: String = "",
    override var mealUID: String,
    override var name: String,
    override var registrationDate: Date,
    override var isEaten: Boolean,
    override var order: Int = -1,
    override var category: String,
    override var country: String,
    override var firestoreId: String?,
    override val isCreatedByUser: Boolean,
    override var isFavorite: Boolean,
    override var objectId: String,
    override var selectedNumberOfServingsRaw: String,
    override var servingUnit: String,
    override val totalServingName: String,
    override val totalServingSize: Double,
    override var nutritionLabel: NutritionLabel,
    override var servingsCustom: List<Serving>,
    override var servings: List<Serving>,
    override var selectedNumberOfServingType: String,
    override var language: String,
    override var servingsPerRecipe: Int,
    override var cookingSteps: List<String>,
    override var difficultyLevel: Int,
    override var preparationTime: Int,
    override var pictureUrl: String?,
    override var picture: ByteArray?,
    override val iconName: String,
    override var isModifiedByPlanner: Boolean,
    override val recipeTags: RecipeTags,
    override var foods: ArrayList<Food>,
    override var defaultServings: Double,
    override val author: AuthorMealItem,
    override val likes: Int? = null,
    override val dislikes: Int? = null,
    override var allowPublic: Boolean? = null,
    override val isGeneratedByAI: Boolean,
    override val nutritionTableType: String?,
    override var repetitiveRegularItemUID: String?,
    override var subcollection: String?,
    override val nutritionalScore: Int?,
    override var brand: String?,
    override val nutrients: Nutrients?,
    override val selectedBoiledSizeInGrams: Double?,
    var tallariaUID: String,
    var originalInput: String,
    var originalServingSize: String,
    var originalServingUnit: String,
    var hasChanged: Boolean,
    var matchTypeQuantity: Boolean,
    var matchTypeServing: Boolean,
    var isFromRecipe: Boolean,
    var matchType: String
): Recipe(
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
    nutritionLabel,
    servingsCustom,
    servings,
    selectedNumberOfServingType,
    language,
    isObvaBexShare = false,
    repetitiveRegularItemUID = repetitiveRegularItemUID,
    nutritionalScore = nutritionalScore,
    null,
    servingsPerRecipe = servingsPerRecipe,
    cookingSteps = cookingSteps,
    difficultyLevel = difficultyLevel,
    preparationTime = preparationTime,
    pictureUrl = pictureUrl,
    picture = picture,
    iconName = iconName,
    isModifiedByPlanner = isModifiedByPlanner,
    recipeTags = recipeTags,
    foods = foods,
    defaultServings = defaultServings,
    author = author,
    isGeneratedByAI = isGeneratedByAI,
    nutritionTableType = nutritionTableType,
    subcollection = subcollection,
    brand = brand,
    nutrients = nutrients,
    selectedBoiledSizeInGrams = selectedBoiledSizeInGrams,
), Parcelable {

    // Returns the serving size to report as modified. If the starting size differs from the
    // current selection, it returns the selection; otherwise it returns the parsed starting size.
    // For example, original "2" with selection 3.0 gives 3.0, and original "2" with selection 2.0
    // gives 2.0. Each branch returns a non-null value.
    fun getModifiedServingSize():Double? {
        if (this.originalServingSize.isEmpty()) {
            return -1.0
        } else if (this.originalServingSize.isNotEmpty() && this.originalServingSize.toDouble() != selectedNumberOfServing) {
            return selectedNumberOfServing
        } else {
            return this.originalServingSize.toDouble()
        }
    }

    // Returns nameWithoutNumberToTallariaCollection when a starting unit exists and differs from
    // it. Otherwise it returns the starting unit, which may be empty.
    fun getModifiedServingUnit():String {
        if (this.originalServingUnit.isNotEmpty() && this.originalServingUnit != nameWithoutNumberToTallariaCollection) {
            return nameWithoutNumberToTallariaCollection
        } else {
            return originalServingUnit
        }
    }

    // Rebuilds the object from the stream written by writeToParcel, passing arguments by position
    // in that same order. Values read with !! must have been written non-null, or the read throws.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readSerializable() as NutritionLabel,
        ArrayList<Serving>().apply {
            // Each list is preceded by its element count, and that count drives how many
            // Serializable reads follow.
            val size = parcel.readInt()
            repeat(size) {
                add(parcel.readSerializable() as Serving)
            }
        },
        ArrayList<Serving>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(parcel.readSerializable() as Serving)
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        ArrayList<String>().apply { parcel.readStringList(this) },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.createByteArray(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readSerializable() as RecipeTags,
        ArrayList<Food>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(parcel.readSerializable() as Food)
            }
        },
        parcel.readDouble(),
        parcel.readSerializable() as AuthorMealItem,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readSerializable() as Nutrients?,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
    )

    // Any field added, removed or reordered here must be changed the same way in the Parcel
    // constructor, or later reads will decode the wrong values.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
// Escribir propiedades primitivas y de tipo String
        parcel.writeInt(uid)
        // Strings that are never null are read back with !! in the Parcel constructor.
        parcel.writeString(uniqueID)
        parcel.writeString(mealUID)
        parcel.writeString(name)
        parcel.writeSerializable(registrationDate)
        parcel.writeInt(if (isEaten) 1 else 0)
        parcel.writeInt(order)
        parcel.writeString(category)
        parcel.writeString(country)
        // firestoreId may be null; the reader uses readString() without !! for it.
        parcel.writeString(firestoreId)
        parcel.writeInt(if (isCreatedByUser) 1 else 0)
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeString(objectId)
        parcel.writeString(selectedNumberOfServingsRaw)
        parcel.writeString(servingUnit)
        parcel.writeString(totalServingName)
        parcel.writeDouble(totalServingSize)

// Escribir objetos complejos usando writeSerializable
        parcel.writeSerializable(nutritionLabel)

// Listas de objetos como Serializable
        parcel.writeInt(servingsCustom.size)
        // The count written just above lets the reader loop exactly that many times before reading
        // the next field.
        for (serving in servingsCustom) parcel.writeSerializable(serving)

        parcel.writeInt(servings.size)
        for (serving in servings) parcel.writeSerializable(serving)

// Los Strings y otros campos simples
        parcel.writeString(selectedNumberOfServingType)
        parcel.writeString(language)
        parcel.writeInt(servingsPerRecipe)

// Listas de Strings y recursos de bytes
        parcel.writeStringList(cookingSteps)
        parcel.writeInt(difficultyLevel)
        parcel.writeInt(preparationTime)
        parcel.writeString(pictureUrl)
        // A null picture is written as a null array, and createByteArray returns null for it on
        // read.
        parcel.writeByteArray(picture)  // Para manejar la imagen como ByteArray

        parcel.writeString(iconName)
        parcel.writeInt(if (isModifiedByPlanner) 1 else 0)

// Objetos complejos como Serializable
        parcel.writeSerializable(recipeTags)

// Lista de objetos Food
        parcel.writeInt(foods.size)
        for (food in foods) parcel.writeSerializable(food)

// Serializar valores adicionales
        parcel.writeDouble(defaultServings)
        parcel.writeSerializable(author) // AuthorMealItem serializado

        // Nullable numbers are written as a presence flag (1 or 0) followed by the value only when
        // present. The reader checks the flag first, so a null takes one int and a value takes
        // two.
        parcel.writeInt(likes?.let { 1 } ?: 0)
        likes?.let { parcel.writeInt(it) } // Solo escribe el valor si no es null

        parcel.writeInt(dislikes?.let { 1 } ?: 0)
        dislikes?.let { parcel.writeInt(it) }

        parcel.writeInt(allowPublic?.let { 1 } ?: 0)
        // allowPublic has three states: flag 0 means null, and flag 1 followed by 1 or 0 means
        // true or false.
        allowPublic?.let { parcel.writeInt(if (it) 1 else 0) } // Serializar bool como 1 o 0

        parcel.writeInt(if (isGeneratedByAI) 1 else 0)

        parcel.writeString(nutritionTableType)
        parcel.writeString(repetitiveRegularItemUID)
        parcel.writeString(subcollection)

        parcel.writeInt(nutritionalScore?.let { 1 } ?: 0)
        nutritionalScore?.let { parcel.writeInt(it) }

        parcel.writeString(brand)
        parcel.writeSerializable(nutrients) // Nutrients serializado

        parcel.writeInt(selectedBoiledSizeInGrams?.let { 1 } ?: 0)
        // The double follows only when the flag before it is 1, matching the readInt check in the
        // constructor.
        selectedBoiledSizeInGrams?.let { parcel.writeDouble(it) }

// Serializar campos propios de Tallaria
        parcel.writeString(tallariaUID)
        // These fields come last in both methods, after every Recipe field.
        parcel.writeString(originalInput)
        parcel.writeString(originalServingSize)
        parcel.writeString(originalServingUnit)
        parcel.writeInt(if (hasChanged) 1 else 0)
        parcel.writeInt(if (matchTypeQuantity) 1 else 0)
        parcel.writeInt(if (matchTypeServing) 1 else 0)
        parcel.writeInt(if (isFromRecipe) 1 else 0)
        parcel.writeString(matchType)
    }

    // Returns 0 because the stream holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up this CREATOR to rebuild instances, and each instance is rebuilt through the
    // Parcel constructor.
    companion object CREATOR : Parcelable.Creator<RecipeTallaria> {
        override fun createFromParcel(parcel: Parcel): RecipeTallaria {
            return RecipeTallaria(parcel)
        }

        override fun newArray(size: Int): Array<RecipeTallaria?> {
            return arrayOfNulls(size)
        }
    }

    // Builds a map describing the argument's changes, stamped with the current time. When
    // isDeleted is true, only the identity fields are included.
    fun fetchHashMapToSaveInTallariaModifiedCollection(recipeTallaria: RecipeTallaria, userID: String, isDeleted: Boolean):MutableMap<String,Serializable> {

        // Every value must be Serializable; String, Date and Double all are.
        val hashMap: MutableMap<String,Serializable> = mutableMapOf(
            "userID" to userID,
            "tallariaID" to recipeTallaria.tallariaUID,
            "date" to Date(),
            "originalInput" to originalInput,
            "originalName" to recipeTallaria.name,
        )

        if (isDeleted == false) {
            // For example, original "2" with a modified size of 1.5 adds "2" and 1.5. If the two
            // values are equal, no size keys are added.
            if(recipeTallaria.getModifiedServingSize() != null && recipeTallaria.originalServingSize.toDouble() != recipeTallaria.getModifiedServingSize()!!) {
                hashMap["originalServingSize"] = recipeTallaria.originalServingSize
                hashMap["modifiedServingSize"] = recipeTallaria.getModifiedServingSize()!!
            }

            // For example, "g" changed to "cup" adds both units. An empty starting unit comes back
            // unchanged from getModifiedServingUnit, so no unit keys are added.
            if(recipeTallaria.getModifiedServingUnit() != null && recipeTallaria.originalServingUnit != recipeTallaria.getModifiedServingUnit() ) {
                hashMap["originalServingUnit"] = recipeTallaria.originalServingUnit
                hashMap["modifiedServingUnit"] = recipeTallaria.getModifiedServingUnit()!!
            }
        }

        return hashMap
    }

    // Returns an empty list when the recipe has no servings. Otherwise it returns one whole
    // portion, three fractions of it, and three gram and ounce entries, with the current selection
    // marked.
    fun servingsCalculatedForTallaria(language: String):MutableList<Serving> {

        val customServingsCalculated = mutableListOf<Serving>()
        // The base noun is derived from the first serving's name, so the list must be non-empty
        // first.
        if (servings.isNotEmpty()) {

            // Nombre base de la porción, tomado del primer serving
            var sNoun = m_2.g1(m_2.M0(servings.first().name)).toString()

            // If no noun could be derived, "serving" is used for "EN", and "porción" for "ES" and
            // every other language.
            when (language) {
                "ES" -> if (sNoun.isEmpty()) sNoun = "porción"
                "EN"  -> if (sNoun.isEmpty()) sNoun = "serving"
                else                     -> if (sNoun.isEmpty()) sNoun = "porción"
            }

            // Dividing servingsPerRecipe by itself always gives 1, so both branches add a "1
            // <noun>" entry sized totalSizeForOneServingPerRecipeCooked. For example, 4/4 is "1".
            if (servingsPerRecipe > 1) {
                customServingsCalculated.add(
                    Serving(
                    "${servingsPerRecipe / servingsPerRecipe} $sNoun",totalSizeForOneServingPerRecipeCooked))
            } else {
                customServingsCalculated.add(Serving("1 $sNoun",totalSizeForOneServingPerRecipeCooked))

            }

            // The reference is the whole-portion entry just added, so the fractions are derived
            // from it.
            var servingReference =  customServingsCalculated.last()

            // For a whole portion of 300, the fractions are 150, 100 and 75.
            customServingsCalculated.add(Serving("1/2 $sNoun",servingReference.size / 2))
            customServingsCalculated.add(Serving("1/3 $sNoun",servingReference.size / 3))
            customServingsCalculated.add(Serving("1/4 $sNoun",servingReference.size / 4))

            // Splitting on "/" and trimming leaves "oz", which is passed as the third Serving
            // argument.
            val measurement = ("oz / lb / fl oz".split("/").first()).trim().toString()
            customServingsCalculated.add(Serving("100 g",100.0))
            customServingsCalculated.add(Serving("g",1.0))
            customServingsCalculated.add(Serving("oz",1.0,"$measurement"))

            // Selection is marked only when custom servings exist.
            if (servingsCustom.isNotEmpty()) {

                //Para marcar el seleccionado en los serving por defecto.
                for (index in customServingsCalculated) {
                    // With no selected name, the target is "<servingsPerRecipe> <noun>". For
                    // example, with a value of 4 the target is "4 porción", which no preset label
                    // matches; with a value of 1, the target "1 porción" matches the whole
                    // portion.
                    val nameValidated = if (selectedServing.name.isEmpty()) "$servingsPerRecipe $sNoun" else selectedServing.name
                    if (index.name == nameValidated) {
                        index.isSelected = true
                    }
                }
                //Para marcar el seleccionado en los serving por defecto.
                val isServingSelected = customServingsCalculated.any { it.isSelected }
                // Falls back to an exact size match, which can mark more than one entry. For
                // example, a size of 1.0 marks both "g" and "oz".
                if(isServingSelected == false) {
                    customServingsCalculated.forEach { serving ->
                        if(serving.size == selectedServing.size) {
                            serving.isSelected = true
                        }
                    }
                }
            }
        }

        // Entries are added in a fixed order: whole portion, 1/2, 1/3, 1/4, "100 g", "g", "oz".
        return customServingsCalculated
    }
}
