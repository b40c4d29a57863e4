/*
 * Saves a weight in stages through the repository: a local save, a refresh, an image upload, a
 * remote update of the image list, a second local save and a final refresh. The weight returned by
 * the first refresh is the one changed and passed on. Any thrown exception ends the sequence and
 * comes back as Response.Error.
 */
package app.dailyrecord.validation

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight

class WeightSaveUseCase(
    private val repository: UserRepository2
) {


    suspend fun saveWeight(weight: Weight): Response<Weight> {
        return try {
            var saveResponse=repository.saveWeightLocally(weight)
            when(saveResponse){
                is Response.Error -> saveResponse.failure
                is Response.Success<*> -> {}
            }
            // A failed refresh or upload throws Failure.InconsistentData, which the catch below
            // turns into Response.Error.
            when (val refreshResponse = repository.refreshWeight(weight)) {
                is Response.Success -> {
                    val updatedWeight = refreshResponse.data
                    when (val imageresponse = repository.uploadWeightImage(updatedWeight)) {
                        is Response.Success -> {
                            val imageUrl = imageresponse.data
                            // The uploaded URL overwrites the first images entry, and the whole
                            // list is then sent as the "images" update.
                            updatedWeight.images[0] = imageUrl
                            val updates = hashMapOf<String, Any>(
                                "images" to updatedWeight.images
                            )
                            when(val updateResponse=repository.updateWeightImages(updates, updatedWeight)){
                                is Response.Error -> updateResponse.failure
                                is Response.Success<*> -> {}
                            }
                            // Saving again keeps the local copy in step with the new image URL
                            // before the final refresh.
                            saveResponse=repository.saveWeightLocally(updatedWeight) 
                            when(saveResponse){
                                is Response.Error -> saveResponse.failure
                                is Response.Success<*> -> {}
                            }
                            when(val finalResponse=repository.refreshWeight(updatedWeight)){
                                is Response.Error -> throw Failure.InconsistentData()
                                is Response.Success -> Response.Success(finalResponse.data)
                            }
                        }
                        is Response.Error -> throw Failure.InconsistentData()
                    }
                }
                is Response.Error -> throw Failure.InconsistentData()

            }
        } catch (e: Exception) {
            // Exceptions are printed and reported to Crashlytics, then returned instead of
            // rethrown.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }


}
