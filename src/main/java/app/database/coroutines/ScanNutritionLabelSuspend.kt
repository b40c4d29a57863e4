package app.database.coroutines

import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ScanFoodNutritionLabelWithImage

/**
 * Any error result becomes a null food, yet the flag in the pair is always true, so observers
 * learn the scan finished even when it failed.
 */
internal suspend fun DatabaseViewModel.scanNutritionLabelImage(
    imageUri: Uri,
    typeZonkeyNL: String
) {
    val response = scanNutritionLabelUseCase.scanNutritionLabel(imageUri, typeZonkeyNL)
    val food = when(response){
        is Response.Success<ScanFoodNutritionLabelWithImage>->{
            response.data
        }
        is Response.Error ->{
            null
        }
    }
    println("scan food nutritional label")
    nutritionLabelResult.postValue(Pair(true, food))

}
