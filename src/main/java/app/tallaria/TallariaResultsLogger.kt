/*
 * Turns the outcome of one text-to-food search into analytics events and feedback records.
 * logResults works through its inputs in a fixed order: matched results, unmatched search strings,
 * added items, deleted items, and then the remaining results passed to the repository's change
 * logger. After that it may send a success event and ends with a closing log event. Most events
 * are sent only when fragmentSource is the empty string, and the voice flag picks between voice
 * and non-voice event names and keys. Feedback records come from the shared
 * UserSession.tallariaFeedback object, which this code changes in place before each insert.
 */
package app.tallaria

import android.os.Bundle
import android.util.Log
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.FoodElasticV2
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.RecipeElasticV2
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FoodTallariaItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealItemNotFound
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealItemTextToFoodResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RecipeTallaria
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults
import app.sync3.AnalyticsLogger

/**
 * Holds no state of its own; everything it uses arrives through the logResults parameters or
 * UserSession.
 */
class TallariaResultsLogger {

    /**
     * Suspends because it calls into the repositories reached through dependencies. addedResults
     * is also used as an exclusion list for deletedResults and allResults, with items matched on
     * regularItem.uniqueID.
     */
    suspend fun logResults(
        voiceResults: ArrayList<MealItemTextToFoodResponse>,
        notFoundItems: ArrayList<MealItemNotFound>,
        addedResults: ArrayList<RegularItemResults>,
        deletedResults: ArrayList<RegularItemResults>,
        allResults: List<RegularItemResults>,
        dependencies: TallariaRecordInserter,
        databaseLanguage: String,
        isVoiceSearch: Boolean,
        fragmentSource: String,
        user: User,
        language: String,
        isAddFlow: Boolean
    ) {
        // 🔹 Voice Results
        voiceResults.forEach { item ->
            val data = item.item.`_source`
            // A Bundle is built for every matched result, even when no event is sent, because the
            // source check sits inside apply.
            Bundle().apply {
                if (isVoiceSearch) {
                    if(fragmentSource == ""){
                        // Each item's try covers both the bundle build and logEvent, so a failure
                        // on one result is printed and the loop moves on to the next result.
                        try {
                            // When _source is neither type, no search, name or brand keys are
                            // added, but the event below is still sent with the remaining keys.
                            when (data) {
                                is FoodElasticV2 -> {
                                    putString("search", item.search)
                                    putString("name", data.name)
                                    // A missing brand is sent as an empty string rather than left
                                    // out.
                                    putString("brand", data.brand?.name ?: "")
                                }
                                is RecipeElasticV2 -> {
                                    putString("search", item.search)
                                    putString("name", data.name)
                                }
                            }
                            // The same database language is written under two spellings of the
                            // key.
                            putString("database_language", databaseLanguage)
                            putString("databaseLanguage", databaseLanguage)
                            putString("language", language)
                            putDouble("elasticScore", item.item.`_score`)
                            putBoolean("premium", user.isPremium)
                            // A Bundle keeps one value per key, so this replaces the language put
                            // above; the voice event carries user.language, not the language
                            // parameter.
                            putString("language", user.language)
                            // Voice events take premium status and country from the passed user,
                            // while the non-voice branch below uses AnalyticsLogger's own premium
                            // check and a null country.
                            AnalyticsLogger.putCountry(this, user.country)
                            Log.d("logEvent", "---------- setTallariaVoiceFound "+ this + " ==============")
                            Log.d("LogEvent", this.toString())
                            dependencies.analyticsLogger.firebaseAnalytics.logEvent("tallariaVoiceFound", this)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    if(fragmentSource == ""){
                        try {
                            when (data) {
                                is FoodElasticV2 -> {
                                    putString("search", item.search)
                                    putString("name", data.name)
                                    putString("brand", data.brand?.name ?: "")
                                }
                                is RecipeElasticV2 -> {
                                    putString("search", item.search)
                                    putString("name", data.name)
                                }
                            }
                            putString("database_language", databaseLanguage)
                            putString("databaseLanguage", databaseLanguage)
                            putString("language", language)
                            putDouble("elasticScore", item.item.`_score`)
                            AnalyticsLogger.putCountry(this, null)
                            // Premium status changes only the event name; both events receive the
                            // same bundle.
                            if (AnalyticsLogger.isPremiumUser()) {
                                Log.d("logEvent", "---------- tallariaFoundPremium NEW ==============")
                                Log.d("LogEvent", this.toString())
                                dependencies.analyticsLogger.firebaseAnalytics.logEvent("tallariaFoundPremium", this)
                            } else {
                                Log.d("logEvent", "---------- setTallariaFound ==============")
                                Log.d("LogEvent", this.toString())
                                dependencies.analyticsLogger.firebaseAnalytics.logEvent("tallariaFound", this)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }
            }
        }

        // 🔹 Not Found Items
        notFoundItems.forEach { item ->
            item.mealItemsNotFound.forEach { name ->
                if(fragmentSource == ""){
                    // This event is logged for every unmatched name when the source is empty,
                    // whatever isVoiceSearch is. A voice search from the empty source therefore
                    // sends two events per name: this one and tallariaVoiceNotFound.
                    val toNotLog = Bundle().apply {
                        putString("search", name)
                        putString("database_language", databaseLanguage)
                        putString("databaseLanguage", databaseLanguage)
                        putString("language", language)
                        AnalyticsLogger.putCountry(this, null)
                    }
                    if (AnalyticsLogger.isPremiumUser()) {
                        Log.d("logEvent", "---------- tallariaNotFoundPremium NEW ==============")
                        dependencies.analyticsLogger.firebaseAnalytics.logEvent("tallariaNotFoundPremium", toNotLog)
                    } else {
                        Log.d("logEvent", "---------- setTallariaNotFound ==============")
                        dependencies.analyticsLogger.firebaseAnalytics.logEvent("tallariaNotFound", toNotLog)
                    }
                }

                if (isVoiceSearch) {
                    if(fragmentSource == ""){
                        val toLog = Bundle().apply {
                            putBoolean("premium", user.isPremium)
                            putString("database_language", user.databaseLanguage)
                            putString("language", user.language)
                            AnalyticsLogger.putCountry(this, user.country)
                            putString("search", name)
                            // Replaces the user.databaseLanguage written a few lines up, so the
                            // sent database_language is the parameter value.
                            putString("database_language", databaseLanguage)
                        }
                        Log.d("LogEvent", "========== logevent setTallariaVoiceNotFound $toLog =========")
                        dependencies.analyticsLogger.firebaseAnalytics.logEvent("tallariaVoiceNotFound", toLog)
                    }

                    // Store one feedback record per voice result of the pending session
                    UserSession.tallariaFeedback?.let { session ->
                        session.errorType = "notFound"
                        // This feedback block is inside the per-name loop, so it runs once per
                        // unmatched name. With two names and three stored voice responses it
                        // inserts six times. A null session skips it entirely, and a response
                        // whose source is neither type leaves stringsNotFound as it was.
                        session.type = "Voice"
                        (session.notFoundItemsVoice as ArrayList<MealItemTextToFoodResponse?>?)?.forEach { response ->
                            when (val source = response?.item?.`_source`) {
                                is FoodElasticV2 -> session.stringsNotFound = source.name
                                is RecipeElasticV2 -> session.stringsNotFound = source.name
                            }
                            // insertFeedback receives the same session object on every pass, each
                            // time after stringsNotFound has been set for the current response.
                            dependencies.feedbackRepository.insertFeedback(session)
                        }
                    }
                }
            }
        }

        // 🔹 Added Results
        addedResults.forEach { result ->
            val item = result.regularItem
            // Only Food items supply a brand; for other item types brand is null and the key is
            // left out below.
            val brand = (item as? Food)?.brand

            val addFood = Bundle().apply {
                putString("query", result.query)
                putString("object_id", item.objectId)
                putString("name", item.name)
                putString("database_language", databaseLanguage)
                AnalyticsLogger.putCountry(this, user.country)
                if (brand != null) putString("brand", brand)
            }

            // Non-voice adds go to a premium or regular event chosen by
            // AnalyticsLogger.isPremiumUser, while voice adds go to a single event that records
            // premium as a key.
            if (!isVoiceSearch) {
                if(fragmentSource == ""){
                        if (AnalyticsLogger.isPremiumUser()) {
                            Log.d("logEvent", "---------- log event tallariaAddPremium $addFood ==============")
                            dependencies.analyticsLogger.firebaseAnalytics.logEvent("tallariaAddPremium", addFood)
                        } else {
                            Log.d("logEvent", "---------- log event setTallariaAdd $addFood ==============")
                            dependencies.analyticsLogger.firebaseAnalytics.logEvent("tallariaAdd", addFood)

                        }

                }

            } else {
                if(fragmentSource == ""){
                    // The voice branch adds keys to the bundle that is already built.
                    // database_language is overwritten with user.databaseLanguage, replacing the
                    // parameter value put earlier.
                    addFood.putBoolean("premium", user.isPremium)
                    addFood.putString("database_language", user.databaseLanguage)
                    addFood.putString("databaseLanguage", user.databaseLanguage)
                    addFood.putString("language", user.language)
                    AnalyticsLogger.putCountry(addFood, user.country)
                    Log.d("LogEvent","========== logevent setTallariaVoiceAdd =========")
                    dependencies.analyticsLogger.firebaseAnalytics.logEvent("tallariaVoiceAdd", addFood)
                }
                }
            }


        // 🔹 Deleted Results (evitar duplicados)
        deletedResults.forEach { result ->
            val isDuplicate = addedResults.any { it.regularItem.uniqueID == result.regularItem.uniqueID }
            // Example: if added holds ids A and B and deleted holds B and C, only C is logged and
            // recorded as deleted.
            if (isDuplicate) {
                return@forEach // Saltar si está en addedResults
            }

            when (result.regularItem) {
                is FoodTallariaItem -> {
                    val item = result.regularItem as? FoodTallariaItem
                    if (item != null) {
                        // Unlike the other sections, no voice or source check happens here; both
                        // flags are passed on to logTallariaDelete.
                        dependencies.analyticsLogger.logTallariaDelete(
                            item,
                            item.originalInput,
                            item.name,
                            item.brand ?: "",
                            result.score,
                            databaseLanguage,
                            language,
                            isVoiceSearch,
                            user,
                            fragmentSource
                        )

                        // Record the deleted item in the pending voice feedback
                        val feedback = UserSession.tallariaFeedback
                        // The type is set to "Voice" whatever isVoiceSearch is. A null session
                        // skips the insert, although the description string is still computed.
                        feedback?.errorType = "delete"
                        feedback?.type = "Voice"
                        val itemBrand = item.brand?.takeIf { it.isNotEmpty() }
                        // Example: brand "B" gives "- B", so the description reads "name - B - …".
                        // A null or empty brand gives "", which leaves two spaces before the dash.
                        val brandText = if (itemBrand == null) "" else "- $itemBrand"
                        // The size part is added only when the serving is not the default. For
                        // example, totalSize 150 with label g appends "(150 g)" straight after the
                        // serving name.
                        val sizeText = if (!item.selectedServing.validateIfItIsServingsDefault()) {
                            "(" + item.totalSize + " " + item.selectedServing.sizeLabelMetric + ")"
                        } else {
                            ""
                        }
                        // The serving count is formatted with UnitConverter.formatNumber, with 1
                        // as its second argument, before the serving name without quantity.
                        feedback?.deletedItemDescription = item.name + " " + brandText + " - " +
                            app.util.UnitConverter.formatNumber(item.selectedNumberOfServing, 1) + " " +
                            item.selectedServing.servingNamesWithoutQuantity + sizeText
                        if (feedback != null) {
                            dependencies.feedbackRepository.insertFeedback(feedback)
                        }
                    }
                }
                is RecipeTallaria -> {
                    val tallaria = result.regularItem as? RecipeTallaria
                    if (tallaria != null) {
                        dependencies.analyticsLogger.logTallariaDelete(
                            tallaria,
                            tallaria.originalInput,
                            tallaria.name,
                            null,
                            result.score,
                            databaseLanguage,
                            language,
                            isVoiceSearch,
                            user,
                            fragmentSource
                        )

                        // Record the deleted item in the pending voice feedback
                        val feedback = UserSession.tallariaFeedback
                        feedback?.errorType = "delete"
                        feedback?.type = "Voice"
                        // Only the first calculated serving is used, and only for its size; the
                        // unit label still comes from selectedServing.
                        val serving: Serving? = tallaria.servingsCalculated(user.databaseLanguage).firstOrNull()
                        // With no calculated servings the delete is still logged above, but no
                        // feedback description or record is written.
                        if (serving != null) {
                            val sizeText = if (!tallaria.selectedServing.validateIfItIsServingsDefault()) {
                                "(" + serving.size + " " + tallaria.selectedServing.sizeLabelMetric + ")"
                            } else {
                                ""
                            }
                            feedback?.deletedItemDescription = tallaria.name + " - " +
                                app.util.UnitConverter.formatNumber(tallaria.selectedNumberOfServing, 1) + " " +
                                tallaria.selectedServing.servingNamesWithoutQuantity + sizeText
                            if (feedback != null) {
                                dependencies.feedbackRepository.insertFeedback(feedback)
                            }
                        }
                    }
                }
            }
        }

        // 🔹 Log Changes
        val filtered = allResults.filterNot { item ->
            addedResults.any { it.regularItem.uniqueID == item.regularItem.uniqueID }
        }

        // Results that were added are filtered out first, so logTallariaChanges sees only the
        // untouched results.
        val booleanValue  = dependencies.tallariaRepository.logTallariaChanges(ArrayList(filtered), databaseLanguage, isVoiceSearch, fragmentSource)

        // Writes debug output to standard output, separately from Log; it has no effect on the
        // events sent.
        println("addedTallariaResults $addedResults")
        println("deletedTallariaResults $deletedResults")
        println("tallariaResultsFiltered $filtered")


        // Success counts only when nothing was added or deleted and logTallariaChanges returned
        // false. Even then it is logged only for voice searches from the empty source.
        if (addedResults.isEmpty() && !booleanValue && deletedResults.isEmpty()) {
            if (isVoiceSearch && fragmentSource =="") {
                Log.d("LogEvent","========== logevent setTallariaVoiceSuccess =========")
                // The success bundle carries only user attributes, with no search or item data.
                val bundleTallariaSuccess = Bundle().apply {
                    putBoolean("premium", user.isPremium)
                    putString("database_language", user.databaseLanguage)
                    putString("databaseLanguage", user.databaseLanguage)
                    putString("language", user.language)
                    AnalyticsLogger.putCountry(this, user.country)

                }
                // Sent at most once per call, unlike the per-item events above.
                dependencies.analyticsLogger.firebaseAnalytics.logEvent("tallariaVoiceSuccess", bundleTallariaSuccess)

            }
        }

        // 🔹 Log Tallaria
        if (!isVoiceSearch) {
            // Sent once per call for non-voice searches from the empty source, whatever was found,
            // added or deleted.
            if(fragmentSource == ""){
                val bundleTallariaSuccess = Bundle().apply {
                    putString("database_language", databaseLanguage)
                    AnalyticsLogger.putCountry(this, null)
                    if (AnalyticsLogger.isPremiumUser()) {
                        // putAttempts receives the bundle and the event name before logEvent, so
                        // any attempt data it adds is sent with the event.
                        dependencies.analyticsLogger.putAttempts(this, "tallariaLogPremium")
                        Log.d("logEvent", "---------- log event tallariaLogPremium  $this ==============")
                        dependencies.analyticsLogger.firebaseAnalytics.logEvent("tallariaLogPremium", this)
                    } else {
                        dependencies.analyticsLogger.putAttempts(this, "tallariaLog")
                        Log.d("logEvent", "---------- log event setTallariaLog $this ==============")
                        dependencies.analyticsLogger.firebaseAnalytics.logEvent("tallariaLog", this)
                    }
                }

            }
        }
    }

}
