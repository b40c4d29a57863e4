/*
 * Holds one recipe's yes/no tags as a plan-tab item, built either by Gson from snake_case JSON
 * keys or from a map keyed by the camelCase property names, and converted into a RecipeTagsModel.
 * Both entry points produce the same immutable data class, and toRecipeTagsModel then copies its
 * flags, by position, into the model. No state is shared, and the only required order is to build
 * an instance before converting it.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import app.util2.Helpers.getBoolean
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeTagsModel
import java.io.Serializable
import java.util.HashMap

@Keep
data class RecipeTagsPlanItem(
    @SerializedName("tag_desayuno") val tagDesayuno: Boolean,
    @SerializedName("tag_almuerzo") val tagAlmuerzo: Boolean,
    @SerializedName("tag_cena") val tagCena: Boolean,
    @SerializedName("tag_media_manana") val tagMediaManana: Boolean,
    @SerializedName("tag_media_tarde") val tagMediaTarde: Boolean,
    @SerializedName("tag_pre_entreno") val tagPreEntreno: Boolean,
    @SerializedName("tag_post_entreno") val tagPostEntreno: Boolean,
    @SerializedName("tag_sandwich") val tagSandwich: Boolean,
    @SerializedName("tag_tortilla") val tagTortilla: Boolean,
    @SerializedName("tag_batidos") val tagBatidos: Boolean,
    @SerializedName("tag_postre") val tagPostre: Boolean,
    @SerializedName("tag_ensalada") val tagEnsalada: Boolean,
    @SerializedName("tag_acompanamiento") val tagAcompanamiento: Boolean,
    @SerializedName("tag_salad_dressing_tag") val tagSaladDressingTag: Boolean,
    @SerializedName("tag_salsas_aderezos") val tagSalsasAderezos: Boolean,
    @SerializedName("tag_sopas_cremas") val tagSopasCremas: Boolean,
    @SerializedName("tag_vegano") val tagVegano: Boolean,
    @SerializedName("tag_vegetariano") val tagVegetariano: Boolean,
    @SerializedName("tag_gluten_free") val tagGlutenFree: Boolean,
    @SerializedName("tag_libre_lactosa") val tagLibreLactosa: Boolean,
    @SerializedName("tag_sea_food_free") val tagSeaFoodFree: Boolean,
    @SerializedName("tag_sweet") val tagSweet: Boolean,
    @SerializedName("tag_salty") val tagSalty: Boolean,
    @SerializedName("tag_spicy") val tagSpicy: Boolean,
    @SerializedName("tag_stove") val tagStove: Boolean,
    @SerializedName("tag_micro_wave") val tagMicroWave: Boolean,
    @SerializedName("tag_oven") val tagOven: Boolean,
    @SerializedName("tag_air_fryer") val tagAirFryer: Boolean,
    @SerializedName("tag_no_cooking") val tagNoCooking: Boolean,
    @SerializedName("tag_15_min") val tag15Min: Boolean,
    @SerializedName("tag_alto_fibra") val tagAltoFibra: Boolean,
    @SerializedName("tag_alto_proteina") val tagAltoProteina: Boolean,
    @SerializedName("tag_bajo_azucar") val tagBajoAzucar: Boolean,
    @SerializedName("tag_bajo_calorias") val tagBajoCalorias: Boolean,
    @SerializedName("tag_bajo_grasas") val tagBajoGrasas: Boolean,
    @SerializedName("tag_bajo_sodio") val tagBajoSodio: Boolean,
    @SerializedName("tag_facil_preparacion") val tagFacilPreparacion: Boolean,
    @SerializedName("tag_keto") val tagKeto: Boolean,
    @SerializedName("tag_bajo_carbohidratos") val tagBajoCarbohidratos: Boolean
): Serializable{
    // Every argument is a Boolean, so the compiler cannot catch a shifted or swapped position; any
    // change to RecipeTagsModel's parameter order must be mirrored here by hand. Nine slots always
    // receive false, whatever this item holds. tagEnsalada, tagBatidos, tagSalsasAderezos and
    // tagSopasCremas each fill two slots. One slot receives tagEnsalada && tagAcompanamiento, so
    // ensalada true with acompanamiento false gives false there, and it is true only when both are
    // true.
    fun toRecipeTagsModel(): RecipeTagsModel {
        // Arguments are passed positionally in the model's constructor order
        return RecipeTagsModel(
            tagBajoCalorias,
            tagAltoProteina,
            false,
            tagKeto,
            tagBajoGrasas,
            tagBajoSodio,
            tagBajoAzucar,
            tagAltoFibra,
            tagVegano,
            tagVegetariano,
            tagDesayuno,
            tagAlmuerzo,
            tagCena,
            tagMediaTarde,
            tagMediaManana,
            tagPreEntreno,
            tagPostEntreno,
            tagGlutenFree,
            tagSweet,
            tagSalty,
            tagPostre,
            tagLibreLactosa,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            tagFacilPreparacion,
            tagSopasCremas,
            tag15Min,
            tagEnsalada,
            tagBatidos,
            tagSalsasAderezos,
            tagSpicy,
            false,
            tagAcompanamiento,
            tagEnsalada && tagAcompanamiento,
            tagOven,
            tagSaladDressingTag,
            tagBatidos,
            tagSandwich,
            tagSalsasAderezos,
            tagTortilla,
            tagSopasCremas,
            tagSeaFoodFree,
            tagMicroWave,
            tagNoCooking,
            tagStove,
            tagAirFryer
        )
    }
    // The companion gives callers a way to build an item from a loose map without already having
    // an instance.
    companion object{
        /**
         * Each flag is read through Helpers.getBoolean, keyed by the camelCase property name
         * rather than the snake_case JSON name. A map keyed by Gson's JSON names therefore would
         * not match these lookups. How a missing or non-boolean entry resolves is left to
         * getBoolean.
         */
        fun fetchRecipeTagsPlanItemHashMap(hashMap: HashMap<String, Any?>): RecipeTagsPlanItem {
            // Named arguments make the order of these lines independent of the constructor's
            // order, unlike in toRecipeTagsModel. No parameter has a default, so a newly added
            // property needs a matching line here or this call will not compile.
            return RecipeTagsPlanItem(
                tagDesayuno = getBoolean(hashMap, "tagDesayuno"),
                tagAlmuerzo = getBoolean(hashMap, "tagAlmuerzo"),
                tagCena = getBoolean(hashMap, "tagCena"),
                tagMediaManana = getBoolean(hashMap, "tagMediaManana"),
                tagMediaTarde = getBoolean(hashMap, "tagMediaTarde"),
                tagPreEntreno = getBoolean(hashMap, "tagPreEntreno"),
                tagPostEntreno = getBoolean(hashMap, "tagPostEntreno"),
                tagSandwich = getBoolean(hashMap, "tagSandwich"),
                tagTortilla = getBoolean(hashMap, "tagTortilla"),
                tagBatidos = getBoolean(hashMap, "tagBatidos"),
                tagPostre = getBoolean(hashMap, "tagPostre"),
                tagEnsalada = getBoolean(hashMap, "tagEnsalada"),
                tagAcompanamiento = getBoolean(hashMap, "tagAcompanamiento"),
                tagSaladDressingTag = getBoolean(hashMap, "tagSaladDressingTag"),
                tagSalsasAderezos = getBoolean(hashMap, "tagSalsasAderezos"),
                tagSopasCremas = getBoolean(hashMap, "tagSopasCremas"),
                tagVegano = getBoolean(hashMap, "tagVegano"),
                tagVegetariano = getBoolean(hashMap, "tagVegetariano"),
                tagGlutenFree = getBoolean(hashMap, "tagGlutenFree"),
                tagLibreLactosa = getBoolean(hashMap, "tagLibreLactosa"),
                tagSeaFoodFree = getBoolean(hashMap, "tagSeaFoodFree"),
                tagSweet = getBoolean(hashMap, "tagSweet"),
                tagSalty = getBoolean(hashMap, "tagSalty"),
                tagSpicy = getBoolean(hashMap, "tagSpicy"),
                tagStove = getBoolean(hashMap, "tagStove"),
                tagMicroWave = getBoolean(hashMap, "tagMicroWave"),
                tagOven = getBoolean(hashMap, "tagOven"),
                tagAirFryer = getBoolean(hashMap, "tagAirFryer"),
                tagNoCooking = getBoolean(hashMap, "tagNoCooking"),
                tag15Min = getBoolean(hashMap, "tag15Min"),
                tagAltoFibra = getBoolean(hashMap, "tagAltoFibra"),
                tagAltoProteina = getBoolean(hashMap, "tagAltoProteina"),
                tagBajoAzucar = getBoolean(hashMap, "tagBajoAzucar"),
                tagBajoCalorias = getBoolean(hashMap, "tagBajoCalorias"),
                tagBajoGrasas = getBoolean(hashMap, "tagBajoGrasas"),
                tagBajoSodio = getBoolean(hashMap, "tagBajoSodio"),
                tagFacilPreparacion = getBoolean(hashMap, "tagFacilPreparacion"),
                tagKeto = getBoolean(hashMap, "tagKeto"),
                tagBajoCarbohidratos = getBoolean(hashMap, "tagBajoCarbohidratos")
            )
        }


    }
}
