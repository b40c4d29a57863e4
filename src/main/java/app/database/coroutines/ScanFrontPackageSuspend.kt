package app.database.coroutines

import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.ScanFoodFrontPackageWithImage

/**
 * A failed scan posts null with the flag true, so observers can tell that the scan ended without
 * any data.
 */
internal suspend fun DatabaseViewModel.scanFrontPackageImage(imageUri: Uri) {
    val response = scanFrontPackageUseCase.scanFrontPackage(imageUri)
    val food = when(response){
        is Response.Success<ScanFoodFrontPackageWithImage>->{
            response.data
        }
        is Response.Error ->{
            null
        }
    }
    println("scan food package")
    frontPackageResult.postValue(Pair(true, food))

}
