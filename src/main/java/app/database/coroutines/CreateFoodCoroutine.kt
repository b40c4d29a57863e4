/*
 * Records analytics for a food creation, asks the repository to create the food, and then updates
 * the view model with the outcome. The optional first event, "createFoodWithPhotoModified", is
 * sent only when a label or details photo is being uploaded. The second event, "createFood", is
 * always sent. Both events are logged before the repository call, so they are sent even if
 * creation then fails. On success the backend copy of the food replaces the edited one and
 * onSuccess runs last. The class wraps the function as a suspend (CoroutineScope) -> Unit so it
 * can be passed straight to a coroutine launch.
 */
package app.database.coroutines

import android.os.Bundle
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.createFood.dataclass.CreateFoodNutritionalLabelData
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.createFood.dataclass.CreateFoodPackageData
import kotlinx.coroutines.CoroutineScope

/**
 * All create-food state is read from viewModel.createFoodState at call time. The two Boolean
 * upload flags only decide whether the first event is sent.
 */
suspend fun createFoodCoroutine(
    hasLabelToUpload: Boolean,
    hasDetailsToUpload: Boolean,
    viewModel: DatabaseViewModel,
    food: Food,
    nutritionalLabelData: CreateFoodNutritionalLabelData?,
    packageData: CreateFoodPackageData?,
    realWeight: Double,
    isVerifiedToCreateWithPhoto: Boolean?,
    notes: String?,
    onSuccess: () -> Unit
) {
    val analytics = viewModel.analyticsLogger

    // Log solo si se suben componentes de la foto
    if (hasLabelToUpload || hasDetailsToUpload) {
        val foodName = food.name
        val brand = food.brand
        // This is null when barCodes is empty, and the "barcode" key is then left out of the
        // bundle.
        val barcode = food.barCodes.firstOrNull()
        val source = viewModel.createFoodState.value.source
        // A null scanComesFrom becomes "" in this event. The "createFood" event below puts it as
        // it is.
        val comeFrom = viewModel.createFoodState.value.scanComesFrom ?: ""
        // The `== true` turns a missing scanner result or a null URL into false. The value is true
        // only for a non-empty label URL.
        val nutritionScan =
            viewModel.createFoodState.value.originalScannerNutritionalData?.urlLabel?.isNotEmpty() == true
        val packageScan =
            viewModel.createFoodState.value.originalScannerPackageData?.urlPackage?.isNotEmpty() == true

        val bundle = Bundle().apply {
            putString("name", foodName)
            putString("brand", brand)
            if (barcode != null) {
                putString("barcode", barcode)
            }
            if (source != null) {
                putString("source", source)
            }
            putString("comeFrom", comeFrom)
            putBoolean("nutritionScan", nutritionScan)
            putBoolean("packageScan", packageScan)
        }

        Log.d("LogEvent", " ====== createFoodWithPhotoModified $bundle ======")
        analytics.eventLogger.logEvent(bundle, "createFoodWithPhotoModified")
    }

    // These use the arguments rather than the state. A null label or package gives "", which
    // reports as false below.
    val nutritionScan = nutritionalLabelData?.urlLabel ?: ""
    val detailsScan = packageData?.urlPackage ?: ""

    val bundle = Bundle().apply {
        putBoolean("hasBarcode", food.barCodes.isNotEmpty())
        putBoolean("nutritionScan", nutritionScan.isNotEmpty())
        putBoolean("foodDetailsScan", detailsScan.isNotEmpty())
        putString("comeFrom", viewModel.createFoodState.value.scanComesFrom)
        // Source is "manual" only when neither a nutrition scan nor a package scan was kept. For
        // example, a package-only scan yields "photo".
        val source =
            if (viewModel.createFoodState.value.originalScannerNutritionalData == null &&
                viewModel.createFoodState.value.originalScannerPackageData == null
            ) "manual" else "photo"
        putString("source", source)
        if (food.barCodes.firstOrNull() != null) {
            putString("barcode", food.barCodes.firstOrNull())
        }

        // Micronutrients are checked only for manual entry. Any "photo" source always reports
        // false.
        val hasMicros = if (source == "manual") {
            val nt = viewModel.createFoodState.value.nutrientsTextField
            nt.hasVitaminsSet ||
                    nt.hasMineralsSet
        } else false
        putBoolean("hasMicronutrients", hasMicros)
    }

    Log.d("LogEvent", " ====== createFood $bundle ======")
    analytics.eventLogger.logEvent(bundle, "createFood")

    // The repository returns a Response; only its Success and Error cases are handled below.
    val result = viewModel.repository.createFood(
        food,
        realWeight,
        isVerifiedToCreateWithPhoto,
        nutritionalLabelData,
        packageData,
        notes
    )

    when (result) {
        is Response.Success -> {
            // History is refreshed before the state update, using the created food's data.
            viewModel.refreshHistory()
            val realFoodFromBE = result.data

            // With a null firestoreId the favorite flag is not touched. Otherwise the key joins
            // objectId and name, so objectId "42" with name "Oat" gives "42_Oat".
            realFoodFromBE.firestoreId?.let { id ->
                viewModel.updateFavoriteFlag(
                    key = "${realFoodFromBE.objectId}_${realFoodFromBE.name}",
                    foodId = id,
                    isFavorite = false
                )
            }

            // Clears the creating (loading and saving) flag and keeps the backend version of the
            // food for further editing.
            viewModel.setCreateFoodState(
                viewModel.createFoodState.value.copy(
                    isCreating = false,
                    editingFood = realFoodFromBE
                )
            )
            // This runs only after the state holds the backend food, so callers see the saved
            // version.
            onSuccess()
        }

        is Response.Error -> {
            // On error the creating flag is left unchanged.
            viewModel.registerFailureInCrashlytics(
                failure = result.failure,
                key = "Databaseviewmodel",
                message = "fail createFood"
            )
        }
    }
}

/** [createFoodCoroutine] as the launch block the create-food save builds, its arguments in the same order. */
class CreateFoodCoroutine(
    private val hasLabelToUpload: Boolean,
    private val hasDetailsToUpload: Boolean,
    private val viewModel: DatabaseViewModel,
    private val food: Food,
    private val nutritionalLabelData: CreateFoodNutritionalLabelData?,
    private val packageData: CreateFoodPackageData?,
    private val realWeight: Double,
    private val isVerifiedToCreateWithPhoto: Boolean?,
    private val notes: String?,
    private val onSuccess: () -> Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not passed on. The trailing lambda adapts the () -> Any? callback to () -> Unit
     * by dropping its result.
     */
    override suspend fun invoke(scope: CoroutineScope) = createFoodCoroutine(
        hasLabelToUpload, hasDetailsToUpload, viewModel, food, nutritionalLabelData, packageData,
        realWeight, isVerifiedToCreateWithPhoto, notes,
    ) { onSuccess() }
}
