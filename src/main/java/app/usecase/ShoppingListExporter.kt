package app.usecase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShoppingList
import app.shoppinglist.ShoppingListGenerator
import app.sync3.DailyRecordRepository2
import app.sync3.MealRepository
import app.sync3.UserRepository2
import java.util.Date

/**
 * Caso de uso para generar lista de compras.
 */
class ShoppingListExporter(
    private val pdfRepository: MealRepository,
    private val userRepository: UserRepository2,
    private val context: Context,
    dailyRecordRepository: DailyRecordRepository2,
    mealPlanBuilder: MealPlanBuilder,
    private val generateListUseCase: ShoppingListGenerator
) {

    /**
     * Genera un PDF de la lista de compras.
     *
     * @param startDate Fecha de inicio
     * @param endDate Fecha de fin
     * @param exportName Nombre del PDF
     * @param showPrices Indica si se muestran los precios
     * @return Resultado de la generación del PDF o Response.Error
     */
    suspend fun exportShoppingListPdf(
        startDate: Date,
        endDate: Date,
        exportName: String,
        showPrices: Boolean
    ): Any {
        return try {
            // Generate shopping list for date range
            val shoppingListv2 = generateListUseCase.generateBetweenDates(
                startDate = startDate,
                endDate = endDate,
                typeOfRegistration = PlannerRequestOptions.EXPORT_PLAN
            )
            // Analytics markers bracket the food fetch and the PDF step, so logged events show
            // which stage was reached before a failure.
            FirebaseAnalytics.getInstance(context)
                .logEvent("fechingAllFoods", Bundle())


            // A missing current user throws here and ends in the catch below, returning
            // Response.Error instead of a path.
            val shoppingList = ShoppingList.fetchShoppingListFoods(
                shoppingListv2.foods,
                userRepository.getCurrentUser()!!,
                context
            )

            // Debug logging only; it walks every group and item, so cost grows with the list size
            // but the result is unchanged.
            shoppingList.forEach { (key, value) ->
                Log.d("SHOPPING_LIST", "key ; $key")
                value.forEach { item ->
                    Log.d(
                        "SHOPPING_LIST",
                        "value : ${item.name}\ntropicalized name : ${item.tropicalizedName}\n totalSizeDescrip${item.totalSizeDescrip}"
                    )
                }

            }

            FirebaseAnalytics.getInstance(context)
                .logEvent("startingExportPdf", Bundle())

            // Generate PDF
            val pdfPath = pdfRepository.generatePdf(
                dateStart = startDate,
                dateEnd = endDate,
                nameList = exportName,
                foods = shoppingList,
                displayPrices = showPrices,
                isRandonizado = shoppingListv2.isObvaBex
            )

            // The return type is Any because success yields whatever generatePdf returns while
            // failure yields Response.Error, so callers must check the runtime type.
            pdfPath

        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions are reported both to the log and through d_2 before being wrapped, so
            // none propagates out of this method.
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }
}
