package usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.createFood.dataclass.CreateFoodNutritionalLabelData
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.createFood.dataclass.CreateFoodPackageData
import app.sync3.AnalyticsLogger
import app.sync3.MealRepository
import app.failures.failureResponse as errorResponse
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notifications4.deepCopySerializable

class CreateFoodUseCase @Inject constructor(
    private val repository: MealRepository,
    analyticsLogger: AnalyticsLogger,
    secondAnalyticsLogger: AnalyticsLogger
) {

    /**
     * The meal repository's local side (its app preferences), as the plan list's search row reads
     * it through the database view model (PlanAdapter: dataSource.preferences, the barcode flag).
     */
    val dataSource: MealRepository.LocalSource get() = repository.localDataSource

    suspend fun createFood(
        food: Food,
        quantity: Double,
        verified: Boolean?,
        nutritionalLabel: CreateFoodNutritionalLabelData?,
        packageData: CreateFoodPackageData?,
        note: String?
    ): Response<Food> {
        return try {
            // The deep copy is what goes to repository.createFood, while the background save below
            // receives the caller's original food, so changes createFood makes to its argument
            // never reach saveFood.
            val foodCopy = food.deepCopySerializable()

            var isCreatedFood = repository.createFood(foodCopy, nutritionalLabel, packageData)

            when (isCreatedFood) {
                is Response.Success -> {

                    val creadtedFood = isCreatedFood.data

                    // Saving runs in the background; the created food is returned right away
                    CoroutineScope(Dispatchers.IO).launch {
                        val urlImageLabel = nutritionalLabel?.urlLabel
                        val urlImagePackage = packageData?.urlPackage

                        val saveWasSuccess = repository.saveFood(
                            food,
                            quantity,
                            verified,
                            urlImageLabel,
                            urlImagePackage,
                            note
                        )

                        // A failed save is only printed; nothing retries or reports it to the
                        // caller.
                        if (saveWasSuccess is Response.Error) {
                            val failure = saveWasSuccess.failure
                            println(failure)
                        }
                    }
                    Response.Success(creadtedFood)
                }

                is Response.Error -> {
                    val failure = isCreatedFood.failure
                    Response.Error(failure)
                }
            }
        } catch (e: Exception) {
            // Any exception thrown before the launch, including from the deep copy, becomes an
            // error response instead of propagating.
            errorResponse(e, e)
        }
    }

    /**
     * Guess: every food the user created and sent in (the uploaded products,
     * [MealRepository.fetchUploadedProducts]), as fetchListIntoFlow and liveDataList read the whole
     * list; empty when the fetch fails.
     */
    suspend fun getAll(): List<Any> =
        when (val response = repository.fetchUploadedProducts()) {
            is Response.Success -> (response.data as? List<*>)?.filterNotNull() ?: emptyList()
            is Response.Error -> emptyList()
        }

    /** The meal repository's local side ([MealRepository.localDataSource]), as the database tab reads its preferences. */
    val localDataSource: MealRepository.LocalSource get() = repository.localDataSource
}
