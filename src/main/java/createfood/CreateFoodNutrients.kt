/*
 * Holds the value and unit of each nutrient a user enters when creating a food, as 32 read-only
 * NutrientField properties. An edit never changes an instance in place: withProperty picks the
 * property named by a reflected reference and routes it through copy, which builds a new instance
 * with that one field swapped and every other field reused. The has*Set checks report whether any
 * vitamin, any mineral or any nutrient at all has a non-empty value, and hasAnyValueSet delegates
 * to the other two. Equality, hashing and the string form cover all 32 fields, so two instances
 * match only when every field does.
 */
package createfood

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientUnit
import kotlin.reflect.KProperty1
import mathutil.StringUtils

/**
 * A plain class rather than a data class, so equals, hashCode, toString and copy are written out
 * by hand below. A new nutrient has to be added to the constructor, copy, withProperty, equals,
 * hashCode, toString and the matching has*Set check, or it is ignored by edits and comparisons.
 * The defaults set each nutrient's starting unit: KCAL for energy, MG or MCG for cholesterol,
 * sodium or salt, vitamins and minerals, and NutrientField's own default for the other
 * macronutrients.
 */
class CreateFoodNutrients(
    val calOrKj: NutrientField = NutrientField(unit = NutrientUnit.KCAL),
    val protein: NutrientField = NutrientField(),
    val carbs: NutrientField = NutrientField(),
    val fat: NutrientField = NutrientField(),
    val satFat: NutrientField = NutrientField(),
    val transFat: NutrientField = NutrientField(),

    val cholesterol: NutrientField = NutrientField(unit = NutrientUnit.MG),
    val fiber: NutrientField = NutrientField(),
    val sugars: NutrientField = NutrientField(),
    val addedSugars: NutrientField = NutrientField(),
    val sodOrSal: NutrientField = NutrientField(unit = NutrientUnit.MG),

    val vitaminA: NutrientField = NutrientField(unit = NutrientUnit.MCG),
    val vitaminC: NutrientField = NutrientField(unit = NutrientUnit.MG),
    val vitaminD: NutrientField = NutrientField(unit = NutrientUnit.MCG),
    val vitaminE: NutrientField = NutrientField(unit = NutrientUnit.MG),
    val vitaminK: NutrientField = NutrientField(unit = NutrientUnit.MCG),
    val vitaminB1: NutrientField = NutrientField(unit = NutrientUnit.MG),
    val vitaminB2: NutrientField = NutrientField(unit = NutrientUnit.MG),
    val vitaminB3: NutrientField = NutrientField(unit = NutrientUnit.MG),
    val vitaminB5: NutrientField = NutrientField(unit = NutrientUnit.MG),
    val vitaminB6: NutrientField = NutrientField(unit = NutrientUnit.MG),
    val vitaminB12: NutrientField = NutrientField(unit = NutrientUnit.MCG),
    val folate: NutrientField = NutrientField(unit = NutrientUnit.MCG),

    val calcium: NutrientField = NutrientField(unit = NutrientUnit.MG),
    val iron: NutrientField = NutrientField(unit = NutrientUnit.MG),
    val magnesium: NutrientField = NutrientField(unit = NutrientUnit.MG),
    val phosphorus: NutrientField = NutrientField(unit = NutrientUnit.MG),
    val potassium: NutrientField = NutrientField(unit = NutrientUnit.MG),
    val zinc: NutrientField = NutrientField(unit = NutrientUnit.MG),
    val selenium: NutrientField = NutrientField(unit = NutrientUnit.MCG),
    val copper: NutrientField = NutrientField(unit = NutrientUnit.MCG),
    val manganese: NutrientField = NutrientField(unit = NutrientUnit.MG)
) {
    // The same fields under the names of the nutrition-label scan's cloud model, which the scan
    // result's upload reads.
    val energyKcal: NutrientField get() = calOrKj
    // Each alias is a getter, not a stored field, so it returns the current backing property.
    // Aliases are not constructor parameters, so copy, equals and withProperty don't see them, and
    // passing CreateFoodNutrients::totalFat to withProperty falls through to its else branch.
    val totalFat: NutrientField get() = fat
    val carbohydratesTotal: NutrientField get() = carbs
    val dietaryFibre: NutrientField get() = fiber
    val sugarsTotal: NutrientField get() = sugars
    val sugarsAdded: NutrientField get() = addedSugars
    val totalSaturatedFat: NutrientField get() = satFat
    // The name ends in Mg, but the getter returns sodOrSal whatever its unit; isSodOrSalInMg tells
    // whether that unit is MG.
    val sodOrSalMg: NutrientField get() = sodOrSal
    val niacinB3: NutrientField get() = vitaminB3
    val pantothenicAcidB5: NutrientField get() = vitaminB5
    val folicAcidB9: NutrientField get() = folate

    // True as soon as one of the nine mineral fields has a value that StringUtils.isEmpty does not
    // count as empty; the || chain stops at the first such field, so later fields are not read.
    val hasMineralsSet: Boolean
        get() {
            return !StringUtils.isEmpty(calcium.value) ||
                    !StringUtils.isEmpty(iron.value) ||
                    !StringUtils.isEmpty(magnesium.value) ||
                    !StringUtils.isEmpty(phosphorus.value) ||
                    !StringUtils.isEmpty(potassium.value) ||
                    !StringUtils.isEmpty(zinc.value) ||
                    !StringUtils.isEmpty(selenium.value) ||
                    !StringUtils.isEmpty(copper.value) ||
                    !StringUtils.isEmpty(manganese.value)
        }

    // Checks the eleven energy and macronutrient fields first and falls back to hasVitaminsSet and
    // hasMineralsSet only when none of them is set, so a food with only iron filled in still
    // counts as having a value.
    val hasAnyValueSet: Boolean
        get() {
            return !StringUtils.isEmpty(calOrKj.value) ||
                    !StringUtils.isEmpty(fat.value) ||
                    !StringUtils.isEmpty(satFat.value) ||
                    !StringUtils.isEmpty(transFat.value) ||
                    !StringUtils.isEmpty(cholesterol.value) ||
                    !StringUtils.isEmpty(carbs.value) ||
                    !StringUtils.isEmpty(fiber.value) ||
                    !StringUtils.isEmpty(sugars.value) ||
                    !StringUtils.isEmpty(addedSugars.value) ||
                    !StringUtils.isEmpty(protein.value) ||
                    !StringUtils.isEmpty(sodOrSal.value) ||
                    hasVitaminsSet ||
                    hasMineralsSet
        }

    // Covers all twelve vitamin fields, folate included; vitaminB3 and vitaminB5 are the same
    // objects that niacinB3 and pantothenicAcidB5 return.
    val hasVitaminsSet: Boolean
        get() {
            return !StringUtils.isEmpty(vitaminA.value) ||
                    !StringUtils.isEmpty(vitaminC.value) ||
                    !StringUtils.isEmpty(vitaminD.value) ||
                    !StringUtils.isEmpty(vitaminE.value) ||
                    !StringUtils.isEmpty(vitaminK.value) ||
                    !StringUtils.isEmpty(vitaminB1.value) ||
                    !StringUtils.isEmpty(vitaminB2.value) ||
                    !StringUtils.isEmpty(vitaminB3.value) ||
                    !StringUtils.isEmpty(vitaminB5.value) ||
                    !StringUtils.isEmpty(vitaminB6.value) ||
                    !StringUtils.isEmpty(vitaminB12.value) ||
                    !StringUtils.isEmpty(folate.value)
        }

    // Looks only at the unit of calOrKj: a freshly built instance gives true through its KCAL
    // default, and any other unit set through copy or withProperty gives false.
    val isKcalUnit: Boolean
        get() {
            return calOrKj.unit == NutrientUnit.KCAL
        }

    // Compares field by field using NutrientField equality for each of the 32 properties and
    // returns false at the first mismatch; the alias getters are not compared separately because
    // they read the same fields.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateFoodNutrients) return false
        if (calOrKj != other.calOrKj) return false
        if (protein != other.protein) return false
        if (carbs != other.carbs) return false
        if (fat != other.fat) return false
        if (satFat != other.satFat) return false
        if (transFat != other.transFat) return false
        if (cholesterol != other.cholesterol) return false
        if (fiber != other.fiber) return false
        if (sugars != other.sugars) return false
        if (addedSugars != other.addedSugars) return false
        if (sodOrSal != other.sodOrSal) return false
        if (vitaminA != other.vitaminA) return false
        if (vitaminC != other.vitaminC) return false
        if (vitaminD != other.vitaminD) return false
        if (vitaminE != other.vitaminE) return false
        if (vitaminK != other.vitaminK) return false
        if (vitaminB1 != other.vitaminB1) return false
        if (vitaminB2 != other.vitaminB2) return false
        if (vitaminB3 != other.vitaminB3) return false
        if (vitaminB5 != other.vitaminB5) return false
        if (vitaminB6 != other.vitaminB6) return false
        if (vitaminB12 != other.vitaminB12) return false
        if (folate != other.folate) return false
        if (calcium != other.calcium) return false
        if (iron != other.iron) return false
        if (magnesium != other.magnesium) return false
        if (phosphorus != other.phosphorus) return false
        if (potassium != other.potassium) return false
        if (zinc != other.zinc) return false
        if (selenium != other.selenium) return false
        if (copper != other.copper) return false
        if (manganese != other.manganese) return false
        return true
    }

    // Like isKcalUnit, reads only the unit of sodOrSal; its MG default makes it true until a field
    // with another unit replaces it.
    val isSodOrSalInMg: Boolean
        get() {
            return sodOrSal.unit == NutrientUnit.MG
        }

    // Maps a reflected property reference to the matching copy argument, so a caller can keep the
    // reference of the field being edited, such as CreateFoodNutrients::iron, and get back a new
    // instance with only iron replaced. The parameter type is KProperty1<*, *>, so a reference
    // from another class compiles but matches no branch.
    fun withProperty(
        property: KProperty1<*, *>,
        value: NutrientField,
    ): CreateFoodNutrients {
        // References are compared with ==, so only the 32 constructor properties match. Any other
        // reference, the alias getters included, reaches else and gets back this same instance
        // rather than a copy.
        return when {
            property == CreateFoodNutrients::calOrKj -> copy(calOrKj = value)
            property == CreateFoodNutrients::fat -> copy(fat = value)
            property == CreateFoodNutrients::satFat -> copy(satFat = value)
            property == CreateFoodNutrients::transFat -> copy(transFat = value)
            property == CreateFoodNutrients::cholesterol -> copy(cholesterol = value)
            property == CreateFoodNutrients::carbs -> copy(carbs = value)
            property == CreateFoodNutrients::fiber -> copy(fiber = value)
            property == CreateFoodNutrients::sugars -> copy(sugars = value)
            property == CreateFoodNutrients::addedSugars -> copy(addedSugars = value)
            property == CreateFoodNutrients::protein -> copy(protein = value)
            property == CreateFoodNutrients::sodOrSal -> copy(sodOrSal = value)
            property == CreateFoodNutrients::vitaminA -> copy(vitaminA = value)
            property == CreateFoodNutrients::vitaminC -> copy(vitaminC = value)
            property == CreateFoodNutrients::vitaminD -> copy(vitaminD = value)
            property == CreateFoodNutrients::vitaminE -> copy(vitaminE = value)
            property == CreateFoodNutrients::vitaminK -> copy(vitaminK = value)
            property == CreateFoodNutrients::vitaminB1 -> copy(vitaminB1 = value)
            property == CreateFoodNutrients::vitaminB2 -> copy(vitaminB2 = value)
            property == CreateFoodNutrients::vitaminB3 -> copy(vitaminB3 = value)
            property == CreateFoodNutrients::vitaminB5 -> copy(vitaminB5 = value)
            property == CreateFoodNutrients::vitaminB6 -> copy(vitaminB6 = value)
            property == CreateFoodNutrients::vitaminB12 -> copy(vitaminB12 = value)
            property == CreateFoodNutrients::folate -> copy(folate = value)
            property == CreateFoodNutrients::calcium -> copy(calcium = value)
            property == CreateFoodNutrients::iron -> copy(iron = value)
            property == CreateFoodNutrients::magnesium -> copy(magnesium = value)
            property == CreateFoodNutrients::phosphorus -> copy(phosphorus = value)
            property == CreateFoodNutrients::potassium -> copy(potassium = value)
            property == CreateFoodNutrients::zinc -> copy(zinc = value)
            property == CreateFoodNutrients::selenium -> copy(selenium = value)
            property == CreateFoodNutrients::copper -> copy(copper = value)
            property == CreateFoodNutrients::manganese -> copy(manganese = value)
            else -> this
        }
    }

    // Combines the field hashes in the usual 31-multiplier pattern, so field order matters: if
    // calOrKj hashes to 1 and protein to 2, result is 31 * 1 + 2 = 33 after the second step, and
    // Int overflow simply wraps. It hashes the same 32 fields that equals compares, so equal
    // instances get equal hashes.
    override fun hashCode(): Int {
        var result = calOrKj.hashCode()
        result = 31 * result + protein.hashCode()
        result = 31 * result + carbs.hashCode()
        result = 31 * result + fat.hashCode()
        result = 31 * result + satFat.hashCode()
        result = 31 * result + transFat.hashCode()
        result = 31 * result + cholesterol.hashCode()
        result = 31 * result + fiber.hashCode()
        result = 31 * result + sugars.hashCode()
        result = 31 * result + addedSugars.hashCode()
        result = 31 * result + sodOrSal.hashCode()
        result = 31 * result + vitaminA.hashCode()
        result = 31 * result + vitaminC.hashCode()
        result = 31 * result + vitaminD.hashCode()
        result = 31 * result + vitaminE.hashCode()
        result = 31 * result + vitaminK.hashCode()
        result = 31 * result + vitaminB1.hashCode()
        result = 31 * result + vitaminB2.hashCode()
        result = 31 * result + vitaminB3.hashCode()
        result = 31 * result + vitaminB5.hashCode()
        result = 31 * result + vitaminB6.hashCode()
        result = 31 * result + vitaminB12.hashCode()
        result = 31 * result + folate.hashCode()
        result = 31 * result + calcium.hashCode()
        result = 31 * result + iron.hashCode()
        result = 31 * result + magnesium.hashCode()
        result = 31 * result + phosphorus.hashCode()
        result = 31 * result + potassium.hashCode()
        result = 31 * result + zinc.hashCode()
        result = 31 * result + selenium.hashCode()
        result = 31 * result + copper.hashCode()
        result = 31 * result + manganese.hashCode()
        return result
    }

    // Names every constructor field and renders each one through NutrientField's own toString; the
    // alias getters do not appear.
    override fun toString(): String {
        return "CreateFoodNutrients(calOrKj=$calOrKj, protein=$protein, carbs=$carbs, fat=$fat, satFat=$satFat, transFat=$transFat, cholesterol=$cholesterol, fiber=$fiber, sugars=$sugars, addedSugars=$addedSugars, sodOrSal=$sodOrSal, vitaminA=$vitaminA, vitaminC=$vitaminC, vitaminD=$vitaminD, vitaminE=$vitaminE, vitaminK=$vitaminK, vitaminB1=$vitaminB1, vitaminB2=$vitaminB2, vitaminB3=$vitaminB3, vitaminB5=$vitaminB5, vitaminB6=$vitaminB6, vitaminB12=$vitaminB12, folate=$folate, calcium=$calcium, iron=$iron, magnesium=$magnesium, phosphorus=$phosphorus, potassium=$potassium, zinc=$zinc, selenium=$selenium, copper=$copper, manganese=$manganese)"
    }

    // Every parameter defaults to the current value, so copy(iron = f) builds an instance whose
    // other 31 fields are the same NutrientField references as this one.
    fun copy(
        calOrKj: NutrientField = this.calOrKj,
        protein: NutrientField = this.protein,
        carbs: NutrientField = this.carbs,
        fat: NutrientField = this.fat,
        satFat: NutrientField = this.satFat,
        transFat: NutrientField = this.transFat,
        cholesterol: NutrientField = this.cholesterol,
        fiber: NutrientField = this.fiber,
        sugars: NutrientField = this.sugars,
        addedSugars: NutrientField = this.addedSugars,
        sodOrSal: NutrientField = this.sodOrSal,
        vitaminA: NutrientField = this.vitaminA,
        vitaminC: NutrientField = this.vitaminC,
        vitaminD: NutrientField = this.vitaminD,
        vitaminE: NutrientField = this.vitaminE,
        vitaminK: NutrientField = this.vitaminK,
        vitaminB1: NutrientField = this.vitaminB1,
        vitaminB2: NutrientField = this.vitaminB2,
        vitaminB3: NutrientField = this.vitaminB3,
        vitaminB5: NutrientField = this.vitaminB5,
        vitaminB6: NutrientField = this.vitaminB6,
        vitaminB12: NutrientField = this.vitaminB12,
        folate: NutrientField = this.folate,
        calcium: NutrientField = this.calcium,
        iron: NutrientField = this.iron,
        magnesium: NutrientField = this.magnesium,
        phosphorus: NutrientField = this.phosphorus,
        potassium: NutrientField = this.potassium,
        zinc: NutrientField = this.zinc,
        selenium: NutrientField = this.selenium,
        copper: NutrientField = this.copper,
        manganese: NutrientField = this.manganese
    ): CreateFoodNutrients {
        // Passes every argument by name to the primary constructor, so the constructor's unit
        // defaults are not applied here and units already set on this instance carry over.
        return CreateFoodNutrients(
            calOrKj = calOrKj,
            protein = protein,
            carbs = carbs,
            fat = fat,
            satFat = satFat,
            transFat = transFat,
            cholesterol = cholesterol,
            fiber = fiber,
            sugars = sugars,
            addedSugars = addedSugars,
            sodOrSal = sodOrSal,
            vitaminA = vitaminA,
            vitaminC = vitaminC,
            vitaminD = vitaminD,
            vitaminE = vitaminE,
            vitaminK = vitaminK,
            vitaminB1 = vitaminB1,
            vitaminB2 = vitaminB2,
            vitaminB3 = vitaminB3,
            vitaminB5 = vitaminB5,
            vitaminB6 = vitaminB6,
            vitaminB12 = vitaminB12,
            folate = folate,
            calcium = calcium,
            iron = iron,
            magnesium = magnesium,
            phosphorus = phosphorus,
            potassium = potassium,
            zinc = zinc,
            selenium = selenium,
            copper = copper,
            manganese = manganese
        )
    }
}
