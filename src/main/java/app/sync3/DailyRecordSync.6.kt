package app.sync3

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyRecordPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyRecordsRealTime
import app.dailyrecord3.BackupCache
import app.dailyrecord3.DailyRecordRepository
import app.dailyrecord3.ExerciseRepository
import app.dailyrecord3.FoodLocalDataSource
import app.sync3.MealRepository
import app.dailyrecord3.QuickItemLocalDataSource
import app.dailyrecord3.WeightDaoImpl
import java.util.Date
import kotlinx.coroutines.coroutineScope
import app.reorder.PlannerFoodRepository
import recipes.RecipeRepository
import app.permission.UserSession
import app.migrations.AppPreferences
import app.meal2.SessionStore
import app.format.SupportHelper
import app.ui.binding.BackupBundle
import app.notifications4.RecipeNameFormatter
import utils.fromJsonList
import utils.toJson

class DailyRecordSync(
    private val mealsServices: MealsServices,
    private val ioDispatcher: SessionStore,
    private val userServices: UserServices,
    private val dailyRecordCache: MealRepository,
    private val dailyRecordRemoteSource: ExerciseRepository,
    private val planCache: FoodLocalDataSource,
    private val firebaseSource: RecipeRepository,
    private val coroutineDispatchers: PlannerFoodRepository,
    private val dailyPlanSource: QuickItemLocalDataSource,
    private val defaultDispatcher: SessionStore,
    private val dailyRecordLocalSource: DailyRecordRepository,
    private val dailyMealsSyncHelper: WeightDaoImpl,
    private val appSyncHelper: BackupCache,
    private val preferences: AppPreferences,
    private val analyticsTracker: SocialRepositoryImpl,
    private val context: Context,
    private val dailyRecordFactory: SupportHelper,
    private val dayCounter: FirestoreListenerRegistry,
    private val clockProvider: tm.c_2,
) : DailyRecordsSyncSource {
    override suspend fun syncDailyRecordsBatch(
        dailyRecords: List<DailyRecordPlanItem>,
        isRealTime: Boolean
    ): Response<List<DailyRecordsWithRelations>> {
        try {
            val user = ioDispatcher.getUserModel().toUser()
            val recipeNameFormatter =
                RecipeNameFormatter(context, user.country, user.databaseLanguage)

            // Every record is converted once for the returned result. Each batch converts its own
            // records again below, so the objects written locally are not the same instances as
            // the ones returned.
            val dailyRecordsWithRelations = dailyRecords.map { it.toDailyRecordWithRelations(user.userID,recipeNameFormatter, user.databaseLanguage, preferences.getDailyRecordOption()) }
            // The first-launch flag is cleared on every sync call, even one that later fails in
            // the catch block.
            preferences.prefs.edit().putBoolean("IS_FIRST_TIME_APP_LAUNCH", false).apply()


            // ---------------------------------------------------------
            // 2. LÓGICA DE REPETITIVE MEALS
            // ---------------------------------------------------------


            val allRepetitiveMeals = dailyRecordsWithRelations.flatMap { it.meals }.mapNotNull { it.meal.fenroMex }

            // 1. Eliminar repetidos del batch actual por (weekDays + mealID base)
            // El mealID base es la parte anterior al primer "_"
            val candidates = allRepetitiveMeals
                .distinctBy { it.weekDays to it.mealID.split("_").first() }

            // 2. Obtener lista de la caché
            val commasJson =preferences.getRepetitiveMealsJson() ?: ""

            // A missing or empty stored JSON leaves the cache list empty, so the only repetitive
            // meals kept are the candidates from this batch.
            val currentCacheList = if (commasJson.isNotEmpty()) {
                commasJson.fromJsonList<FenroMexModel>().toMutableList()
            } else {
                mutableListOf()
            }

            val eatenMealsIds =dailyRecords.flatMap { it.mealProgress.meals.values }
                    .map { it.uid }.toHashSet()


            // 3. Quitar de la caché las comidas que ya están en los registros
            currentCacheList.removeAll { repetitive ->
                val repetitiveBaseId = repetitive.mealID.split("_").first()
                // Base IDs come from splitting at the first "_", but they are matched against the
                // full uid of each eaten meal. So a cached entry is dropped only when an eaten
                // meal's uid equals that prefix exactly.
                repetitiveBaseId in eatenMealsIds
            }

            // 4. Sumar los nuevos candidatos a la caché
            currentCacheList.addAll(candidates)

            // The user's list is cleared before the merged list is added back, so stale repetitive
            // meals never survive alongside the new ones.
            user.fenroMex.clear()

            // 5. Nuevo distinct combinado y actualización del objeto 'user' en memoria
            // Usamos el mismo criterio para no repetir datos acumulados
            val finalCommasList = currentCacheList.distinctBy { model ->
                model.weekDays to model.mealID.split("_").first()
            }

            // The same deduplicated list goes to the in-memory user, to UserSession, to the
            // preferences JSON and to the session store, so all four hold equal contents after
            // this step.
            user.fenroMex.addAll(finalCommasList)
            UserSession.repetitiveMeals.clear()
            UserSession.repetitiveMeals.addAll(user.fenroMex)
            preferences.setRepetitiveMealsJson(user.fenroMex.toJson())
            // Guardamos la lista final en la caché
            ioDispatcher.saveRepetitiveMeals(user.fenroMex)


            val idsAllDailyRecorsWithRelationsInserted = BackupBundle()

            // Records are handled in chunks of at most 180. For example, 400 records give batches
            // of 180, 180 and 40, which bounds the size of each local lookup and insert.
            val batches = dailyRecords.chunked(180)

            for (batch in batches) {
                val responses = batch.map { dailyRecordPlanItem ->

                    dailyRecordPlanItem.toDailyRecordWithRelations(user.userID,recipeNameFormatter, user.databaseLanguage, preferences.getDailyRecordOption() )

                }


                // The local records for the batch are looked up by ID and keyed by dailyRecordID.
                // A missing key means there is no local copy, so the merge receives null for that
                // record.
                val localMap = dailyRecordLocalSource.getDailyRecordsByIds(responses.distinct().map { it.dailyRecordModel.dailyRecordID }).associateBy { it.dailyRecordModel.dailyRecordID }

                // Ejecutamos el merge (Lambda).
                val bundles = BackupBundle()
                // One timestamp is shared by every merge in the batch, so all records in it get
                // the same "now".
                val now = Date()
                // The merges run in a coroutineScope, so this line does not return until every
                // merge finishes. Merges that return null add no real-time changes.
                val realTimeRecords: List<DailyRecordsRealTime> = coroutineScope {
                    responses.mapNotNull { remote ->
                        mergeDailyRecord(remote, localMap[remote.dailyRecordModel.dailyRecordID], now, bundles)
                    }
                }
                // The bundles are filled as a side effect of mergeDailyRecord and are only written
                // when the merge produced new daily records.
                if (bundles.dailyRecords.isNotEmpty()) {
                    for (dailyrecord in bundles.dailyRecords) {
                            Log.d("SyncDailyRecord", "Dailyrecord ID " + dailyrecord.dailyRecordID)
                    }


                    // Daily records and meals from the bundles are inserted only in real-time
                    // mode. The recipe, food, quick-item, planner and exercise inserts below run
                    // in both modes.
                    if(isRealTime){

                        dailyRecordLocalSource.insertDailyRecords(bundles.dailyRecords)

                        if (bundles.meals.isNotEmpty())
                           dailyRecordCache.insertMeals(bundles.meals)
                    }
                    if (bundles.recipes.isNotEmpty())
                        // Recipes, foods and planner foods receive the bundle meals and records
                        // along with the items themselves, so the linked parents are passed in the
                        // same call.
                        insertRecipes(bundles.recipes,bundles.meals,bundles.dailyRecords)

                    if (bundles.foods.isNotEmpty())
                        insertFoods(bundles.foods,bundles.meals,bundles.dailyRecords)

                    if (bundles.quickItems.isNotEmpty())
                        insertQuickItems(bundles.quickItems)

                    if (bundles.plannerFoods.isNotEmpty())
                        insertPlannerFoods(bundles.plannerFoods,bundles.meals,bundles.dailyRecords)

                    // B. Ejercicios
                    if (bundles.singleExercises.isNotEmpty())
                        dailyRecordRemoteSource.insertSingleExercises(bundles.singleExercises)

                    if (bundles.defaultExercises.isNotEmpty())
                        dailyRecordRemoteSource.insertDefaultExercises(bundles.defaultExercises)

                    if (bundles.recurrentExercises.isNotEmpty())
                        dailyRecordRemoteSource.insertRecurrentExercises(bundles.recurrentExercises)

                    if (bundles.syncExercises.isNotEmpty())
                        dailyRecordRemoteSource.insertSyncExercises(bundles.syncExercises)

                    if (bundles.lifestyleExercises.isNotEmpty())
                        dailyRecordRemoteSource.insertLifestyleExercises(bundles.lifestyleExercises)
                }


                // Records that already existed locally are written with the freshly converted
                // model. This happens even when the merge returned nothing for them.
                val localRecords = responses.filter { response -> localMap.containsKey(response.dailyRecordModel.dailyRecordID) }

                for (localRecord in localRecords) {
                    dailyRecordLocalSource.updateDailyRecord(localRecord.dailyRecordModel)
                }




                // Cambios en tiempo real devueltos por el merge
                if (realTimeRecords.isNotEmpty()) {

                    // Each entity type is applied in the order insert, update, delete for meals,
                    // recipes, foods, planner foods and quick items. For exercises the order is
                    // delete, insert, update instead.
                    dailyRecordCache.insertMeals(realTimeRecords.flatMap { it.mealsToInserted })

                    dailyRecordCache.updateMeals(realTimeRecords.flatMap { it.mealsUpdate })

                    dailyRecordCache.deleteMeals(realTimeRecords.flatMap { it.mealsRemove })



                    // RECETAS
                    insertRecipes(realTimeRecords.flatMap { it.recipesToInserted }, realTimeRecords.flatMap { it.mealsToInserted }, emptyList())

                    firebaseSource.updateRecipes(realTimeRecords.flatMap { it.recipesToUpdate })

                    firebaseSource.deleteRecipes(realTimeRecords.flatMap { it.recipesToRemove })


                    // FOODS
                    insertFoods(realTimeRecords.flatMap { it.foodsToInserted }, realTimeRecords.flatMap { it.mealsToInserted }, emptyList())

                    planCache.updateFoods(realTimeRecords.flatMap { it.foodsToUpdate })

                    planCache.deleteFoods(realTimeRecords.flatMap { it.foodsToRemove })


                    // PLANNER
                    insertPlannerFoods(realTimeRecords.flatMap { it.plannerFoodsToInserted }, realTimeRecords.flatMap { it.mealsToInserted }, emptyList())

                    coroutineDispatchers.updatePlannerFoods(realTimeRecords.flatMap { it.plannerFoodsUpdate })

                    coroutineDispatchers.deletePlannerFoods(realTimeRecords.flatMap { it.plannerFoodsRemove })

                    // QUICKS
                    insertQuickItems(realTimeRecords.flatMap { it.quickItemsToInserted })

                    dailyPlanSource.updateQuickItems(realTimeRecords.flatMap { it.quickItemsUpdate })

                    dailyPlanSource.deleteQuickItems(realTimeRecords.flatMap { it.quickItemsRemove })


                    dailyRecordRemoteSource.deleteSingleExercises(realTimeRecords.flatMap { it.singleExercisesRemove })
                    dailyRecordRemoteSource.deleteDefaultExercises(realTimeRecords.flatMap { it.defaultExercisesRemove })
                    dailyRecordRemoteSource.deleteRecurrentExercises(realTimeRecords.flatMap { it.recurrentExercisesRemove })
                    dailyRecordRemoteSource.deleteSyncExercises(realTimeRecords.flatMap { it.syncExercisesRemove })
                    dailyRecordRemoteSource.deleteLifestyleExercises(realTimeRecords.flatMap { it.lifestyleExercisesRemove })


                    // Insertar Ejercicios
                    dailyRecordRemoteSource.insertSingleExercises(realTimeRecords.flatMap { it.singleExercisesToInserted })
                    dailyRecordRemoteSource.insertDefaultExercises(realTimeRecords.flatMap { it.defaultExercisesToInserted })
                    dailyRecordRemoteSource.insertRecurrentExercises(realTimeRecords.flatMap { it.recurrentExercisesToInserted })
                    dailyRecordRemoteSource.insertSyncExercises(realTimeRecords.flatMap { it.syncExercisesToInserted })
                    dailyRecordRemoteSource.insertLifestyleExercises(realTimeRecords.flatMap { it.lifestyleExercisesToInserted })

                    // Actualizar Ejercicios
                    dailyRecordRemoteSource.updateSingleExercises(realTimeRecords.flatMap { it.singleExercisesUpdate })
                    dailyRecordRemoteSource.updateDefaultExercises(realTimeRecords.flatMap { it.defaultExercisesUpdate })
                    dailyRecordRemoteSource.updateRecurrentExercises(realTimeRecords.flatMap { it.recurrentExercisesUpdate })
                    dailyRecordRemoteSource.updateSyncExercises(realTimeRecords.flatMap { it.syncExercisesUpdate })
                    dailyRecordRemoteSource.updateLifestyleExercises(realTimeRecords.flatMap { it.lifestyleExercisesUpdate })


                }
                Log.d("Firebasado", "Lote procesado: ${batch.size} items.")


            }


            // This BackupBundle is never filled inside the loop, so this line always logs a count
            // of zero.
            Log.d("Firebasado", "Dailyrecords inserted : ${idsAllDailyRecorsWithRelationsInserted.dailyRecords.size}" + "   ids : ${idsAllDailyRecorsWithRelationsInserted.dailyRecords.map { it.dailyRecordID }}")

            // The result is the list converted before batching, not the merged records, so it is
            // returned no matter what the merge decided.
            return Response.Success(dailyRecordsWithRelations)


        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return  Response.Error<List<DailyRecordsWithRelations>>(e)

        }
    }
    }
