/*
 * Looks the query up for a keyword match and emits the result once into a LiveData builder scope
 * as a Response. For "EN" the exercise lookup runs before findSpanishFoodKeyword. For "ES" it runs
 * before findEnglishFoodKeyword.
 */
package app.exercise.search

import android.util.Log
import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class ValidateExerciseFlowLambda(
    private val viewModel: HealthConnectViewModel,
    private val query: String,
    private val language: String,
) {
    suspend operator fun invoke(scope: LiveDataScope<Response<Pair<String, Boolean>>>) {
        scope.emit(findKeyword())
    }

    /**
     * The first pair whose second value is true is returned at once. For example, an "EN" query
     * matched by the exercise lookup never reaches the food lookup.
     */
    private fun findKeyword(): Response<Pair<String, Boolean>> {
        return try {
            when (language) {
                "EN" -> {
                    val englishExercise = viewModel.dumbActivityValidator.findRemoteExerciseKeyword(query)
                    if (englishExercise.second) {
                        return Response.Success(englishExercise)
                    }
                    val englishFood = viewModel.dumbActivityValidator.findSpanishFoodKeyword(query)
                    if (englishFood.second) {
                        return Response.Success(englishFood)
                    }
                }

                "ES" -> {
                    val spanishExercise = viewModel.dumbActivityValidator.findRemoteExerciseKeyword(query)
                    if (spanishExercise.second) {
                        return Response.Success(spanishExercise)
                    }
                    val spanishFood = viewModel.dumbActivityValidator.findEnglishFoodKeyword(query)
                    if (spanishFood.second) {
                        return Response.Success(spanishFood)
                    }
                }
            }
            // Reached for any other language code, or when no lookup matched.
            Response.Success(Pair("", false))
        } catch (e: Exception) {
            // Any exception is logged and returned as Response.Error, so the scope still receives
            // exactly one emission.
            Log.e("ValidateDumbActivityUseCase", "fail", e)
            Response.Error(e)
        }
    }

}
