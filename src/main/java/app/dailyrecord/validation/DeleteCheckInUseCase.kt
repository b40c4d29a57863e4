/*
 * Deletes the parts of a check-in: first the body measure through the ZalreTec loader, then the
 * weight through DeleteWeightUseCase, and gathers what each returns into one result. An Error from
 * either step is rethrown, so both end in the same catch, which logs it and returns
 * Response.Error.
 */
package app.dailyrecord.validation

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import usecases.DeleteWeightUseCase

class DeleteCheckInUseCase(
    private val weightUseCase: DeleteWeightUseCase,
    private val zalreTecUseCase: ZalreTecLoader
) {
    /**
     * If both parts are null, it returns Success with two empty lists; if the measure step
     * succeeds but the weight step fails, the measure call has already run and only the Error is
     * returned.
     */
    suspend operator fun invoke(data: CheckInData): Response<Pair<ArrayList<Weight>, ArrayList<MeasureValue>>> {
        return try {
            val measureValues = arrayListOf<MeasureValue>()
            val weights = arrayListOf<Weight>()

            // When both are present the body measure is processed before the weight.
            data.zalreTecData?.let { measure ->
                when (val result = zalreTecUseCase(measure)) {
                    is Response.Success -> measureValues.addAll(result.data)
                    is Response.Error -> throw result.failure
                }
            }

            data.weightData?.let { weight ->
                when (val result = weightUseCase(weight)) {
                    is Response.Success -> weights.addAll(result.data)
                    is Response.Error -> throw result.failure
                }
            }



            Response.Success(Pair(weights, measureValues))

        } catch (e: Exception) {
            Log.e("DeleteCheckInUseCase", "fail",e)
            Response.Error(e)

        }
        catch (failure: Failure){
            Log.e("DeleteCheckInUseCase", "fail",failure)
            Response.Error(failure)

        }

    }
}
