/*
 * Turns the app's user actions into Firebase Analytics events. Each method fills an Android Bundle
 * with one event's parameters and hands it to the shared FirebaseAnalytics instance, usually
 * echoing the bundle to Logcat as well. The firebaseAnalytics field must be set before the first
 * logging call. Companion helpers (putCountry, putLinks, putRegularItemParams, putMealItemParams)
 * write the parameters that many events share. The app preferences hold per-key attempt counters
 * and the flags that keep the onboarding events to a single send. Many methods drop the event when
 * a fragment source is set or an input falls outside a fixed set, and wrap their work in try/catch
 * so a failure is printed instead of reaching the screen.
 */
package app.sync3

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import app.models.SenkuTextData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MailOpenData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerParams
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealItemNotFound
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealLog
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import app.meal.SortOption
import app.meal.StoreId
import app.planner.PlannerIntentData
import app.migrations.AppPreferences as SharedPreferencesDraleto
import app.permission.UserSession
import app.model.meal.CaloriesMacroShare
import app.model.meal.MealShare
import share.PlanShare
import storage.PreferencesProvider
import app.notifications4.splitIntoFiveParts
import app.format.SupportHelper as FitiaUtilsRefactor
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Date
import kotlin.math.roundToInt

/**
 * Implements AnalyticsService on top of Firebase. The context feeds PreferencesProvider in
 * logSaveRecipe and the FCM token lookup in logDeleteFood. sharedPreferencesDraleto carries the
 * attempt counters, the once-only onboarding flags, the NPS logic switch and the stored text-scan
 * JSON. draletoUtilsRefactor is read only for that FCM token. Most event methods are overrides of
 * the interface, and the plain functions further down add screen-specific names over the same two
 * generic logEvent forms.
 */
class AnalyticsLogger(
    val context: Context,
    val sharedPreferencesDraleto: SharedPreferencesDraleto,
    val draletoUtilsRefactor: FitiaUtilsRefactor
    ) : AnalyticsService {

        /**
         * Assigned from outside after construction, since nothing in this class sets it. Until
         * then, any call that reaches it throws UninitializedPropertyAccessException. The methods
         * wrapped in try/catch(Exception) catch that and print it. The others, such as logSwapFood
         * or the logEvent overloads, let it propagate to whoever called them.
         */
        lateinit var firebaseAnalytics: FirebaseAnalytics

        /**
         * The current text scan's data, kept as JSON in the app preferences: the scan sets the
         * query first and adds the results once they arrive. Nothing saved reads as empty data.
         */
        var textData: SenkuTextData
            get() = currentTextData()
            set(value) = sharedPreferencesDraleto.saveString(SENKU_TEXT_DATA, Gson().toJson(value))

        /**
         * Each read builds a new Gson and parses a fresh object from the stored JSON. Changing a
         * field on the returned value therefore changes nothing in storage until the whole object
         * is assigned back through textData. A missing key takes the elvis branch and yields a
         * default-constructed SenkuTextData.
         */
        fun currentTextData(): SenkuTextData =
            sharedPreferencesDraleto.getPreferences().getString(SENKU_TEXT_DATA, null)
                ?.let { Gson().fromJson(it, SenkuTextData::class.java) } ?: SenkuTextData()

        companion object {
            // Preference key under which textData's JSON string is stored and read back.
            const val SENKU_TEXT_DATA = "SENKU_TEXT_DATA"

            /** Logs [eventName] (with [params], if any) through the app's analytics logger. */
            fun logEvent(analytics: AnalyticsLogger, eventName: String, params: Bundle? = null) =
                analytics.logEvent(eventName, params)

            /** Logs [eventName] (with [params], if any) straight to Firebase Analytics. */
            fun logEvent(analytics: FirebaseAnalytics, eventName: String, params: Bundle? = null) =
                analytics.logEvent(eventName, params)

            // Reads the session user at the moment of the call rather than taking a parameter.
            // With no user signed in, or a null isPremium, the answer is false. The premium-split
            // events that rely on it (tallariaCall, tallariaDelete, tallariaResponse,
            // tallariaFail) then fall to their free-user names.
            fun isPremiumUser(): Boolean{
                val user = UserSession.user
                return user?.isPremium?:false
            }

            // Writes the item fields that several events share. name is always written. brand is
            // written only for a Food. serving is written for a Food or a Recipe. The id goes
            // under recipeId for a Recipe or objectId for a Food. A RegularItem of any other kind
            // carries only its name, so downstream reports see no serving or id for it.
            fun putRegularItemParams(bundle: Bundle,mealItem: RegularItem){
                bundle.putString("name", mealItem.name)
                val mainFormat =  when(mealItem){
                    is Food -> mealItem.brand
                    else -> null
                }

                // The let skips the key entirely when there is no brand, so a recipe's bundle
                // never contains a brand entry, not even a null one.
                mainFormat?.let { bundle.putString("brand", it) }
                val serving =  when(mealItem){
                    is Food -> mealItem.generateNumberForMainPortion(false)
                    is Recipe -> mealItem.generateNumberForMainPortion(false)
                    else -> null
                }

                serving?.let { bundle.putString("serving", it) }

                if(mealItem is Recipe){
                    bundle.putString("recipeId", mealItem.objectId)
                }else if(mealItem is Food){
                    bundle.putString("objectId",mealItem.objectId)
                }


            }

            /** The params every screen event carries: the country, as [putCountry] resolves it. */
            fun addDefaultParams(bundle: Bundle, countyCode: String?) = putCountry(bundle, countyCode)

            // Resolves one country value and always writes it uppercased under the country key.
            // The explicit code wins first, then the session user's stored country, then
            // UserSession.country. Example: a code of pe gives PE. A blank or null code with a
            // session user whose country is mx gives MX. When all three sources are blank, an
            // empty string is written, so the key is still present.
            fun putCountry(bundle: Bundle, countyCode: String?){
                val userCountryFromCountryCode = countyCode?.takeIf { !it.isBlank() }
                val userCountryFromUserMetaDta = UserSession.user?.country?.takeIf { !it.isBlank() }
                // takeIf turns a blank value into null so that the elvis chain below skips it, in
                // the same way as the two lines above.
                val userCountry = UserSession.country.takeIf { it.isNotBlank() }

                val country = userCountryFromCountryCode?:(userCountryFromUserMetaDta?:(userCountry)?:"")
                bundle.putString(
                    "country",
                    country.uppercase()
                )
            }

            // Lives in the companion, so it is a single flag for the whole process rather than one
            // per logger instance. logSharePlanTapCard sets it on its first call and returns early
            // on every later call while it stays true.
            var sharePlanTapSent = false
            // The MealItem counterpart of putRegularItemParams. It also writes type as food or
            // recipe and always writes brand for a Food, even an empty one. An item that is
            // neither Food nor Recipe gets only its name: no type, serving or id.
            fun putMealItemParams(bundle: Bundle,item: MealItem){
                bundle.putString("name", item.name)
                when(item){
                    is Food -> {
                        bundle.putString("serving", item.generateNumberForMainPortion(false))
                        bundle.putString("brand", item.brand)
                        bundle.putString("objectId", item.objectId)
                        bundle.putString("type","food")
                    }
                    is Recipe -> {
                        bundle.putString("serving", item.generateNumberForMainPortion(false))
                        bundle.putString("recipeId", item.objectId)
                        bundle.putString("type","recipe")
                    }
                }
            }
            // Returns the first address that Android's Patterns.WEB_URL finds anywhere in the
            // text, with trailing punctuation stripped. Text with no match comes back only
            // trimmed, so the caller always gets a string. For text with no address at all, that
            // string is the whole input.
            fun extractUrl(text: String): String {
                val matcher = Patterns.WEB_URL.matcher(text)
                return if (matcher.find()) {
                    val url = matcher.group().orEmpty()
                    // trimEnd removes every trailing character found in the set, one after
                    // another. A match ending in a closing bracket followed by a period therefore
                    // loses both.
                    url.trim().trimEnd('.', ',', ';', ':', '!', '?', ')', ']', '}')
                } else text.trim()
            }

            // Splits up to 500 characters into 100-character parts sent as link1..link5
            fun putLinks(bundle: Bundle, linksString: String?){
                // Blank or null input gives an empty list. Otherwise only the first 500 characters
                // are kept and cut into 100-character chunks. Example: 250 characters become
                // chunks of 100, 100 and 50. A 600-character string is cut at 500 and gives five
                // full chunks.
                val links = linksString
                    ?.takeUnless { it.isBlank() }
                    ?.take(500)
                    ?.chunked(100) ?: emptyList()

                // Pads with empty strings up to five entries. Link fields beyond a short input are
                // then written as empty values rather than left absent. In the 250-character
                // example two empty entries are added, for link4 and link5. Empty input gets five
                // empty entries.
                val missing = 5 - links.size
                val padded = links + List(if (missing < 0) 0 else missing) { "" }

                // chunked on at most 500 characters yields at most five chunks, and the padding
                // fills the rest, so the list is always exactly five long. take(10) keeps all of
                // it, which means link1 through link5 are written on every call.
                padded.take(10).forEachIndexed { index, value ->
                    bundle.putString("link${index + 1}", value)
                }
            }

            /**
             * The user's properties on an event (the recipe tab's For You event, with a null
             * [countyCode]). Guess: the country, as [putCountry] resolves it from the session user.
             */
            fun putUserProperties(bundle: Bundle, countyCode: String?) = putCountry(bundle, countyCode)
        }
        /**
         * A food counts as community data only when isVerified is true (a null counts as not
         * verified) and it is neither AI-generated nor user-created. Only then do brand and id go
         * out, and an empty brand is replaced by genérico. For any other food the bundle carries
         * just name, saved and source.
         */
        override fun logSaveFood(finalFood: Food, source: String, saved: Boolean) {
            try {
                val isFromCommunity = finalFood.isVerified == true && !finalFood.isGeneratedByAI && !finalFood.isCreatedByUser
                val name = finalFood.name
                val brand: String? = if (isFromCommunity) finalFood.brand.ifEmpty { "genérico" } else null
                val objectId = if (isFromCommunity) finalFood.objectId else { null}

                val bundle = Bundle().apply {
                    putString("name", name)
                    brand?.let { putString("brand", it) }
                    objectId?.let { putString("id", it)}
                    putBoolean("saved", saved)
                    putString("source", source)
                }

                firebaseAnalytics.logEvent("saveFood", bundle)

                Log.d("LogEvent", " ====== saveFood ===== $bundle")

            } catch (e: Exception) {
                Log.e("LogEvent", "fail", e)
            }
        }

        /**
         * saved and source always go. mealType and saveType can be null and are then written as
         * null values rather than skipped. The experiment version comes from the
         * PreferencesProvider preferences, which are a different store from
         * sharedPreferencesDraleto.
         */
        override fun logSaveRecipe(user: User, recipe: Recipe, origin: String, mealType: String?, saveType: String?, recommender: Int, position: Int, source: String, saved: Boolean) {
            try {
                // The id, position, origin, recommender, country and saveType fields are sent only
                // for catalogue recipes. Recipes from belderia, from AI or created by the user omit
                // them.
                val isFromSMSdb = !recipe.isBelderiaRecipe() && !recipe.isGeneratedByAI && !recipe.isCreatedByUser
                val preferences = PreferencesProvider.getPreferences(context)
                val gson = com.google.gson.Gson()
                val bundle = Bundle().apply {
                    putString("user_id", user.userID)
                    putString("recipeName", recipe.name)
                    putString("mealType", mealType)
                    putString("databaseLanguage", user.databaseLanguage.uppercase())
                    putBoolean("saved", saved)
                    putString("source", source)
                    if (isFromSMSdb) {
                        // -1 means the card had no list position, and the key is left out. Any
                        // other value is sent one-based, so list index 0 becomes 1 and index 4
                        // becomes 5.
                        if (position != -1) {
                            putInt("position", position + 1)
                        }
                        putString("recipeID", recipe.objectId)
                        putString("origin", origin)
                        putInt("recommender", recommender)
                        putString("country", recipe.country.uppercase())
                        putString("saveType", saveType)
                    }
                    // Adds expVersion only when the preferences hold one. With nothing stored, the
                    // key is absent rather than empty.
                    preferences.getString("expVersion",null)?.also {
                        putString("expVersion", it)
                    }

                }


                Log.d("LogEvent", " ========= saveRecipe $bundle =========== ")
                firebaseAnalytics.logEvent("saveRecipe", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }



        /**
         * Any exception, including one raised while the item's serving text is built in
         * putRegularItemParams, is printed and nothing is sent under any of the three names.
         */
        override fun logTallariaItemLog(mealItem: RegularItem, user: User, isVoice: Boolean){
            try {
                val bundle = Bundle()
                putRegularItemParams(bundle, mealItem)

                // The voice flag takes precedence over premium status. A premium voice log goes to
                // tallariaVoiceItemLog, not to the premium event.
                if (isVoice) {
                    Log.d("LogEvent", " ======= tallariaVoiceItemLog $bundle ==========")
                    firebaseAnalytics.logEvent("tallariaVoiceItemLog", bundle)
                } else if (user.isPremium) {
                    Log.d("LogEvent", " ======= tallariaItemLogPremium $bundle ==========")
                    firebaseAnalytics.logEvent("tallariaItemLogPremium", bundle)
                } else {
                    Log.d("LogEvent", " ======= tallariaItemLog $bundle ==========")
                    firebaseAnalytics.logEvent("tallariaItemLog", bundle)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Applies the same community test and genérico brand fallback as logSaveFood. type may be
         * null and is then written as a null value. premium comes from the caller, not from the
         * session.
         */
        override fun logFoodTapArrowMenu(finalFood: Food, type: String?, premium: Boolean, source: String) {
            try {
                val isFromCommunity = finalFood.isVerified == true && !finalFood.isGeneratedByAI && !finalFood.isCreatedByUser
                val name = finalFood.name
                val brand: String? = if (isFromCommunity) finalFood.brand.ifEmpty { "genérico" } else null
                val objectId = if (isFromCommunity) finalFood.objectId else { null }

                val bundle = Bundle().apply {
                    putString("name", name)
                    brand?.let { putString("brand", it) }
                    objectId?.let { putString("id", it)  }
                    putString("type", type)
                    putBoolean("premium", premium)
                    putString("source", source)
                }

                firebaseAnalytics.logEvent("foodTapArrowMenu", bundle)
                Log.d("LogEvent", " ====== foodTapArrowMenu ===== $bundle")

            } catch (e: Exception) {
                Log.e("LogEvent", "fail", e)
            }
        }

        /**
         * Besides the community-only id key, this variant writes the food's objectId under
         * objectId for every food. Non-community foods therefore still carry an identifier, under
         * that key alone.
         */
        override fun logFoodDeletePlan(finalFood: Food, type: String?, source: String) {
            try {
                val isFromCommunity = finalFood.isVerified == true && !finalFood.isGeneratedByAI && !finalFood.isCreatedByUser
                val name = finalFood.name
                val brand: String? = if (isFromCommunity) finalFood.brand.ifEmpty { "genérico" } else null
                val objectId = if (isFromCommunity) finalFood.objectId else { null }

                val bundle = Bundle().apply {
                    putString("name", name)
                    brand?.let { putString("brand", it) }
                    objectId?.let { putString("id", it)  }
                    putString("type", type)
                    putString("source", source)
                    // Written without the community check, so it holds even for AI-generated or
                    // user-created foods, whose objectId may be empty.
                    putString("objectId", finalFood.objectId)
                }

                firebaseAnalytics.logEvent("foodDeletePlan", bundle)
                Log.d("LogEvent", " ====== foodDeletePlan ===== $bundle")

            } catch (e: Exception) {
                Log.e("LogEvent", "fail", e)
            }
        }

        /**
         * Recipe version of the arrow-menu event. The id goes out only for catalogue recipes: not
         * a belderia recipe, not AI-generated and not created by the user, the same test as
         * logSaveRecipe.
         */
        override fun logRecipeTapArrowMenu(finalRecipe: Recipe, type: String?, premium: Boolean, source: String) {
            try {
                val isFromSMSdb = !finalRecipe.isBelderiaRecipe() && !finalRecipe.isGeneratedByAI && !finalRecipe.isCreatedByUser
                val name = finalRecipe.name
                val objectId = if (isFromSMSdb) {  finalRecipe.objectId } else {null}

                val bundle = Bundle().apply {
                    putString("name", name)
                    objectId?.let { putString("id", it)  }
                    putString("type", type)
                    putBoolean("premium", premium)
                    putString("source", source)
                }

                firebaseAnalytics.logEvent("recipeTapArrowMenu", bundle)
                Log.d("LogEvent", " ====== recipeTapArrowMenu ===== $bundle")
            } catch (e: Exception) {
                Log.e("LogEvent", "fail", e)
            }
        }

        /**
         * Sends the recipe together with the added ingredient. The serving text describes the
         * ingredient's main portion, not the recipe's, and the id again goes only for catalogue
         * recipes.
         */
        override fun logRecipeAddIngredient(finalRecipe: Recipe, food: Food, premium:Boolean, source: String) {
            try {
                val isFromSMSdb = !finalRecipe.isBelderiaRecipe() && !finalRecipe.isGeneratedByAI && !finalRecipe.isCreatedByUser
                val name = finalRecipe.name
                val objectId = if (isFromSMSdb) {  finalRecipe.objectId } else {null}
                val ingredient = food.name
                // The portion text is computed before the bundle is built. If
                // generateNumberForMainPortion throws, the catch below logs the failure and no
                // event is sent.
                val serving = food.generateNumberForMainPortion(false)

                val bundle = Bundle().apply {
                    putString("name", name)
                    objectId?.let { putString("id", it)  }
                    putString("ingredient", ingredient)
                    putString("serving", serving)
                    putBoolean("premium", premium)
                    putString("source", source)
                }

                firebaseAnalytics.logEvent("recipeAddIngredient", bundle)
                Log.d("LogEvent", " ====== recipeAddIngredient ===== $bundle")
            } catch (e: Exception) {
                Log.e("LogEvent", "fail", e)
            }
        }

        /**
         * For catalogue recipes the id is written twice, under id and under recipeId. Other
         * recipes carry neither key.
         */
        override fun logRecipeDeletePlan(finalRecipe: Recipe, type: String?, premium: Boolean, source: String) {
            try {
                val isFromSMSdb = !finalRecipe.isBelderiaRecipe() && !finalRecipe.isGeneratedByAI && !finalRecipe.isCreatedByUser
                val name = finalRecipe.name
                val objectId = if (isFromSMSdb) {  finalRecipe.objectId } else {null}

                val bundle = Bundle().apply {
                    putString("name", name)
                    objectId?.let { putString("id", it)  }
                    putString("type", type)
                    putBoolean("premium", premium)
                    putString("source", source)
                    objectId?.let { putString("recipeId", it)  }
                }

                firebaseAnalytics.logEvent("recipeDeletePlan", bundle)
                Log.d("LogEvent", " ====== recipeDeletePlan ===== $bundle")
            } catch (e: Exception) {
                Log.e("LogEvent", "fail", e)
            }
        }

        /**
         * The premium flag comes from the session user through isPremiumUser, not from a
         * parameter. A call with no signed-in user reports false.
         */
        override fun logRecipeSendFeedback(rating: Int, finalRecipe: Recipe, source: String) {
            try {
                val isFromSMSdb = !finalRecipe.isBelderiaRecipe() && !finalRecipe.isGeneratedByAI && !finalRecipe.isCreatedByUser
                val name = finalRecipe.name
                val objectId = if (isFromSMSdb) {  finalRecipe.objectId } else {null}

                val bundle = Bundle().apply {
                    putString("name", name)
                    objectId?.let { putString("id", it)  }
                    putBoolean("premium", isPremiumUser())
                    putInt("rating", rating)
                    putString("source", source)
                }

                firebaseAnalytics.logEvent("recipeSendFeedback", bundle)
                Log.d("LogEvent", " ====== recipeSendFeedback ===== $bundle")
            } catch (e: Exception) {
                Log.e("LogEvent", "fail", e)
            }
        }

        override fun logSwapRecipe(
            swappedRecipe: Recipe,
            newRecipe: Recipe
        ){
            val bundle = Bundle()
            bundle.putString("swappedRecipe",swappedRecipe.recipeToLog())
            bundle.putString("swappedRecipeId",swappedRecipe.objectId)
            Log.d("LogEvent", "============  swapRecipe $bundle ==========")
            firebaseAnalytics.logEvent("swapRecipe", Bundle())
        }


        /**
         * Each side's id falls back to its firestoreId when objectId is empty. Foods known only
         * through Firestore therefore still carry an identifier. Both foods are also described
         * through foodToLog under swappedFood and newFood.
         */
        override fun logSwapFood(
            swappedFood: Food,
            newFood: Food
        ){
            val bundle = Bundle()
            bundle.putString("swappedFood",swappedFood.foodToLog())
            bundle.putString("newFood",newFood.foodToLog())
            // ifEmpty only replaces an empty string. When both ids are empty the key is written
            // with an empty value.
            bundle.putString("swappedObjectId", swappedFood.objectId.ifEmpty { swappedFood.firestoreId })
            bundle.putString("newObjectId", newFood.objectId.ifEmpty { newFood.firestoreId })

            Log.d("LogEvent", "============  swapFood $bundle ==========")
            firebaseAnalytics.logEvent("swapFood", bundle)
        }

        /** Logs the event [eventName] with [params] (the callers' generic event form). */
        fun logEvent(params: Bundle, eventName: String) {
            // Takes the bundle first and the name second. The overload further down takes the name
            // first, and both call Firebase directly with no Logcat line.
            firebaseAnalytics.logEvent(eventName, params)
        }

        /** The plan tab's search was reset to empty. */
        fun logSearchReset() = logEvent("planSearchReset")

        /** A share option ([type], such as "image") of [section] was chosen. */
        fun logShareOption(section: String, type: String) =
            logEvent(Bundle().apply { putString("section", section); putString("type", type) }, "planShareOption")

        fun logMealPlanOpened() = logEvent("mealPlanOpened")

        fun logPlanViewOpened(source: String) = logEvent(sourceBundle(source), "planViewOpened")

        fun logFastOpened(source: String) = logEvent(sourceBundle(source), "fastOpened")

        /** The chart of [chart] ("steps", "water", "notes", "activity") was opened. */
        fun logChartOpened(chart: String) = logEvent(Bundle().apply { putString("chart", chart) }, "planChartOpened")

        fun logWaterChanged() = logEvent("waterChanged")

        /** A calories card [action], such as "view_consumed" or "macro_settings". */
        fun logCaloriesAction(action: String) = logEvent(Bundle().apply { putString("action", action) }, "caloriesAction")

        fun logSettingsOpened(settings: String) = logEvent(Bundle().apply { putString("settings", settings) }, "settingsOpened")

        /** The nutrition score was opened showing [score] (null while the day has none). */
        fun logNutritionScoreOpened(score: Number?) =
            logEvent(Bundle().apply { score?.let { putDouble("score", it.toDouble()) } }, "nutritionScoreOpened")

        fun logSubscriptionBanner(source: String) = logEvent(sourceBundle(source), "subscriptionBanner")

        /**
         * Sends the same subscriptionBanner event name as logSubscriptionBanner, with days added
         * to the shared source bundle. Reports therefore tell the two forms apart only by whether
         * days is present.
         */
        fun logSubscriptionBannerWithDays(days: Int, source: String) =
            logEvent(sourceBundle(source).apply { putInt("days", days) }, "subscriptionBanner")

        /** Banner [bannerId] was tapped; [days] is how many days its plan has left, when it tells. */
        fun logBannerClicked(bannerId: String, days: Int?) = logEvent(bannerBundle(bannerId, days), "bannerClicked")

        fun logBannerDismissed(bannerId: String, days: Int?) = logEvent(bannerBundle(bannerId, days), "bannerDismissed")

        fun logMealPlanBuilderOpened(source: String) = logEvent(sourceBundle(source), "mealPlanBuilderOpened")

        /**
         * Calorie cycling was turned on with [preset] ("weekends", "selectedDays", "carbs" or "custom"; ActivateCalorieCycling).
         * Guess: named like the sheet's calorieCyclingFlowStarted event.
         */
        fun logCalorieCyclingActivated(preset: String) = logEvent(Bundle().apply { putString("preset", preset) }, "calorieCyclingActivated")

        fun logFirstMealOpened(isPremium: Boolean) =
            logEvent(Bundle().apply { putBoolean("premium", isPremium) }, "firstMealOpened")

        fun logManageSubscription() = logEvent("manageSubscription")

        /** The user's answer to the goal-reached dialog (keep the weight or start a new goal). */
        fun logGoalDecision(decision: String) =
            logEvent(Bundle().apply { putString("decision", decision) }, "goalDecision")

        /** A shared plan template was opened from a link; [variant] is the template's variant. */
        fun logSharePlanTemplateOpen(variant: String) =
            logEvent(Bundle().apply { putString("variant", variant) }, "sharePlanTemplateOpen")

        /**
         * Builds the one-key source bundle that the plan, fast, banner and builder events above
         * share.
         */
        private fun sourceBundle(source: String) = Bundle().apply { putString("source", source) }

        /**
         * The banner id always goes under banner. days is written only when the caller knows it,
         * so a null leaves the key out rather than sending zero.
         */
        private fun bannerBundle(bannerId: String, days: Int?) =
            Bundle().apply { putString("banner", bannerId); days?.let { putInt("days", it) } }

        /** Logs the event [eventName] without parameters. */
        fun logEvent(eventName: String) {
            // Passes a null bundle, so the event carries no parameters of its own. The no-argument
            // plan and subscription events above all go through here.
            firebaseAnalytics.logEvent(eventName, null)
        }

        /** The menu's form of [logEvent]: a null event logs nothing. */
        fun log(event: String?) {
            if (event != null) logEvent(event)
        }

        /**
         * Sends the caller's bundle unchanged under notificationOpen. Every parameter is chosen by
         * the caller, and a failure is printed rather than thrown.
         */
        override fun logNotificationOpen(
            bundle: Bundle
        ){
            try {
                Log.d("LogEvent", "========= logEvent setNotificationOpenEvent CUSTOM bundle $bundle ========")
                firebaseAnalytics.logEvent("notificationOpen", bundle)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        /**
         * Both values may be null. They are then written as null values rather than left out,
         * under type and notificationID.
         */
        override fun logNotificationBottomSheetCallToAction(
            notificationId: String?,
            type: String?
        ){
            try{
                val bundle = Bundle()
                bundle.putString("type",type)
                bundle.putString("notificationID",notificationId)
                Log.d("LogEvent", "======== logevent setCallToActionButton $bundle ===========")
                firebaseAnalytics.logEvent("notificationBottomSheetCallToAction", bundle)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        /**
         * Sent at most once while sharePlanTapSent stays true. The flag is set before the bundle
         * is built or sent.
         */
        override fun logSharePlanTapCard(
            from: String?
        ){
            if(sharePlanTapSent) return
            sharePlanTapSent = true
            val bundle = Bundle().apply {
                putString("from", from)
            }
            // premium is added only when a session user exists. Without one the key is absent, not
            // false.
            UserSession.user?.also {user->
                bundle.putBoolean("premium",user.isPremium)
            }
            Log.d("LogEvent", "====== sharePlanTapCard ======== $bundle")
            firebaseAnalytics.logEvent("sharePlanTapCard", bundle)
        }

        override fun logSharePlanTapAdd(
            type:String?
        ){

            val bundle = Bundle()
            // Here type also sits inside the session-user block. With no signed-in user the event
            // goes out with no parameters at all.
            UserSession.user?.also { user->
                bundle.putBoolean("premium",user.isPremium)
                bundle.putString("type",type)
            }
            Log.d("LogEvent", "====== sharePlanTapAdd ======== $bundle")
            firebaseAnalytics.logEvent("sharePlanTapAdd", bundle)
        }


        /**
         * from and type are written whatever the session state. Only premium depends on a
         * signed-in user.
         */
        override fun logSharePlanOptionTap(
            from: String,
            type:String?
        ){
            val bundle = Bundle().apply {
                putString("from", from)
                putString("type",type)
            }
            UserSession.user?.also {user->
                bundle.putBoolean("premium",user.isPremium)
            }
            Log.d("LogEvent", "====== sharePlanOptionTap ======== $bundle")
            firebaseAnalytics.logEvent("sharePlanOptionTap", bundle)
        }

        override fun logSharePlanDeleteFood(){

            val bundle = Bundle()
            UserSession.user?.also { user->
                bundle.putBoolean("premium",user.isPremium)
            }
            Log.d("LogEvent", "====== sharePlanDeleteFood ======== $bundle")
            firebaseAnalytics.logEvent("sharePlanDeleteFood", bundle)
        }

        /**
         * alertType is left out when null, while alert and numDays are always written.
         */
        override fun logSharePlanMealAddPlan(
            alertType:String?, numDays: Int, alert: Boolean
        ){
            val bundle = Bundle().apply {
                alertType?.also { putString("alertType",it) }
                putBoolean("alert",alert)
                putInt("numDays",numDays)
            }

            UserSession.user?.also { user->
                bundle.putBoolean("premium",user.isPremium)
            }

            Log.d("LogEvent", "====== sharePlanMealAddPlan ======== $bundle")
            firebaseAnalytics.logEvent("sharePlanMealAddPlan", bundle)
        }

        /**
         * Day-level twin of logSharePlanMealAddPlan with the same keys and null rule, sent as
         * sharePlanDayAddPlan.
         */
        override fun logSharePlanDayAddPlan(
            alertType:String?, numDays: Int, alert: Boolean
        ){
            val bundle = Bundle().apply {
                alertType?.also { putString("alertType",it) }
                putBoolean("alert",alert)
                putInt("numDays",numDays)
            }

            UserSession.user?.also { user->
                bundle.putBoolean("premium",user.isPremium)
            }

            Log.d("LogEvent", "====== sharePlanDayAddPlan ======== $bundle")
            firebaseAnalytics.logEvent("sharePlanDayAddPlan", bundle)
        }


        override fun logSharePlanOptions(
            options: String?,
            type: String
        ){
            val bundle = Bundle().apply {
                putString("options",options)
                putString("type",type)
            }

            UserSession.user?.also { user->
                bundle.putBoolean("premium",user.isPremium)
            }
            Log.d("LogEvent", "====== sharePlanOptions ======== $bundle")
            firebaseAnalytics.logEvent("sharePlanOptions", bundle)
        }

        override fun logSharePlanAddBackground(
            content: String?
        ){
            val bundle = Bundle().apply {
                putString("content",content)
            }
            UserSession.user?.also { user->
                bundle.putBoolean("premium",user.isPremium)
            }
            Log.d("LogEvent", "====== sharePlanAddBackground ======== $bundle")
            firebaseAnalytics.logEvent("sharePlanAddBackground", bundle)
        }

        /**
         * Maps the share kind to a from label: caloriesAndMacros for the calories card, or a meal
         * name from the MealShare's numeric mealType. Example: mealType 2 gives lunch and 3 gives
         * snacks2. A value outside 0 to 4 gives an empty label that is still sent. Any other
         * PlanShare kind leaves the when through return, so no event goes out for it.
         */
        override fun logSharePlanScreenshot(share: PlanShare){
            try {
                val from = when (share) {
                    is CaloriesMacroShare -> "caloriesAndMacros"
                    is MealShare -> when (share.mealType.toInt()) {
                        0 -> "breakfast"
                        1 -> "snacks"
                        2 -> "lunch"
                        3 -> "snacks2"
                        4 -> "dinner"
                        else -> ""
                    }
                    else -> return
                }
                val bundle = Bundle().apply {
                    putString("from", from)
                }
                UserSession.user?.also { user->
                    bundle.putBoolean("premium",user.isPremium)
                }
                Log.d("LogEvent", "====== sharePlanScreenshot ======== $bundle")
                firebaseAnalytics.logEvent("sharePlanScreenshot", bundle)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        /**
         * Logs only when both source and comeFrom are non-empty. errorType may be null and is then
         * written as a null value.
         */
        override fun logCreateFoodWithPhotoError(errorType: String?,source:String,comeFrom:String){
            if(source.isEmpty() || comeFrom.isEmpty()) {

            } else {
                val bundle = Bundle().apply {
                    putString("errorType",errorType)
                    putString("source",source)
                    putString("comeFrom",comeFrom)
                }
                Log.d("LogEvent", " ====== createFoodWithPhotoError $bundle ======")
                firebaseAnalytics.logEvent("createFoodWithPhotoError", bundle)

            }
        }

        /**
         * The type argument picks the Firebase event name, and a single bundle serves every
         * branch. A type that matches no branch sends nothing, though the bundle is still printed
         * above.
         */
        override fun logMealReplacement(type: String, reason: String, suggestionType: String?){
            try {
            val bundle = Bundle().apply {
                putString("suggestionType",   suggestionType)
                // An empty reason leaves the key out. suggestionType is always written, even when
                // it is null.
                if (reason.isNotEmpty()) putString("reason", reason)
            }
            Log.d("LogEvent", "====== logevent $type reason $reason bundle $bundle ======")

            when(type) {

                "mealReplacementIntent" -> {
                    Log.d("LogEvent", "====== logevent setMealReplacement_PLANNER_INTENT ======")
                    firebaseAnalytics.logEvent("mealReplacementIntent", bundle)
                }

                "mealReplacementSuccess" -> {
                    Log.d("LogEvent", "====== logevent setMealReplacement_SUCCESS_INTENT ======")
                }
                "mealReplacementFail" -> {
                    Log.d("LogEvent", "====== logevent setMealReplacement_FAIL_INTENT ======")
                    firebaseAnalytics.logEvent("mealReplacementFail", bundle)
                }

                "mealReplacementIntentV3" -> {
                    Log.d("LogEvent", "====== logevent setMealReplacement_PLANNER_INTENT ======")
                    firebaseAnalytics.logEvent("mealReplacementIntentV3", bundle)
                }

                "mealReplacementSuccessV3" -> {
                    Log.d("LogEvent", "====== logevent setMealReplacement_SUCCESS_INTENT ======")
                    firebaseAnalytics.logEvent("mealReplacementSuccessV3", bundle)
                }

                "mealReplacementFailV3" -> {
                    Log.d("LogEvent", "====== logevent setMealReplacement_FAIL_INTENT ======")
                    firebaseAnalytics.logEvent("mealReplacementFail", bundle)
                }
            }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        /**
         * putCountry with a null code takes the country from the session user, or else from
         * UserSession.country. The saved, only-ingredients, cooking-time and For You filter events
         * below all resolve it this way.
         */
        override fun logTapSavedBtnCard(type: String?,saved:Boolean){
            val bundle = Bundle()
            bundle.putBoolean("saved",saved)
            bundle.putString("type",type)
            putCountry(bundle,null)
            Log.d("logEvent", " ========= logevent setTapSavedBtnCard $bundle =========== ")
            firebaseAnalytics.logEvent("tapSavedBtnCard", bundle)
        }

        override fun logTapOnlyIngredientsCard(section: String?){
            val bundle = Bundle()
            bundle.putString("section",section)
            putCountry(bundle,null)
            Log.d("logEvent", " ========= logevent setTapOnlyIngredientsCard $bundle =========== ")
            firebaseAnalytics.logEvent("tapOnlyIngredientsCard", bundle)
        }

        override fun logTapCookingTimeCard(section: String?){
            val bundle = Bundle()
            bundle.putString("section",section)
            putCountry(bundle,null)
            Log.d("logEvent", " ========= logevent setTapCookingTimeCard $bundle =========== ")
            firebaseAnalytics.logEvent("tapCookingTimeCard", bundle)
        }

        override fun logTapForYouFilter(section: String?){
            val bundle = Bundle()
            bundle.putString("section",section)
            putCountry(bundle,null)
            Log.d("logEvent", " ========= logevent setTapForYouFilter $bundle =========== ")
            firebaseAnalytics.logEvent("tapForYouFilter", bundle)
        }

        /**
         * Sends the state as an event and also stores it as the activationState user property on
         * the analytics profile. The two writes happen one after the other with no error handling
         * around them.
         */
        override fun logActivationState(state: String?){
            Log.d("logEvent", "---------- setAcivationState $state ==============")
            val bundle = Bundle()
            bundle.putString("state",state)
            firebaseAnalytics.logEvent("setActivationState", bundle)
            firebaseAnalytics.setUserProperty("activationState",state)
        }

        /**
         * User properties take strings, so premium is stored as the text true or false.
         */
        override fun setPremiumUserProperty(premium: Boolean) {
            firebaseAnalytics.setUserProperty("premium", premium.toString())
        }

        /**
         * Logs only when fragmentSource is empty, since the empty if-branch covers every other
         * case. time is the number of seconds since startTime, as a double: a start 1500 ms ago
         * gives 1.5.
         */
        override fun logTallariaVoiceResponse(user:User, fragmentSource: String,startTime: Long){
            try{
                if(fragmentSource.isNotEmpty()) {
                }else {
                    val time = (Date().time - startTime)/1_000.0
                    val bundle = Bundle()
                    bundle.putBoolean("premium",user.isPremium)
                    bundle.putString("database_language",user.databaseLanguage)
                    bundle.putString("language",user.language)
                    putCountry(bundle,user.country)
                    bundle.putDouble("time",time)
                    // Increments the counter kept under tallariaVoiceResponse and attaches the
                    // returned total as attempts. Each response therefore carries a running count.
                    putAttempts(bundle, "tallariaVoiceResponse")
                    Log.d("LogEvent", "========== logevent tallariaVoiceResponse $bundle ==========")
                    firebaseAnalytics.logEvent("tallariaVoiceResponse", bundle)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        /**
         * Returns early for a non-empty fragmentSource. The database language is written under
         * both database_language and databaseLanguage, and type and errorType are fixed to Voice
         * and noResults.
         */
        override fun logTallariaVoiceNoResults(user:User, fragmentSource: String,startTime: Long){
            if(fragmentSource.isNotEmpty()) {
                return
            }
            val time = (Date().time - startTime)/1_000.0
            val bundle = Bundle()
            bundle.putBoolean("premium",user.isPremium)
            bundle.putString("database_language",user.databaseLanguage)
            bundle.putString("databaseLanguage",user.databaseLanguage)
            bundle.putString("language",user.language)
            putCountry(bundle,user.country)
            bundle.putString("type","Voice")
            bundle.putString("errorType","noResults")
            bundle.putDouble("time",time)
            Log.d("LogEvent", "========== logevent tallariaVoiceNoResults $bundle ============")
            firebaseAnalytics.logEvent("tallariaVoiceNoResults", bundle)
        }

        /**
         * Same fields as logTallariaVoiceNoResults plus the link chunks. Because putLinks is
         * called even for a null link, link1 to link5 are then all present as empty strings.
         */
        override fun logTallariaVoiceNoResultsWithURL(user:User, fragmentSource: String,startTime: Long,link: String?){
            if(fragmentSource.isNotEmpty()) {
                return
            }
            val time = (Date().time - startTime)/1_000.0
            val bundle = Bundle()
            bundle.putBoolean("premium",user.isPremium)
            bundle.putString("database_language",user.databaseLanguage)
            bundle.putString("databaseLanguage",user.databaseLanguage)
            bundle.putString("language",user.language)
            putCountry(bundle,user.country)
            bundle.putString("type","Voice")
            bundle.putString("errorType","noResults")
            bundle.putDouble("time",time)
            putLinks(bundle,link)
            Log.d("LogEvent", "========== logevent tallariaVoiceNoResultsWithURL $bundle ============")
            firebaseAnalytics.logEvent("tallariaVoiceNoResultsWithURL", bundle)
        }

        /**
         * Adds the user fields to the caller's bundle in place. The caller's Bundle object is
         * changed as well as sent, so reusing it afterwards carries these keys along.
         */
        override fun logTallariaVoiceModified(bundle:Bundle,user:User, fragmentSource: String){
            if(fragmentSource.isNotEmpty()) {
                return
            }
            Log.d("LogEvent", "========== logevent setTallariaVoiceModified =========")
            bundle.putBoolean("premium",user.isPremium)
            bundle.putString("database_language",user.databaseLanguage)
            bundle.putString("databaseLanguage",user.databaseLanguage)
            bundle.putString("language",user.language)
            putCountry(bundle,user.country)
            firebaseAnalytics.logEvent("tallariaVoiceModified", bundle)
        }

        /**
         * Failure twin of logTallariaVoiceResponse, with the same seconds-based time. It keeps no
         * attempt counter and returns early for a non-empty fragmentSource.
         */
        override fun logTallariaVoiceFail(user:User, fragmentSource: String, startTime: Long){
            if(fragmentSource.isNotEmpty()) {
                return
            }
            val time = (Date().time - startTime)/1_000.0
            val bundle = Bundle()
            bundle.putBoolean("premium",user.isPremium)
            bundle.putString("database_language",user.databaseLanguage)
            bundle.putString("databaseLanguage",user.databaseLanguage)
            bundle.putString("language",user.language)
            putCountry(bundle,user.country)
            bundle.putDouble("time",time)
            Log.d("LogEvent", "========== logevent setTallariaVoiceFail $bundle =========")
            firebaseAnalytics.logEvent("tallariaVoiceFail", bundle)

        }
        /**
         * Here a null link skips putLinks entirely, so the link keys are absent.
         * logTallariaVoiceNoResultsWithURL, by contrast, writes them empty.
         */
        override fun logTallariaVoiceFailWithURL(user:User, fragmentSource: String, startTime: Long,link: String?){
            if(fragmentSource.isNotEmpty()) {
                return
            }
            val time = (Date().time - startTime)/1_000.0
            val bundle = Bundle()
            bundle.putBoolean("premium",user.isPremium)
            bundle.putString("database_language",user.databaseLanguage)
            bundle.putString("databaseLanguage",user.databaseLanguage)
            bundle.putString("language",user.language)
            putCountry(bundle,user.country)
            bundle.putDouble("time",time)
            link?.also { putLinks(bundle, it) }
            Log.d("LogEvent", "========== logevent tallariaVoiceFailWithURL $bundle =========")
            firebaseAnalytics.logEvent("tallariaVoiceFailWithURL", bundle)
        }

        /**
         * Only database_language is written here, not the camelCase databaseLanguage key that the
         * other voice events add.
         */
        override fun logTallariaVoiceTapPurchase(user:User){
            val bundle = Bundle()
            bundle.putBoolean("premium",user.isPremium)
            bundle.putString("database_language",user.databaseLanguage)
            bundle.putString("language",user.language)
            putCountry(bundle,user.country)
            Log.d("LogEvent", "========== setTallariaVoiceTapPurchase $bundle =========")
            firebaseAnalytics.logEvent("tallariaVoiceTapPurchase", bundle)
        }

        /**
         * Logs only with an empty fragmentSource. With a non-null link the same bundle is sent
         * twice, first as tallariaVoiceDiscardLink and then as tallariaVoiceDiscard. Without a
         * link only the second event goes.
         */
        override fun logTallariaVoiceDiscard(
            user: User,
            fragmentSource: String,
            items: List<RegularItemResults>?,
            link: String?,
            idempotencyId: String?,
            backAndDiscard: Boolean
        ){
            try {
                if(fragmentSource.isNotEmpty()) {
                }else {
                    val bundle = Bundle().apply {
                        putString("language", user.language)
                        putString("database_language", user.databaseLanguage)
                        putString("databaseLanguage", user.databaseLanguage)
                        putString("idempotency_id", idempotencyId ?: "")
                        putBoolean("premium", user.isPremium)
                        putBoolean("backAndDiscard", backAndDiscard)
                        // item1 and item2 are preset to empty so both keys exist even when there
                        // are no items. Real items overwrite them.
                        putString("item1", "")
                        putString("item2", "")
                        putCountry(this,user.country)

                        // Numbering follows the list position, so an entry that is neither Food
                        // nor Recipe leaves a gap. Example: food, other, recipe writes item1 and
                        // item3, and item2 keeps its preset empty value.
                        items?.map { it.regularItem }?.forEachIndexed { index, item ->
                            if (item is Food) {
                                putString("item${index + 1}", item.foodToLog())
                            } else if (item is Recipe) {
                                putString("item${index + 1}", item.recipeServingResumed())
                            }
                        }
                    }
                    putLinks(bundle, link)
                    Log.d("LogEvent", "========  tallariaVoiceDiscard ========== $bundle")
                    if (link != null) {
                        firebaseAnalytics.logEvent("tallariaVoiceDiscardLink", bundle)
                    }
                    firebaseAnalytics.logEvent("tallariaVoiceDiscard", bundle)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        /**
         * Adds expVersion only when the preferences hold it, reading the stored value a second
         * time to write it. The country is resolved from the session through putCountry.
         */
        override fun logForYouSuccess(interactionType: String?,suggestionType:String?){
            try {
                val preferences = PreferencesProvider.getPreferences(com.facebook.appevents.i_2.y())
                val gson = com.google.gson.Gson()
                val bundle = Bundle().apply {
                    putString("interactionType",interactionType)
                    putString("suggestionType",suggestionType)
                    putCountry(this,null)

                    if(preferences.getString("expVersion",null) != null) {
                        putString("expVersion", preferences.getString("expVersion",null))
                    }
                }

                Log.d("LogEvent", "==== logevent setForYouSuccess $bundle ====")
                firebaseAnalytics.logEvent("forYouSuccess", bundle)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        /**
         * Failure counterpart of logForYouSuccess. It has the same expVersion rule and
         * session-resolved country, and carries only the suggestion type besides.
         */
        override fun logForYouFail(suggestionType: String?) {
            try {
                val preferences =
                    PreferencesProvider.getPreferences(com.facebook.appevents.i_2.y())
                val gson = com.google.gson.Gson()
                val bundle = Bundle()

                bundle.putString("suggestionType", suggestionType)
                putCountry(bundle,null)
                if(
                    preferences.getString("expVersion", null) != null
                ) {
                    bundle.putString("expVersion",
                        preferences.getString("expVersion", null)
                    )
                }

                Log.d("LogEvent", "==== logevent setForYouActionNoTaken $bundle ====")
                firebaseAnalytics.logEvent("forYouFail", bundle)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * section may be null and is then written as a null value. isExpanded records whether the
         * section was opened or closed. logFoodsSectionsTap below sends the same two keys under
         * its own name.
         */
        override fun logRecipesSectionsTap(section: String?,isExpanded:Boolean ){
        try {
            val bundle = Bundle().apply {
                putString("section",section)
                putBoolean("isExpanded",isExpanded)
            }
            Log.d("LogEvent", " ======= recipesSectionsTap $bundle ==========")
            firebaseAnalytics.logEvent("recipesSectionsTap", bundle)

        }catch (e: Exception){
            Log.e("LogEvent", "fail", e)
        }
        }

        override fun logFoodsSectionsTap(section: String?,isExpanded:Boolean ){
        try {
            val bundle = Bundle().apply {
                putString("section",section)
                putBoolean("isExpanded",isExpanded)
            }
            Log.d("LogEvent", " ======= foodsSectionsTap $bundle ==========")
            firebaseAnalytics.logEvent("foodsSectionsTap", bundle)

        }catch (e: Exception){
            Log.e("LogEvent", "fail", e)
        }
        }

        /**
         * All three values are strings and may be null. position in particular is passed through
         * as text rather than converted to a number.
         */
        override fun logMicrosEstimatedTap(source: String?, section: String?, position: String?){
            try {
                val bundle = Bundle().apply {
                    putString("source",source)
                    putString("section",section)
                    putString("position",position)
                }
                Log.d("LogEvent", " ======= microsEstimatedTap $bundle ==========")
                firebaseAnalytics.logEvent("microsEstimatedTap", bundle)
            }catch (e: Exception){
                Log.e("LogEvent", "fail", e)
            }
        }

        override fun logCompareFoodsChangeView(){
        try {
            Log.d("LogEvent", "=========== setCompareFoodsChangeView ===============")
            firebaseAnalytics.logEvent("compareFoodsChangeView", Bundle())
        }catch (e: Exception){
            e.printStackTrace()
        }
        }

        /**
         * Each item is numbered by its list position, with a prefix for its kind, so food and
         * recipe numbers interleave. Example: a recipe followed by a food gives recipe1 and food2.
         * yesterday chooses between copyFromYesterday and copyFromLastWeek.
         */
        override fun logCopyFromDay(mealItems: List<MealItem>, yesterday: Boolean){
            try {

            val bundle = Bundle()

                mealItems.forEachIndexed { index,mealItem->
                    if(mealItem is Recipe) {
                        bundle.putString("recipe${index+1}",mealItem.recipeToLog())
                    }else if(mealItem is Food){
                        bundle.putString("food${index+1}",mealItem.foodToLog())
                    }
                }
                if(yesterday) {
                    Log.d("LogEvent", " =========  copyFromYesterday $bundle =====")
                    firebaseAnalytics.logEvent("copyFromYesterday", bundle)
                }else {
                    Log.d("LogEvent", " =========  copyFromLastWeek $bundle =====")
                    firebaseAnalytics.logEvent("copyFromLastWeek", bundle)
                    }

                }catch (e: Exception){
                    e.printStackTrace()
                }
        }

        /**
         * Sends one eliminarAlimento event per item, so deleting three items logs three events.
         * Each item has its own try, and a failure on one does not stop the rest.
         */
        override fun logDeleteFood(method: String?, items: List<MealItem>){
            for (item in items) {
                try {
                    val bundle = Bundle()
                    bundle.putString("method", method)
                    when (item) {
                        is PlannerFood -> {
                            bundle.putBoolean("isFood", true)
                            // ID, name and FCM token are added only when the item has a non-empty
                            // objectId. Otherwise the event carries just method and isFood. An
                            // item of any kind outside the three branches gets only method.
                            if (item.objectId.isNotEmpty()) {
                                bundle.putString("ID", item.objectId)
                                bundle.putString("name", item.name)
                                bundle.putString("fcmToken", draletoUtilsRefactor.getFcmToken(context))
                            }
                        }
                        is Food -> {
                            bundle.putBoolean("isFood", true)
                            if (item.objectId.isNotEmpty()) {
                                bundle.putString("ID", item.objectId)
                                bundle.putString("name", item.name)
                                bundle.putString("fcmToken", draletoUtilsRefactor.getFcmToken(context))
                            }
                        }
                        is Recipe -> {
                            bundle.putBoolean("isFood", false)
                            if (item.objectId.isNotEmpty()) {
                                bundle.putString("ID", item.objectId)
                                bundle.putString("name", item.name)
                                bundle.putString("fcmToken", draletoUtilsRefactor.getFcmToken(context))
                            }
                        }
                    }
                    firebaseAnalytics.logEvent("eliminarAlimento", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun logReportFoodSent(photoPackage: Boolean,photoLabel: Boolean,barcode:Boolean){
            val bundle = Bundle().apply {
                putBoolean("photoPackage", photoPackage)
                putBoolean("photoLabel", photoLabel)
                putBoolean("barcode",barcode)
            }
            Log.d("LogEvent", "====== setReportFoodSent ======== $bundle")
            firebaseAnalytics.logEvent("reportFoodSent", bundle)
        }

        /**
         * The end-of-results and both swipe events share this shape: the card type plus the
         * country resolved from the session.
         */
        override fun logForYouEndResults(type:String?){
            val bundle = Bundle().apply {
                putString("type",type)
                putCountry(this,null)

            }
            Log.d("logEvent", " ========= logevent setForYouEndResults $bundle =========== ")
            firebaseAnalytics.logEvent("forYouEndResults", bundle)
        }

        override fun logForYouSwipeLeft(type: String?){
            val bundle = Bundle().apply {
                putString("type",type)
                putCountry(this,null)

            }
            Log.d("logEvent", " ========= logevent setForYouSwipeLeft $bundle =========== ")
            firebaseAnalytics.logEvent("forYouSwipeLeft", bundle)
        }

        override fun logForYouSwipeRight(type: String?){
            val bundle = Bundle().apply {
                putString("type",type)
                putCountry(this,null)
            }
            Log.d("logEvent", " ========= logevent setForYouSwipeRight $bundle =========== ")
            firebaseAnalytics.logEvent("forYouSwipeRight", bundle)
        }

        /**
         * The recipe block and the foods block write recommender, databaseLanguage and position
         * with the same values. When both are given, the second block rewrites them unchanged.
         * databaseLanguage is uppercased.
         */
        override fun logSuggestionCardShowed(type: String?, recipe: Recipe?, foods: ArrayList<Food>?, recommender:Int, databaselangage:String,position:Int) {
            try {
                val bundle = Bundle().apply {
                    putString("type", type)
                    putCountry(this,null)
                    if (recipe != null) {
                        putString("name", recipe.name)
                        putString("objectId", recipe.objectId)
                        putInt("recommender", recommender)
                        putString("databaseLanguage", databaselangage.uppercase())

                        // Sent one-based, so card index 0 becomes position 1.
                        putInt("position", position+1)

                    }
                    if (foods != null && foods.isNotEmpty()) {
                        // Each food gets a numbered pair, starting at 1: its firestoreId as
                        // food_id_N and its name as food_slug_N.
                        foods.forEachIndexed { index, it ->
                            putString("food_id_${index + 1}", it.firestoreId)
                            putString("food_slug_${index + 1}", it.name)
                        }
                        putInt("recommender", recommender)
                        putString("databaseLanguage", databaselangage.uppercase())
                        putInt("position", position+1)
                    }
                }

                Log.d("logEvent", " ========= logevent setSuggestionCardShowed $bundle =========== ")
                firebaseAnalytics.logEvent("suggestionCardShowed", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * The experiment version is read from the expVersionFoods preference but sent under
         * expVersion. It is left out when nothing is stored.
         */
        override fun logForYouSimpleFoodsSaved(
            foods: ArrayList<Food>,
            user: User,
            position: Int
        ) {
            val preferences = sharedPreferencesDraleto
            try {
                val bundle = Bundle().apply {
                    putString("databaseLanguage", user.databaseLanguage)
                    putCountry(this,user.country)


                    if (preferences.prefs.getString("expVersionFoods", null) != null) {
                        putString("expVersion", preferences.prefs.getString("expVersionFoods", null))
                    }
                    putInt("position", position + 1)

                    foods.forEachIndexed { index, it ->
                        putString("food_id_${index + 1}", it.firestoreId)
                        putString("food_slug_${index + 1}", it.name)
                    }
                }

                Log.d("LogEvent", "======= logevent setForYouSimpleFoodsSaved $bundle =====")
                firebaseAnalytics.logEvent("saveSimpleFoodsForYou", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Adds numberMultipleDays to the fields of logForYouSimpleFoodsSaved, with the same
         * one-based position and numbered food pairs, and sends addSimpleFoodsForYou.
         */
        override fun logForYouSimpleFoodsAdd(
            foods: ArrayList<Food>,
            user: User,
            numberMultipleDays: Int,
            position: Int,

        ) {
            val preferences = sharedPreferencesDraleto
            try {
                val bundle = Bundle().apply {
                    putString("databaseLanguage", user.databaseLanguage)
                    putCountry(this,user.country)


                    putInt("numberMultipleDays", numberMultipleDays)
                    if (preferences.prefs.getString("expVersionFoods", null) != null) {
                        putString("expVersion", preferences.prefs.getString("expVersionFoods", null))
                    }

                    putInt("position", position + 1)

                    foods.forEachIndexed { index, it ->
                        putString("food_id_${index + 1}", it.firestoreId)
                        putString("food_slug_${index + 1}", it.name)

                    }
                }

                Log.d("LogEvent", "======= logevent setForYouSimpleFoodsAdd $bundle =====")
                firebaseAnalytics.logEvent("addSimpleFoodsForYou", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * meal is non-null while section may be null. The country is resolved from the session.
         */
        override fun logTapAddToMeal(section: String?,meal:String){
            val bundle = Bundle().apply {
                putString("section",section)
                putString("meal",meal)
                putCountry(this,null)

            }
            Log.d("logEvent", " ========= logevent setTapAddToMeal $bundle =========== ")
            firebaseAnalytics.logEvent("tapAddToMeal", bundle)
        }

        override fun logSignUp(loadingTime: Double) {
            try {
                val bundle = Bundle().apply {
                    putDouble("loadingTime", app.util.UnitConverter.roundTo(loadingTime, 1))
                }
                Log.d("LogEvent", "=========== setSignUp $bundle ===============")
                firebaseAnalytics.logEvent("signUp", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun logLogIn(loadingTime: Long) {
            try {
                val bundle = Bundle().apply {
                    // The long loading time is widened to Double before rounding, so both the
                    // sign-up and the login event send a double.
                    putDouble("loadingTime", app.util.UnitConverter.roundTo(loadingTime.toDouble(), 1))
                }
                Log.d("LogEvent", "=========== setLoginEvent $bundle ===============")
                firebaseAnalytics.logEvent("logIn", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * score is left out when null rather than sent as zero.
         */
        override fun logPlanViewTapEndDay(score: Int?){
        try {
            val bundle = Bundle().apply {

                score?.also { putInt("score", it) }
            }
            Log.d("LogEvent", " ======= planViewTapEndDay $bundle ==========")
            firebaseAnalytics.logEvent("planViewTapEndDay", bundle)
        }catch (e: Exception){
            Log.e("LogEvent", "fail", e)
        }
        }

        override fun logTapBarView(view: String?){
            val bundle = Bundle().apply {
                putString("view",view)
            }
            Log.d("LogEvent", "====== setTapBarView ======== $bundle")
            firebaseAnalytics.logEvent("tapBarView", bundle)

        }

        override fun logTapDBBanner(type: String?){
            val bundle = Bundle().apply {
                putString("type",type)
            }
            Log.d("LogEvent", "====== setTapDBBanner ======== $bundle")
            firebaseAnalytics.logEvent("tapDBBanner", bundle)
        }

        /**
         * days is written only when known. logTapBannerClose below sends the same two fields under
         * its own name.
         */
        override fun logTapBanner(type: String, days: Int?){
            val bundle = Bundle().apply {
                putString("type",type)
                days?.also { putInt("days", it) }
            }
            Log.d("LogEvent", "=========== setTapBanner $bundle ===============")
            firebaseAnalytics.logEvent("tapBanner", bundle)
        }

        override fun logTapBannerClose(type: String, days: Int?){
            val bundle = Bundle().apply {
                putString("type",type)
                days?.also { putInt("days", it) }
            }
            Log.d("LogEvent", "=========== setTapBannerClose $bundle ===============")
            firebaseAnalytics.logEvent("tapBannerClose", bundle)
        }

        override fun logKeyTapTabBar(type: String?){
            try {
                val bundle = Bundle().apply {
                    putString("type",type)
                }
                Log.d("LogEvent", "=========== setKeyTapTabBar $bundle ===============")
                // The Firebase event name here is written in capitals with underscores, unlike the
                // camelCase names around it.
                firebaseAnalytics.logEvent("KEY_TAP_TAB_BAR", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Finds the StoreId entry whose storeId matches the argument. With no match, or a match
         * whose product is null, nothing is sent and nothing is printed.
         */
        override fun logTapPurchase(storeID:String){
            val key = StoreId.entries.firstOrNull {
                it.storeId == storeID
            }

            key?.product?.also { product ->
                Log.d("LogEvent", "--------- loggigg KEY TAB PURCHASE  $product------")
                firebaseAnalytics.logEvent("tapPurchase", Bundle().apply { putString("product",product) })
            }

        }

        /**
         * Every field is optional. weight, each body measurement and the photo appear only when
         * present, and a null checkInData sends an empty checkIn event.
         */
        override fun logCheckIn(checkInData: CheckInData?) {
        val bundle = Bundle()
        checkInData?.weightData?.also { weightData ->
            weightData.value?.also {
                bundle.putDouble("weight", it.toDouble())
            }
            if(weightData.images.isNotEmpty()) {
                // One image is picked at random from the list, so two calls on the same data can
                // send different photo values.
                bundle.putString("photo", weightData.images.random())
            }
            // Written whenever weight data exists: false when it has no images.
            bundle.putBoolean("hasPhoto", weightData.images.isNotEmpty())
        }
        checkInData?.zalreTecData?.also { zalreTec ->
            zalreTec.fatPercentage?.also { bundle.putDouble("bodyFat", it.toDouble()) }
            zalreTec.neck?.also { bundle.putDouble("neck", it.toDouble()) }
            zalreTec.waist?.also { bundle.putDouble("waist", it.toDouble()) }
            zalreTec.hip?.also { bundle.putDouble("hip", it.toDouble()) }
            zalreTec.chest?.also { bundle.putDouble("chest", it.toDouble()) }
            zalreTec.arm?.also { bundle.putDouble("arm", it.toDouble()) }
            zalreTec.thigh?.also { bundle.putDouble("thigh", it.toDouble()) }
        }

        Log.d("LogEvent", " ======= logEvent setCheckIn ${bundle} ==========")
        firebaseAnalytics.logEvent("checkIn", bundle)
    }

        /**
         * Shares the checkIn event name with the other overload but carries days and source
         * instead of body data. Reports tell them apart by which keys are present.
         */
        override fun logCheckIn(daysToSubscriptionEnds: Int, source: String?) {
            val bundle = Bundle().apply {
                putInt("days", daysToSubscriptionEnds)
                source?.also { putString("source", it) }
            }
            Log.d("LogEvent", " ======= logEvent setCheckIn ${bundle} ==========")
            firebaseAnalytics.logEvent("checkIn", bundle)
        }

        override fun logVoteNPS(rating: Int, source: String?) {
        val bundle = Bundle().apply {
            putInt("rating",rating)
            source?.also { putString("source", it) }
            // Only an explicit true reports newLogic. false or null reports v1.
            putString("version", if(sharedPreferencesDraleto.getIsShowNewLogicNps() == true) "newLogic" else "v1")
        }
        Log.d("LogEvent", "========= logEvent voteNPS $bundle ========")
        firebaseAnalytics.logEvent("voteNPS", bundle)
        }

        /**
         * Translates the sort option's numeric id into a readable label. Example: id 12 gives date
         * - newest first, and id 1 gives calories - low to high.
         */
        override fun logApplyForYouSort(sortFilter: SortOption, type: String?) {
            val sortType = when (sortFilter.id) {
                12 -> "date - newest first"
                13 -> "date - oldest first"
                9 -> "cooking time - low to high"
                8 -> "cooking time - high to low"
                1 -> "calories - low to high"
                0 -> "calories - high to low"
                3 -> "proteins - low to high"
                2 -> "proteins - high to low"
                5 -> "carbohydrates - low to high"
                4 -> "carbohydrates - high to low"
                7 -> "fats - low to high"
                6 -> "fats - high to low"
                else -> ""
            }

            // An id outside the table leaves the label empty, and then no event is sent at all.
            if (sortType.isNotEmpty()) {
                val bundle = Bundle().apply {
                    putString("sortType", sortType)
                    putString("type", type)
                    putCountry(this,null)

                }
                Log.d("logEvent", " ========= logevent setApplyForYouSort $bundle =========== ")
                firebaseAnalytics.logEvent("applyForYouSort", bundle)
            }
        }

        /**
         * intentType picks the event: 2 is the intent, 0 success and 1 failure. Any other value
         * sends nothing. All three go out with an empty bundle.
         */
        override fun logRecipeFinder(intentType: Int) {
            if(intentType==2) {
                firebaseAnalytics.logEvent("recipeFinderIntent", Bundle())
            }else if(intentType==0) {
                firebaseAnalytics.logEvent("recipeFinderSuccess", Bundle())
            }else if(intentType==1) {
                firebaseAnalytics.logEvent("recipeFinderFail", Bundle())
            }
        }


        /**
         * Maps each known source key to a display name sent as appName. An unknown or null source
         * sends nothing.
         */
        override fun logImportDataSuccess(source: String?){
            try {
                val appName = when (source) {
                    "healthConnect" -> "Health Connect"
                    "myFitnessPal" -> "MyFitnessPal"
                    "macrofactor" -> "MacroFactor"
                    "cronometer" -> "Cronometer"
                    "loseIt" -> "LoseIt"
                    else -> null
                }
                appName?.also {
                    val bundle = Bundle().apply {
                        putString("appName", it)
                    }
                    Log.d("LogEvent", "========= importDataSuccess $bundle =========")
                    firebaseAnalytics.logEvent("importDataSuccess", bundle)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        /**
         * insightMacros joins the goal and the remainder into one string. Each value is rounded
         * before subtracting: a target of 2000 and progress of 1500.6 round to 2000 and 1501,
         * leaving 499Kcal. The goal part uses the target values.
         */
        override fun logCoachMessageSuccess(source: String?,message: String?,chatID: Long?,dailyRecord: DailyRecord?,time: Long) {
            try {
                val bundle = Bundle().apply {
                    source?.also { putString("source", it) }
                    message?.also { putString("message", it) }
                    // Long.toInt keeps only the low 32 bits, so a chatID beyond the Int range
                    // arrives with a different value.
                    chatID?.also { putInt("chatID", it.toInt()) }
                    dailyRecord?.also {
                        val availableCalories =
                            (it.mealProgress.targetCalories.roundToInt() - it.mealProgress.progressCalories.roundToInt())
                        val availableProteins =
                            (it.mealProgress.targetProteins.roundToInt() - it.mealProgress.progressProteins.roundToInt())
                        val availableCarbs =
                            (it.mealProgress.targetCarbs.roundToInt() - it.mealProgress.progressCarbs.roundToInt())
                        val availableFat =
                            (it.mealProgress.targetFats.roundToInt() - it.mealProgress.progressFats.roundToInt())

                        val progressCalories =
                            (it.mealProgress.targetCalories.roundToInt())
                        val progressProteins =
                            (it.mealProgress.targetProteins.roundToInt())
                        val progressCarbs =
                            (it.mealProgress.targetCarbs.roundToInt())
                        val progressFat =
                            (it.mealProgress.targetFats.roundToInt())

                        val macrosLeft =
                            "${availableCalories}Kcal ${availableProteins}P ${availableCarbs}C ${availableFat}F left"

                        val macrosGoal =
                            "${progressCalories}Kcal ${progressProteins}P ${progressCarbs}C ${progressFat}F goal"

                        putString("insightMacros", "$macrosGoal, $macrosLeft")
                    }
                    // time is the number of milliseconds elapsed since the time argument, taken
                    // when the bundle is built.
                    putLong("time", System.currentTimeMillis() - time)
                }
                Log.d("LogEvent", " ======= logging setCoachMessageSuccess $bundle  ==========")
                firebaseAnalytics.logEvent("coachMessageSuccess", bundle)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Unlike the other coach events, chatID is sent here as a long.
         */
        override fun logCoachAddItemCard(type: String?,source: String,chatID: Long?,name:String,mealIteam:MealItem){
            try {
                val bundle = Bundle().apply {
                    putString("type",type)
                    putString("source",source)
                    chatID?.also { putLong("chatID", it) }
                    putString("name",name)
                    // putMealItemParams writes name again, replacing the name argument with the
                    // item's own name. It also adds serving, id and type.
                    putMealItemParams(this, mealIteam)
                }
                Log.d("LogEvent", " ====== coachAddItemCard $bundle ======")
                firebaseAnalytics.logEvent("coachAddItemCard", bundle)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        /**
         * Builds the same insightMacros string as logCoachMessageSuccess, plus the item's id, name
         * and its own rounded macros. With a null item, objectId and name are written as null
         * values and no macros key is added.
         */
        override fun logCoachInsightsAnalyzeItem(chatID: Long?,dailyRecord: DailyRecord?,regularItem: RegularItem?){
            try {
                val bundle = Bundle().apply {
                    chatID?.also { putInt("chatID", it.toInt()) }
                    dailyRecord?.also {
                        val availableCalories =
                            (it.mealProgress.targetCalories.roundToInt() - it.mealProgress.progressCalories.roundToInt())
                        val availableProteins =
                            (it.mealProgress.targetProteins.roundToInt() - it.mealProgress.progressProteins.roundToInt())
                        val availableCarbs =
                            (it.mealProgress.targetCarbs.roundToInt() - it.mealProgress.progressCarbs.roundToInt())
                        val availableFat =
                            (it.mealProgress.targetFats.roundToInt() - it.mealProgress.progressFats.roundToInt())

                        val progressCalories =
                            (it.mealProgress.targetCalories.roundToInt())
                        val progressProteins =
                            (it.mealProgress.targetProteins.roundToInt())
                        val progressCarbs =
                            (it.mealProgress.targetCarbs.roundToInt())
                        val progressFat =
                            (it.mealProgress.targetFats.roundToInt())

                        val macrosLeft =
                            "${availableCalories}Kcal ${availableProteins}P ${availableCarbs}C ${availableFat}F left"

                        val macrosGoal =
                            "${progressCalories}Kcal ${progressProteins}P ${progressCarbs}C ${progressFat}F goal"

                        putString("insightMacros", "$macrosGoal, $macrosLeft")

                    }
                    putString("objectId",regularItem?.objectId)
                    if(regularItem is Food){
                        putString("brand",regularItem.brand)
                        putString("serving",regularItem.foodToLog(true))
                    }

                    putString("name",regularItem?.name)
                    // A Food's label comes straight from the food. A Recipe's label is first
                    // recomputed from its selected serving and number of servings. Each macro is
                    // rounded to a whole number, giving a string such as 250kcal 12P 30C 8F.
                    if(regularItem is Food){
                        val macroLabel = regularItem.fetchNutritionLabelCalculated()
                        val calories = macroLabel.calories.roundToInt()
                        val protein = macroLabel.proteins.roundToInt()
                        val carbs = macroLabel.carbs.roundToInt()
                        val fats = macroLabel.fats.roundToInt()
                        putString("macros","${calories}kcal ${protein}P ${carbs}C ${fats}F")
                    }else if(regularItem is Recipe){
                        val macroLabel = regularItem.fetchNutritionLabelCalculated( regularItem.updatingFoodValuesByRecipeServingAndNumberOfServings())
                        val calories = macroLabel.calories.roundToInt()
                        val protein = macroLabel.proteins.roundToInt()
                        val carbs = macroLabel.carbs.roundToInt()
                        val fats = macroLabel.fats.roundToInt()
                        putString("macros","${calories}kcal ${protein}P ${carbs}C ${fats}F")
                    }
                }
                Log.d("LogEvent", " ======= coachInsightsAnalyzeItem  ====== $bundle ")
                firebaseAnalytics.logEvent("coachInsightsAnalyzeItem", bundle)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        override fun logCoachMessageFail(source: String?,chatID: Long?,failMessage: String){
            try {
                val bundle = Bundle().apply {
                    source?.also { putString("source", it) }
                    chatID?.also { putInt("chatID", it.toInt()) }
                    // Messages over 95 characters are cut to the first 92 characters plus three
                    // dots, 95 in all. A 95-character message goes unchanged, and a 100-character
                    // one becomes 92 characters followed by the dots.
                    val message = if(failMessage.length > 95 ) {
                        failMessage.substring(0, 92) + "..."
                    }else {
                        failMessage
                    }
                    putString("failMessage", message)
                }
                Log.d("LogEvent", " ======= logging coachMessageFail $bundle  ==========")
                firebaseAnalytics.logEvent("coachMessageFail", bundle)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        /**
         * premium comes from the caller here, not from the session. logRecipeCardTapThreeDots
         * below sends the same three keys for recipes.
         */
        override fun logFoodCardTapThreeDots(option: String?,source: String,premium:Boolean){
            try {
                val bundle = Bundle().apply {
                    putString("option",option)
                    putBoolean("premium",premium)
                    putString("source",source)
                }
                firebaseAnalytics.logEvent("foodCardTapThreeDots", bundle)
                Log.d("LogEvent", " ====== foodCardTapThreeDots ===== $bundle")

            }catch (e: Exception){
                Log.e("LogEvent", "fail", e)
            }
        }

        override fun logRecipeCardTapThreeDots(option: String?,source: String,premium:Boolean){
            try {
                val bundle = Bundle().apply {
                    putString("option",option)
                    putBoolean("premium",premium)
                    putString("source",source)
                }
                firebaseAnalytics.logEvent("recipeCardTapThreeDots", bundle)
                Log.d("LogEvent", " ====== recipeCardTapThreeDots ===== $bundle")

            }catch (e: Exception){
                Log.e("LogEvent", "fail", e)
            }
        }

        override fun logTapMPB(source: String){
            try {
                val bundle = Bundle().apply {
                    putString("source",source)
                }
                Log.d("LogEvent", "=========== setTapMPB $bundle ===============")
                firebaseAnalytics.logEvent("tapMPB", bundle)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        /**
         * The Logcat line shows only the source, not the bundle. The same holds for the
         * recalculate, tab bar and meal three-dots events below.
         */
        override fun logMPBTapGenerate(source: String?){
            val bundle = Bundle().apply {
                putString("source",source)
            }
            Log.d("LogEvent", "====== MPBTapGenerate $source ======== ")
            firebaseAnalytics.logEvent("MPBTapGenerate", bundle)
        }

        override fun logMPBTapRecalculate(source: String?){
            val bundle = Bundle().apply {
                putString("source",source)
            }
            Log.d("LogEvent", "====== MPBTapRecalculate $source ======== ")
            firebaseAnalytics.logEvent("MPBTapRecalculate", bundle)
        }

        override fun logMPBTapTabBar(type: String?){
            val bundle = Bundle().apply {
                putString("type",type)
            }
            Log.d("LogEvent", "====== MPBTapTabBar $type ======== ")
            firebaseAnalytics.logEvent("MPBTapTabBar", bundle)
        }

        override fun logMPBMealThreeDots(type: String?){
            val bundle = Bundle().apply {
                putString("type",type)
            }
            Log.d("LogEvent", "====== MPBMealThreeDots $type ======== ")
            firebaseAnalytics.logEvent("MPBMealThreeDots", bundle)
        }

        override fun logTapCreateWithAI(
            isPremium: Boolean,
            source:String?,
            query: String?,
            country: String?,
            language: String?,
            databaseLanguage: String?,
            measurementSystem: String?
        ){
            try {
            val bundle  = Bundle().apply {
                putString("query",query)
                putString("country",country)
                putString("language",language)
                putString("databaseLanguage",databaseLanguage)
                putString("measurementSystem",measurementSystem)
                putBoolean("isPremium",isPremium)
                putString("source",source)
            }

            Log.d("LogEvent", "====== tapCreateWithAI ======== $bundle")
            firebaseAnalytics.logEvent("tapCreateWithAI", bundle)

        }catch (e: Exception){
            e.printStackTrace()
        }

        }

        override fun logTapMPBCalendarContinue(total:Int, time: Date) {
            try {
                // The date is taken in the device's time zone and sent in ISO local-date form,
                // year-month-day. A moment near midnight can therefore fall on different days on
                // devices in different zones.
                val times = time.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                    .format(DateTimeFormatter.ISO_LOCAL_DATE)

                val bundle = Bundle().apply {
                    putInt("totalDays",total)
                    putString("startDays",times)
                }
                Log.d("LogEvent", "=========== setTapMPB $bundle ===============")
                firebaseAnalytics.logEvent("tapMPBCalendarContinue", bundle)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }


        override fun logTapMPBWeekCalendarButton(){

            val bundle = Bundle()
            Log.d("LogEvent", "=========== setTapMPBWeekCalendarButton $bundle ===============")
            firebaseAnalytics.logEvent("tapMPBWeekCalendarButton", bundle)
        }

        override fun logTapMPBArrowButton(){

            val bundle = Bundle()
            Log.d("LogEvent", "=========== setTapMPBArrowButton $bundle ===============")
            firebaseAnalytics.logEvent("tapMPBArrowButton", bundle)
        }

        override fun logTapMPBPasteDay(){

            val bundle = Bundle()
            Log.d("LogEvent", "=========== setTapMPBPasteDay $bundle ===============")
            firebaseAnalytics.logEvent("tapMPBPasteDay", bundle)
        }

        override fun logDailyInsightsTapNutrient(section: String, nutrient:String){
            try {
                val bundle = Bundle().apply {
                    putString("section",section)
                    putString("nutrient",nutrient)
                }
                Log.d("LogEvent", " ======= dailyInsightsTapNutrient $bundle ==========")
                firebaseAnalytics.logEvent("dailyInsightsTapNutrient", bundle)

            }catch (e: Exception){
                Log.e("LogEvent", "fail", e)
            }
        }

        override fun logNutritionScoreTapNutrient(section: String?,nutrient: String?){
            try {
                val bundle = Bundle().apply {
                    putString("section",section)
                    putString("nutrient",nutrient)
                }
                Log.d("LogEvent", " ======= nutritionScoreTapNutrient $bundle==========")
                firebaseAnalytics.logEvent("nutritionScoreTapNutrient", bundle)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        /**
         * premium goes out as the text true or false, not as a boolean, under isPremium.
         */
        override fun logAdjustServingsDayTap(user:User){
            val bundle = Bundle().apply {
                putString("isPremium","${user.isPremium}")
            }
            Log.d("logEvent", "---------- adjustServingsDayTap $bundle==============")
            firebaseAnalytics.logEvent("adjustServingsDayTap", bundle)

        }

        override fun logBelraVo(barCode: String?,country: String?,belraVoSuccess:Boolean,freelancerMode:Boolean){

            // In freelancer mode nothing is sent. The freelancer value written below is therefore
            // always false.
            if(freelancerMode) {

            }else {
                Log.d("logEvent", "---------- belravo ${belraVoSuccess}==============")
                val bundle = Bundle()
                bundle.putBoolean("belraVoSuccess",belraVoSuccess)
                bundle.putString("barCode",barCode)
                bundle.putBoolean("freelancer",freelancerMode)
                bundle.putString("country",country)

                // Success and failure keep separate attempt counters and send the new total as
                // successAttempts or failAttempts.
                val attemptKey = if (belraVoSuccess) "belraVo_success" else "belraVo_fail"
                sharedPreferencesDraleto.incrementAnalyticsAttempts(attemptKey)?.also {
                    if (belraVoSuccess) {
                        bundle.putInt("successAttempts", it.toInt())
                    } else {
                        bundle.putInt("failAttempts", it.toInt())
                    }
                }

                firebaseAnalytics.logEvent("belraVo", bundle)

            }


        }

        /**
         * The type is chosen in the order AI, user-created, generic, then products. An AI food
         * that is also flagged generic therefore reports createWithAI. The id falls back to
         * firestoreId when objectId is empty, and category is left out when empty.
         */
        override fun logOpenFood(food: Food, user: User) {
            val type = if (food.isGeneratedByAI) "createWithAI"
                else if (food.isCreatedByUser) "createByUser"
                else if (food.isGeneric) "generic"
                else "products"
            val bundle = Bundle()
            bundle.putString("foodName", food.name)
            bundle.putString("foodId", food.objectId.ifEmpty { food.firestoreId })
            bundle.putString("type", type)
            bundle.putBoolean("premium", user.isPremium)
            putCountry(bundle, user.country)
            val category = food.category
            if (category.isNotEmpty()) {
                bundle.putString("category", category)
            }
            Log.d("LogEvent", " ========= logevent openFood $bundle =========== ")
            firebaseAnalytics.logEvent("openFood", bundle)
        }

        /**
         * Sends the screen_name and screen_class pair under screen_view. Either value may be null
         * and is then written as a null value.
         */
        override fun logScreenView(screenName: String?, screenClass: String?) {
            Log.d("logEvent", "---------- screenView $screenName ==============")
            val bundle = Bundle().apply {
                putString("screen_name", screenName)
                putString("screen_class", screenClass)
            }
            firebaseAnalytics.logEvent("screen_view", bundle)

        }

        /**
         * The new country, the previous one and the database name go as plain strings, not through
         * putCountry, so they keep their original case.
         */
        override fun logDatabaseChangeCountry(country: String?, lastCountry: String?, database: String?) {
            val bundle = Bundle().apply {
                putString("country", country)
                putString("lastCountry", lastCountry)
                putString("database", database)
            }
            Log.d("LogEvent", "====== setDatabaseChangeCountry ======== $bundle")
            firebaseAnalytics.logEvent("databaseChangeCountry", bundle)
        }

        //Gemassistent section

        override fun logBelderiaFailLink(fragmentSource: String?,from: String?, premium: Boolean){
            // Only an exact empty string passes. A null fragmentSource also returns here, because
            // null is not equal to an empty string.
            if(fragmentSource != "") {
                return
            }
            val bundle = Bundle()
            bundle.putBoolean("premium",premium)
            putCountry(bundle,null)
            // A null from falls back to the configured belderia photo URL. If that is also null,
            // putLinks writes five empty link fields.
            var from = from
            if(from==null){
                from = UserSession.feedbackRequest?.draletoBelderiaPhotoUrl
            }
            putLinks(bundle, from)
            Log.d("LogEvent", "====== belderiaFailLink ======== $bundle")
            firebaseAnalytics.logEvent("belderiaFailLink", bundle)
        }
        /**
         * Carries only premium and the country resolved from the session, and is sent with no
         * fragment-source check.
         */
        override fun logBelderiaBannerTap(
            premium: Boolean,
        ) {
            val bundle = Bundle()
            bundle.putBoolean("premium",premium)
            putCountry(bundle,null)
            Log.d("LogEvent", "========  belderiaBannerTap   =======")
            firebaseAnalytics.logEvent("belderiaBannerTap", bundle)
        }

        /**
         * A null recipe returns before anything is built. The outer try prints any later failure
         * without sending.
         */
        override fun logBelderiaAbsurdServing(recipe: Recipe?, user: User, link: String?) {
            if (recipe == null) return
            try {
                val bundle = Bundle()
                bundle.putString("title", recipe.name)
                // The inner try lets the event still go, without caloriesAndMacros, when the
                // nutrition calculation fails.
                try {
                    recipe.fetchNutritionLabelCalculated(recipe.foods).apply {
                        val caloriesFormatted = calories.roundToInt()
                        val proteinsFormatted = proteins.roundToInt()
                        val carbsFormatted = carbs.roundToInt()
                        val fatFormatted = fats.roundToInt()
                        bundle.putString("caloriesAndMacros","$caloriesFormatted K - $proteinsFormatted P - $carbsFormatted C - $fatFormatted F")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Ingredients are numbered from 1 in recipe order, each described through
                // foodToLog(true).
                recipe.foods.forEachIndexed { index, it ->
                    bundle.putString("ingredient${index + 1}", it.foodToLog(true))
                }
                bundle.putString("databaseLanguage", user.databaseLanguage)
                // The raw user country is sent here, not passed through putCountry, so it is not
                // uppercased and has no fallback.
                bundle.putString("country", user.country)
                // The link comes from the argument, else the recipe picture, else the configured
                // photo address. putLinks writes five empty fields if all three are null.
                val fallbackFromString = link ?: recipe.pictureUrl ?: UserSession.feedbackRequest?.draletoBelderiaPhotoUrl
                putLinks(bundle, fallbackFromString)

                Log.d("LogEvent", "====== belderiaAbsurdServing ======== $bundle")
                firebaseAnalytics.logEvent("belderiaAbsurdServing", bundle)
            } catch (e: Exception) {
                e.printStackTrace()

            }

        }


        override fun logCreateRecipeFromLinkFail(link: String){
            try {
                val cleanLink = extractUrl(link)
                // Only the web address found in the text is kept before splitting. Any of the five
                // parts that is missing is sent as an empty string.
                val parts = cleanLink.splitIntoFiveParts()
                val bundle = Bundle().apply {
                    putString("link1",parts.getOrNull(0) ?: "")
                    putString("link2",parts.getOrNull(1) ?: "")
                    putString("link3",parts.getOrNull(2) ?: "")
                    putString("link4",parts.getOrNull(3) ?: "")
                    putString("link5",parts.getOrNull(4) ?: "")
                }
                Log.d("LogEvent", " ======= createRecipeFromLinkFail $bundle ==========")
                firebaseAnalytics.logEvent("createRecipeFromLinkFail", bundle)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        /**
         * Only an exact empty fragmentSource logs, so null returns too. text is capped at 250
         * characters and title at 100.
         */
        override fun logBelderiaImproveSent(text: String,title: String,fragmentSource: String?,premium:Boolean){
            if(fragmentSource != "") {
                return
            }
            val bundle = Bundle()
            bundle.putString("text",text.take(250))
            bundle.putString("title",title.take(100))
            bundle.putBoolean("premium",premium)
            putCountry(bundle,null)
            Log.d("LogEvent", "====== belderiaImproveSent ======== $bundle")
            firebaseAnalytics.logEvent("belderiaImproveSent", bundle)
        }

        override fun logBelderiaTapGiveFeedback(
            title: String,
            fragmentSource: String?,
            premium: Boolean
        ){
            if(fragmentSource != "") {
                return
            }
            val bundle = Bundle()
            bundle.putString("title",title.take(100))
            bundle.putBoolean("premium",premium)
            putCountry(bundle,null)
            Log.d("LogEvent", "====== belderiaTapGiveFeedback ======== $bundle")
            firebaseAnalytics.logEvent("belderiaTapGiveFeedback", bundle)
        }

        /**
         * Logs only with an empty fragmentSource, since the empty branch handles every other case.
         * logBelderiaTapFlash below follows the same rule.
         */
        override fun logBelderiaTapSwitch(view: String?,fragmentSource: String, isPremium: Boolean){
            try {
                if(fragmentSource.isNotEmpty()) {

                }else {
                    val bundle = Bundle().apply {
                        putString("view",view)
                        putBoolean("isPremium",isPremium)
                        putCountry(this,null)
                    }
                    Log.d("LogEvent", "=========== setBelderiaTapSwitch $bundle ===============")
                    firebaseAnalytics.logEvent("belderiaTapSwitch", bundle)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        override fun logBelderiaTapFlash(fragmentSource: String,switch: Boolean,isPremium: Boolean){
            try {
                if(fragmentSource.isNotEmpty()) {
                }else{
                    val bundle = Bundle().apply {
                        putBoolean("switch",switch)
                        putBoolean("isPremium",isPremium)
                        putCountry(this,null)
                    }
                    Log.d("LogEvent", "=========== setBelderiaTapFlash $bundle ===============")
                    firebaseAnalytics.logEvent("belderiaTapFlash", bundle)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        /**
         * screen goes out under feature and button under widget, so the key names differ from the
         * parameter names.
         */
        override fun logWidgetShortcut(screen: String?,button: String?){
            try {
                val bundle = Bundle().apply {
                    putString("feature",screen)
                    putString("widget",button)
                }
                Log.d("LogEvent", "========= widgetShortcut $bundle =========")
                firebaseAnalytics.logEvent("widgetShortcut", bundle)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }


        /**
         * The opened view is sent under value, next to the n and t fields copied as they are.
         */
        override fun logMailOpen(mailOpenData: MailOpenData){
            try {
                val bundle = Bundle().apply {
                    putString("value",mailOpenData.openView)
                    putString("n",mailOpenData.n)
                    putString("t",mailOpenData.t)
                }
                Log.d("LogEvent", "====== setMailOpen $bundle ======== ")
                firebaseAnalytics.logEvent("mailOpen", bundle)
            }catch (e: Exception){
                Log.e("logEvent", "fail", e)
            }
        }

        /**
         * Bumps the counter stored under key and attaches the returned total as attempts. When the
         * increment yields null, no attempts key is written.
         */
        fun putAttempts(bundle: Bundle, key: String) {
            sharedPreferencesDraleto.incrementAnalyticsAttempts(key)?.also {
                bundle.putInt("attempts", it.toInt())
            }
        }

        override fun logBannerBillingRetryTap(){
            try {
                Log.d("LogEvent", " ======= bannerBillingRetryTap ==========")
                firebaseAnalytics.logEvent("bannerBillingRetryTap", Bundle())
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        /**
         * Maps the days left to a banner label: 0 gives today, and 1 to 3 give 1day, 2days and
         * 3days. Any other value, a negative one included, gives +3days.
         */
        override fun logBannerReactivateTap(day: Int,source: String?){
            val type =  when(day){
                0 -> "today"
                1 -> "1day"
                2 -> "2days"
                3 -> "3days"
                else -> "+3days"
            }
            val bundle = Bundle().apply {
                putString("source",source)
                putString("bannerType",type)
            }

            Log.d("LogEvent", "====== bannerReactivateTap $bundle ======== ")
            firebaseAnalytics.logEvent("bannerReactivateTap", bundle)
        }

        /**
         * Uses the same day labels as logBannerReactivateTap and is sent as
         * bannerReactivatePurchase.
         */
        override fun logBannerReactivatePurchase(day: Int,source: String){
            val type =  when(day){
                0 -> "today"
                1 -> "1day"
                2 -> "2days"
                3 -> "3days"
                else -> "+3days"
            }
            val bundle = Bundle().apply {
                putString("source",source)
                putString("bannerType",type)
            }

            Log.d("LogEvent", "====== bannerReactivatePurchase $bundle ======== ")
            firebaseAnalytics.logEvent("bannerReactivatePurchase", bundle)
        }

        /**
         * Shares the bannerReactivateTap event name with the day-labelled form but carries only
         * the source. The two forms are told apart by whether bannerType is present.
         */
        override fun logBannerReactivateTapSource(source: String?){
            try {
                Log.d("LogEvent", " ======= bannerReactivateTap ==========")
                firebaseAnalytics.logEvent("bannerReactivateTap", Bundle().apply { putString("source",source) })
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        override fun logPlanAdjustmentOption(option: String?){
            try {
                val bundle = Bundle().apply {
                    putString("option",option)
                }
                Log.d("LogEvent", "======== logevent planAdjustmentOptionTapped =======")
                firebaseAnalytics.logEvent("planAdjustmentOptionTapped", bundle)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        override fun logCreateRecipeTapEditWeight(){
        try {
            Log.d("LogEvent", " ======= createRecipeTapEditWeight ==========")
            firebaseAnalytics.logEvent("createRecipeTapEditWeight", Bundle())
        }catch (e: Exception){
            e.printStackTrace()
        }
        }

        override fun logTapFixedBarcode( oldBarcode: String?,newBarcode: String?){
        try {
            val bundle = Bundle().apply {
                putString("oldBarcode",oldBarcode)
                putString("newBarcode",newBarcode)
            }
            Log.d("LogEvent", " ======= tapFixedBarcode  ====== $bundle ")
            // The event is named fixedBarcode, without the tap prefix the method name carries.
            // Both barcodes may be null.
            firebaseAnalytics.logEvent("fixedBarcode", bundle)
        }catch (e:Exception){
            e.printStackTrace()
        }
        }

        /**
         * The barcode that was not found goes out with the chosen option type and the country
         * resolved from the session.
         */
        override fun logTapOptionBarcodeNotFound(type: String?, barcode: String) {
            try {
                val bundle = Bundle().apply {
                    putString("type", type)
                    putString("barcode",barcode)
                    putCountry(this,null)
                }
                Log.d("LogEvent", " ======= tapOptionBarcodeNotFound ====== $bundle ")
                firebaseAnalytics.logEvent("tapOptionBarcodeNotFound", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Tallaria Section

        override fun logTallariaCall(databaseLanguage:String?,language:String?,fragmentSource: String?){
            try {
                // Only an exact empty fragmentSource logs, and null does not. The session premium
                // state then picks tallariaCallPremium or tallariaCall, and both carry the same
                // fields.
                if(fragmentSource != "") {

                }else {
                    if(isPremiumUser()) {
                        Log.d("logEvent", "---------- log event tallariaCallPremium ==============")
                        val bundle = Bundle().apply {
                            putString("database_language",databaseLanguage)
                            putString("databaseLanguage",databaseLanguage)
                            putString("language",language)
                            putCountry(this,null)
                        }
                        firebaseAnalytics.logEvent("tallariaCallPremium", bundle)
                    }else {
                        Log.d("logEvent", "---------- log event setTallariaCall ==============")
                        val bundle = Bundle().apply {
                            putString("database_language",databaseLanguage)
                            putString("databaseLanguage",databaseLanguage)
                            putString("language",language)
                            putCountry(this,null)
                        }
                        firebaseAnalytics.logEvent("tallariaCall", bundle)
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        /**
         * Builds the bundle first, then branches. Premium, judged from the session, goes to
         * tallariaDeletePremium. A free voice log goes to tallariaVoiceDelete, and any other free
         * call goes to tallariaDelete. Each branch sends only when fragmentSource is exactly
         * empty.
         */
        override fun logTallariaDelete(item:RegularItem?,search:String?, name: String?, brand: String?,elasticScore:Double,databaseLanguage:String?,language:String?,isVoice:Boolean,voiceUser: User,fragmentSource: String?){
            try {

                val bundle = Bundle().apply {
                    putString("search",search)
                    putString("name",name)
                    putString("database_language",databaseLanguage)
                    putString("databaseLanguage",databaseLanguage)
                    putDouble("elasticScore",elasticScore)
                    putCountry(this,voiceUser.country)
                    putString("language",language)
                    putBoolean("premium",voiceUser.isPremium)
                    if(brand != null){
                        putString("brand",brand)
                    }
                    // A failure while reading the serving is printed, and the event still goes out
                    // without it.
                    try {
                    when(item){
                        is Food -> putString("serving",item.generateNumberForMainPortion(false))
                        is Recipe -> putString("serving",item.generateNumberForMainPortion(false))
                    }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }

                if(isPremiumUser()) {
                    Log.d("logEvent", "---------- log event tallariaDeletePremium $bundle ==============")
                    if(fragmentSource != "") {
                        return
                    }
                    firebaseAnalytics.logEvent("tallariaDeletePremium", bundle)
                }else {
                    if(isVoice){
                        if(fragmentSource == "") {
                            Log.d("LogEvent", "========== logevent setTallariaVoiceDelete =========")
                            // Re-resolves the country without the voice user's code. The session's
                            // country therefore replaces the value written from voiceUser above.
                            putCountry(bundle,null)
                            firebaseAnalytics.logEvent("tallariaVoiceDelete", bundle)
                        }
                    }else {
                        Log.d("logEvent", "---------- log event setTallariaDelete $bundle ==============")
                        if(fragmentSource != "") {
                            return
                        }
                        firebaseAnalytics.logEvent("tallariaDelete", bundle)
                    }
                    Log.d("LogEvent", "$bundle")
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        /**
         * Logs only with an empty fragmentSource. Premium and free responses keep separate attempt
         * counters, each sent with its own event name.
         */
        override fun logTallariaResponse(startTime: Long,fragmentSource: String){
            if(fragmentSource.isNotEmpty()) {
                return
            }
            val time = app.util.UnitConverter.roundTo((Date().time - startTime)/1_000.0, 4)
            val bundle = Bundle().apply {
                putDouble("time", time)
                putCountry(this,null)
            }

            if (isPremiumUser()) {
                putAttempts(bundle, "tallariaResponsePremium")
                Log.d("LogEvent", "====== tallariaResponsePremium $bundle ======== ")
                firebaseAnalytics.logEvent("tallariaResponsePremium", bundle)
                return
            }
            putAttempts(bundle, "tallariaResponse")
            Log.d("LogEvent", "====== tallariaResponse $bundle ======== ")
            firebaseAnalytics.logEvent("tallariaResponse", bundle)
        }

        /**
         * Failure twin of logTallariaResponse without attempts. time is unrounded seconds, and
         * premium is judged from the session.
         */
        override fun logTallariaFail(startTime:Long,fragmentSource: String){
            if(fragmentSource.isNotEmpty()) {
                return
            }

            val time = (Date().time - startTime)/1_000.0
            val bundle = Bundle()
            bundle.putDouble("time",time)
            putCountry(bundle,null)
            if (isPremiumUser()) {
               Log.d("LogEvent", "====== tallariaFailPremium $bundle ======== ")
                firebaseAnalytics.logEvent("tallariaFailPremium", bundle)

            } else {
              Log.d("LogEvent", "====== tallariaFail $bundle ======== ")
                firebaseAnalytics.logEvent("tallariaFail", bundle)
            }
        }

        /**
         * Unlike logTallariaCall, the premium split here uses the user argument rather than the
         * session. Only an empty fragmentSource logs.
         */
        override fun logTallariaDiscard(user:User,fragmentSource: String,items:List<RegularItemResults>?){
            try {
                if(fragmentSource.isNotEmpty()) {
                }else {
                    val bundle = Bundle().apply {
                        putString("language", user.language)
                        putString("database_language", user.databaseLanguage)
                        putString("databaseLanguage", user.databaseLanguage)
                        putBoolean("premium", user.isPremium)
                        putCountry(this,user.country)

                        // Items are numbered by list position, with the search text beside each. A
                        // failing item is skipped while the rest still go, and other kinds leave a
                        // gap in the numbering.
                        items?.forEachIndexed { index, it ->
                            try {

                                when(it.regularItem){
                                    is Food -> {
                                        putString("item${index + 1}", (it.regularItem as Food).foodToLog())
                                        putString("search${index + 1}", it.search)
                                    }
                                    is Recipe ->{
                                        putString("item${index + 1}",(it.regularItem as Recipe).recipeServingResumed())
                                        putString("search${index + 1}", it.search)
                                    }
                                }

                            }catch (e: Exception){
                                e.printStackTrace()
                            }
                        }
                    }

                    if(user.isPremium){
                        Log.d("LogEvent", "========  tallariaDiscardPremium ========== $bundle")
                        firebaseAnalytics.logEvent("tallariaDiscardPremium", bundle)
                    }else{
                        Log.d("LogEvent", "========  tallariaDiscard ========== $bundle")
                        firebaseAnalytics.logEvent("tallariaDiscard", bundle)
                    }

                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }

        /**
         * Sends each search line and each result. Numbering is described at the counter below.
         */
        override fun logTallariaItemResponse(databaseLanguage: String,language: String,search: ArrayList<String>,results: ArrayList<Any>){
            try {

                val bundle = Bundle().apply {
                    putString("databaseLanguage", databaseLanguage)
                    putString("language", language)
                    putCountry(this,null)
                    search.forEachIndexed { index, it ->
                        putString("search${index + 1}", it)
                    }
                    // The counter moves only when something is written, so item numbers stay
                    // consecutive. Example: not-found, a food, then an unknown object give item1
                    // as NOT FOUND and item2 for the food.
                    var index = 0
                    results.forEach {
                        when(it){
                            is MealItemNotFound -> {
                                index += 1
                                putString("item${index}", "NOT FOUND")
                            }
                            is RegularItemResults -> {
                                when(it.regularItem){
                                    is Food -> {
                                        index += 1
                                        putString("item${index}", (it.regularItem as Food).foodToLog())
                                    }
                                    is Recipe -> {
                                        index += 1
                                        putString("item${index}", (it.regularItem as Recipe).recipeServingResumed())
                                    }

                                }
                            }

                        }
                    }

                }

                    Log.d("LogEvent", "====== tallariaItemResponse $bundle ======")
                    firebaseAnalytics.logEvent("tallariaItemResponse", bundle)


            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        /**
         * Uses the same numbering as logTallariaItemResponse, with each item cut to 100
         * characters. The language keys and country are written after the items.
         */
        override fun logTallariaItemResponsePremium(databaseLanguage: String,language: String,search: ArrayList<String>,results: ArrayList<Any>) {
            try {

                val bundle = Bundle().apply {
                    search.forEachIndexed { index, it ->
                        putString("search${index + 1}", it)
                    }
                    var index = 0
                    results.forEach {
                        val item = when(it){
                            is MealItemNotFound -> {
                                index += 1
                                "NOT FOUND"
                            }
                            is RegularItemResults -> {
                                when(it.regularItem){
                                    is Food -> {
                                        index += 1
                                        (it.regularItem as Food).foodToLog()
                                    }
                                    is Recipe -> {
                                        index += 1
                                        (it.regularItem as Recipe).recipeServingResumed()
                                    }
                                    else -> {
                                        // A RegularItemResults holding another kind is reported to
                                        // Logcat and skipped without moving the counter.
                                        Log.d("LogEvent", "====== TYPE NOT FOUNED =====")
                                        null
                                    }
                                }
                            }
                            else -> null
                        }
                        item?.also {
                            putString("item${index}", it.take(100))
                        }

                    }
                    putString("databaseLanguage", databaseLanguage)
                    putString("language", language)
                    putCountry(this,null)

                }


                Log.d("LogEvent", "====== tallariaItemResponsePremium $bundle ======")
                firebaseAnalytics.logEvent("tallariaItemResponsePremium", bundle)


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /** A text-scan's item responses for a premium user ([logTallariaItemResponsePremium]), under the names AuthRepository2 passes. */
        fun logTallariaPremiumResults(currentLanguage: String, language: String, tallariaInput: List<String>, responseItems: List<Any>) =
            logTallariaItemResponsePremium(currentLanguage, language, ArrayList(tallariaInput), ArrayList(responseItems))

        /** The same for a free user ([logTallariaItemResponse]). */
        fun logTallariaFreeResults(currentLanguage: String, language: String, tallariaInput: List<String>, responseItems: List<Any>) =
            logTallariaItemResponse(currentLanguage, language, ArrayList(tallariaInput), ArrayList(responseItems))

        /**
         * Guess: one event for the results a text or voice scan saved ("tallariaVoiceResults" or
         * "tallariaResults", sent through [mealLogger]): the languages, premium flag, [label], the lines
         * typed per meal in [result] (search1..) and the saved items of [regularMealItems] (item1..),
         * keyed as [logTallariaDiscard] keys them. [source], [acumulated], [response] and [retried]
         * are not read.
         */
        @Suppress("UNUSED_PARAMETER")
        fun logTallariaResults(
            result: ArrayList<MealLog>,
            source: ArrayList<MealLog>,
            acumulated: ArrayList<MealLog>,
            response: ArrayList<RegularItemResults>,
            regularMealItems: ArrayList<RegularItemResults>,
            mealLanguage: String?,
            mealLogger: AnalyticsLogger,
            isFromTallariaVoice: Boolean,
            label: String?,
            user: User,
            userLanguage: String?,
            retried: Boolean
        ) {
            try {
                val bundle = Bundle().apply {
                    putString("database_language", mealLanguage)
                    putString("databaseLanguage", mealLanguage)
                    putString("language", userLanguage)
                    putBoolean("premium", user.isPremium)
                    putString("label", label)
                    putCountry(this, user.country)
                    // Search lines are flattened across all meals and numbered in one run. Meals
                    // with two lines and one line give search1 to search3.
                    result.flatMap { it.draftMealItemsProcesed }.forEachIndexed { index, it ->
                        putString("search${index + 1}", it)
                    }
                    // Item numbers follow the list position, so an entry of another kind leaves a
                    // gap.
                    regularMealItems.forEachIndexed { index, it ->
                        when (val item = it.regularItem) {
                            is Food -> putString("item${index + 1}", item.foodToLog())
                            is Recipe -> putString("item${index + 1}", item.recipeServingResumed())
                        }
                    }
                }
                val event = if (isFromTallariaVoice) "tallariaVoiceResults" else "tallariaResults"
                Log.d("LogEvent", "======= $event $bundle ==========")
                // Sends through the mealLogger passed in, using that logger's firebaseAnalytics
                // rather than this instance's.
                mealLogger.firebaseAnalytics.logEvent(event, bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /** [logTallariaItemLog] under the name the text-scan record inserter calls for each item it stores. */
        fun logRegularItem(mealItem: RegularItem, user: User, isVoice: Boolean) = logTallariaItemLog(mealItem, user, isVoice)

        /**
         * Changes the caller's bundle in place, adding the language keys and country before
         * sending. Only an exact empty fragmentSource logs.
         */
        override fun logTallariaModified(bundle: Bundle,databaseLanguage: String?,fragmentSource: String?){
            try{
                if(fragmentSource != "") {
                }else {
                    if(isPremiumUser()) {
                        Log.d("logEvent", "---------- tallariaModifiedPremium NEW ==============")
                        bundle.apply {
                            putString("database_language",databaseLanguage)
                            putString("databaseLanguage",databaseLanguage)
                             putCountry(this,null)
                        }
                        firebaseAnalytics.logEvent("tallariaModifiedPremium", bundle)
                    }else {
                        Log.d("logEvent", "---------- setTallariaModified ==============")
                        bundle.apply {
                            putString("database_language",databaseLanguage)
                            putString("databaseLanguage",databaseLanguage)
                            putCountry(this,null)
                        }
                        firebaseAnalytics.logEvent("tallariaModified", bundle)
                    }
                    Log.d("logEvent", bundle.toString())
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        override fun logBelderiaResponseLink(recipe: Recipe, user: User, photoUrl:String) {
            try {
                val bundle = Bundle()
                val ingredientsBundle = Bundle()
                ingredientsBundle.putBoolean("premium", user.isPremium)
                putCountry(ingredientsBundle,null)
                recipe.foods.forEachIndexed { index, it ->
                    ingredientsBundle.putString("ingredient${index + 1}", it.foodToLog(true))
                }
                // The event carries the photo address split across link1 to link5 by putLinks.
                putLinks(bundle, photoUrl)
                Log.d("LogEvent", "====== belderiaResponseLink ======== $bundle")
                firebaseAnalytics.logEvent("belderiaResponseLink", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Only an exact empty fragmentSource logs. The title is capped at 100 characters.
         */
        override fun logBelderiaResponseRecalculate(
            tries: Int,
            time: Double,
            title: String,
            fragmentSource: String?,trigger:Boolean
        ){
            if(fragmentSource != "") {
                return
            }
            val bundle = Bundle()
            bundle.putDouble("time",app.util.UnitConverter.roundTo(time, 1))
            bundle.putString("title",title.take(100))
            bundle.putInt("tries",tries)
            bundle.putBoolean("trigger",trigger)
            putCountry(bundle,null)
            Log.d("LogEvent", "====== belderiaResponseRecalculate ======== $bundle")
            firebaseAnalytics.logEvent("belderiaResponseRecalculate", bundle)
        }

        /**
         * from goes out under source. Only an exact empty fragmentSource logs.
         */
        override fun logBelderiaFailTryAgain(
            from: String?,
            fragmentSource: String?,
            premium: Boolean,
        ){
            if(fragmentSource != "") {
                return
            }
            val bundle = Bundle()
            bundle.putString("source",from)
            bundle.putBoolean("premium",premium)
            putCountry(bundle,null)
            Log.d("LogEvent", "====== belderiaFailTryAgain ======== $bundle")
            firebaseAnalytics.logEvent("belderiaFailTryAgain", bundle)
        }

        /**
         * Has no fragment-source check. The country is resolved from the session.
         */
        override fun logBelderiaSectionsTap(section: String?,isExpanded:Boolean ){
            try {
                val bundle = Bundle().apply {
                    putString("section",section)
                    putBoolean("isExpanded",isExpanded)
                    putCountry(this,null)
                }
                Log.d("LogEvent", " ======= belderiaSectionsTap $bundle ==========")
                firebaseAnalytics.logEvent("belderiaSectionsTap", bundle)

            }catch (e: Exception){
                Log.e("LogEvent", "fail", e)
            }
        }


        /**
         * The four activation-stage events share this shape: the state goes out under useCase.
         */
        override fun logSetStateSigned(state:String?){
            Log.d("logEvent", "---------- setStateSigned $state ==============")
            val bundle = Bundle()
            bundle.putString("useCase",state)
            firebaseAnalytics.logEvent("setStateSigned", bundle)
        }

        override fun logSetStateSetup(state:String?){
            Log.d("logEvent", "---------- setStateSetup $state ==============")
            val bundle = Bundle()
            bundle.putString("useCase",state)
            firebaseAnalytics.logEvent("setStateSetup", bundle)
        }

        override fun logSetStateAha(state:String?){
            Log.d("logEvent", "---------- setStateAha $state ==============")
            val bundle = Bundle()
            bundle.putString("useCase",state)
            firebaseAnalytics.logEvent("setStateAha", bundle)
        }

        override fun logSetStateHabit(state:String?){
            Log.d("logEvent", "---------- setStateHabit $state ==============")
            val bundle = Bundle()
            bundle.putString("useCase",state)
            firebaseAnalytics.logEvent("setStateHabit", bundle)
        }

        /**
         * The event names here start with a capital letter, unlike most others in this class.
         */
        override fun logNextDayTap(){
            Log.d("logEvent", "---------- nextDayTap ==============")
            firebaseAnalytics.logEvent("NextDayTap", Bundle())

        }

        override fun logPreviousDayTap(){
            Log.d("logEvent", "---------- previousDayTap ==============")
            firebaseAnalytics.logEvent("PreviousDayTap", Bundle())

        }

        override fun logFastingStart(source: String?){
            val bundle = Bundle().apply {
                putString("source",source)
            }
            Log.d("logEvent", "---------- fastingStart $bundle ==============")
            firebaseAnalytics.logEvent("fastingStart", bundle)
        }

        override fun logFastingEnd(source: String?){
            val bundle = Bundle().apply {
                putString("source",source)
            }
            Log.d("logEvent", "---------- fastingEnd $bundle ==============")
            firebaseAnalytics.logEvent("fastingEnd", Bundle())
        }

        /**
         * card must be one of the four allowed names. Anything else, null included, is written to
         * the error log and dropped.
         */
        override fun logPlanOthersChevronTap(card: String?) {
            val allowed = setOf("steps", "water", "activity", "notes")
            if (card !in allowed) {
                Log.e("LogEvent", "Invalid card: $card. Allowed values: $allowed")
                return
            }
            val bundle = Bundle().apply { putString("card", card) }
            Log.d("LogEvent", "======== logevent planOthersChevronTap $bundle =======")
            firebaseAnalytics.logEvent("planOthersChevronTap", bundle)
        }

        /**
         * selectionType must be preset, sync or none. Anything else, null included, is logged as
         * an error and dropped.
         */
        override fun logPlanExerciseLevelEdit(selectionType: String?) {
            val allowed = setOf("preset", "sync", "none")
            if (selectionType !in allowed) {
                Log.e("LogEvent", "Invalid selectionType: $selectionType. Allowed values: $allowed")
                return
            }
            val bundle = Bundle().apply { putString("selectionType", selectionType) }

            Log.d("LogEvent", "======== logevent planExerciseLevelEdit $bundle =======")
            firebaseAnalytics.logEvent("planExerciseLevelEdit", bundle)

        }

        override fun logPlanWaterControllersTap() {
            Log.d("LogEvent", "======== logevent planWaterControllersTap =======")
            firebaseAnalytics.logEvent("planWaterControllersTap", Bundle())
        }

        override fun logPlanEditCardsOpened(){
        try {
            Log.d("LogEvent", "====== planEditCardsOpened  ======")
            firebaseAnalytics.logEvent("planEditCardsOpened", Bundle())
        } catch (e:Exception) {
            e.printStackTrace()
        }

        }

        override fun logSyncPlanSolverCall(){
            Log.d("LogEvent", "========= log event setSyncPlanSolverCall ==========")
            firebaseAnalytics.logEvent("syncPlanSolverCall", Bundle())
        }


        override fun logNutrientsEditOpened(){
            Log.d("LogEvent", "======== logevent nutrientsEditNutrientsOpened =======")
            firebaseAnalytics.logEvent("nutrientsEditNutrientsOpened", Bundle())
        }
        /**
         * The save result string goes out under saveResult, null included.
         */
        override fun logNutrientsEditSaved(succes:String?){
            try {
                val bundle = Bundle().apply {
                    putString("saveResult", succes)
                }
                Log.d("LogEvent", "======== logevent nutrientsEditNutrientsSaved $bundle =======")
                firebaseAnalytics.logEvent("nutrientsEditNutrientsSaved", bundle)
            } catch (e:Exception) {
                e.printStackTrace()
            }

        }

        override fun logPlanCaloriesMenu(option: String?){
            try {
                val bundle = Bundle().apply {
                    putString("option", option)
                }
                Log.d("LogEvent", "========= planCaloriesMenu =========")

                firebaseAnalytics.logEvent("planCaloriesMenu", bundle)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        override fun logShoppingListExportSelect(sourceString:String,type: String?){
            try {
                val bundle = Bundle().apply {
                    putString("source",sourceString)
                    putString("type",type)
                }
                Log.d("LogEvent", "=========== setShoppingListExportSelect $bundle ===============")
                firebaseAnalytics.logEvent("shoppingListExportSelect", bundle)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        override fun logShoppingListExport(sourceString:String){
            try {
                val bundle = Bundle().apply {
                    putString("source",sourceString)
                }
                Log.d("LogEvent", "=========== setShoppingListExport $bundle ===============")
                firebaseAnalytics.logEvent("shoppingListExport", bundle)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }


        /**
         * Each argument goes as is under its own key, and nulls are written as null values.
         * logAIRecipeFail below sends the same keys.
         */
        override fun logAIRecipeCall(
            query: String?,
            country: String?,
            language: String?,
            databaseLanguage: String?,
            measurementSystem: String?,
        ){
            val bundle = Bundle().apply {
                putString("query", query)
                putString("country", country)
                putString("language", language)
                putString("databaseLanguage", databaseLanguage)
                putString("measurementSystem", measurementSystem)
            }
            Log.d("LogEvent", "====== AI_RECIPE_CALL ======== $bundle")
            firebaseAnalytics.logEvent("AIRecipeCall", bundle)
        }

        override fun logAIRecipeResponse(
            country: String?,
            language: String?,
            databaseLanguage: String?,
            regularItem: RegularItem,
            measurementSystem: String?,
            query: String?,
            trackID: String?,
            responseTime: Double
        ){

            try{
                val bundle = Bundle().apply {
                    putString("query", query)
                    putString("country", country)
                    putString("language", language)
                    putString("name", regularItem.name)
                    putString("databaseLanguage", databaseLanguage)
                    // isFood is true only for a Food, so a recipe and any other item kind report
                    // false.
                    putBoolean("isFood",regularItem is Food)
                    when(regularItem){
                        is Recipe -> {
                            val nuLabel = regularItem.fetchNutritionLabelCalculated(
                                regularItem.updatingFoodValuesByRecipeServingAndNumberOfServings()
                            )
                            // Calories are rounded, but protein, carbs and fat go in as raw
                            // numbers, so the text can show long decimals.
                            val foodData =
                                "${nuLabel.calories.roundToInt()}kcal - ${regularItem.selectedNumberOfServing}${regularItem.selectedServing.servingNamesWithoutQuantity} - ${nuLabel.proteins}P - ${nuLabel.carbs}C - ${nuLabel.fats}F"
                            putString("foodData", foodData)
                            // Ingredients are numbered from ingredient0, zero-based, unlike the
                            // other numbered keys in this class.
                            regularItem.foods.forEachIndexed { index, food ->
                                val cookingState =
                                    food.selectedCokkingState
                                        .let { if (it.isEmpty()) "" else ", peso $it" }
                                putString("ingredient$index","${food.name}, ${food.selectedNumberOfServing} ${food.selectedServing.servingNamesWithoutQuantity} $cookingState")
                            }
                        }
                        is Food -> {
                            regularItem.validateIfHasUnitServingSelected()
                            val macroJsonFormated = regularItem.fetchNutritionLabelCalculated()
                            val calories = macroJsonFormated.calories.roundToInt()
                            val proteins = macroJsonFormated.proteins
                            val carbs = macroJsonFormated.carbs
                            val fats = macroJsonFormated.fats
                            val foodData =
                                "${calories}kcal - ${regularItem.selectedNumberOfServing}${regularItem.selectedServing.servingNamesWithoutQuantity} - ${proteins}P - ${carbs}C - ${fats}F"
                            putString("foodData",foodData)
                        }
                    }
                    putString("measurementSystem",measurementSystem)
                    putString("trackID", trackID)
                    putDouble("responseTime", responseTime)
                    // createdWithAI is true when the item's objectId is blank.
                    putBoolean("createdWithAI",regularItem.objectId.isBlank())
                    // The AIRecipeResponse attempt counter moves on every call that reaches this
                    // line.
                    putAttempts(this, "AIRecipeResponse")
                }
                Log.d("LogEvent", "====== AI_RECIPE_RESPONSE ======== $bundle")
                firebaseAnalytics.logEvent("AIRecipeResponse", bundle)
            }catch (e: Exception){
                e.printStackTrace()
            }

        }

        override fun logAIRecipeFail(
            query: String?,
            country: String?,
            language: String?,
            databaseLanguage: String?,
            measurementSystem: String?,
        ){
            val bundle = Bundle().apply {
                putString("query", query)
                putString("country", country)
                putString("language", language)
                putString("databaseLanguage", databaseLanguage)
                putString("measurementSystem", measurementSystem)
            }
            Log.d("LogEvent", "====== AI_RECIPE_FAIL ======== $bundle")
            firebaseAnalytics.logEvent("AIRecipeFail", bundle)
        }


        /**
         * The progress events each send one or two string fields, nulls included, and print any
         * failure.
         */
        override fun logProgressTapPhase(source: String?){
            try {
                Log.d("LogEvent", " ======= progressTapPhase: source=$source ==========")
                firebaseAnalytics.logEvent("progressTapPhase",Bundle().apply {
                    putString("source",source)
                })
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        override fun logProgressUpdateChangeDate(source: String?){
        try {
            Log.d("LogEvent", " ======= progressUpdateChangeDate: source=$source ==========")
            firebaseAnalytics.logEvent("progressUpdateChangeDate",Bundle().apply {
                putString("source",source)
            })
        }catch (e:Exception){
            e.printStackTrace()
        }
        }


        override fun logProgressGalleryHideData(typeCase:String?){
            try {
                Log.d("LogEvent", " ======= progressGalleryHideData: option=$typeCase ==========")
                firebaseAnalytics.logEvent("progressGalleryHideData",Bundle().apply {
                    putString("option",typeCase)
                })
            }catch (e: Exception){
                e.printStackTrace()
            }

        }

        override fun logProgressCompletePhase(textPhase: String?){
            try {
                Log.d("LogEvent", " ======= progressCompletePhase: phase=$textPhase ==========")
                firebaseAnalytics.logEvent("progressCompletePhase",Bundle().apply {
                    putString("phase",textPhase)
                })
            }catch (e: Exception){
                e.printStackTrace()
            }

        }

        override fun logProgressChartTimeFrameChange(timeCase: String?,chartCase:String?){
            try {
                Log.d("LogEvent", " ======= progressChartTimeFrameChange: time=$timeCase, chart=$chartCase ==========")
                firebaseAnalytics.logEvent("progressChartTimeFrameChange",Bundle().apply {
                    putString("time",timeCase)
                    putString("chart",chartCase)
                })
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        override fun logProgressSummaryPhaseOptions(progressSummaryCase: String?){
            try {
                Log.d("LogEvent", " ======= progressSummaryPhaseOptions: option=$progressSummaryCase ==========")
                firebaseAnalytics.logEvent("progressSummaryPhaseOptions",Bundle().apply {
                    putString("option",progressSummaryCase)
                })
            }catch (e: Exception){
                e.printStackTrace()
            }

        }

        override fun logProgressGalleryTapEditData(){
            try {
                Log.d("LogEvent", " ======= progressGalleryTapEditData ==========")

                firebaseAnalytics.logEvent("progressGalleryTapEditData", Bundle())
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        override fun logProgressTapNutritionScore(source: String?){
            try {
                Log.d("LogEvent", " ======= progressTapNutritionScore ==========")

                val bundle = Bundle().apply {
                    putString("source",source)
                }
                firebaseAnalytics.logEvent("progressTapNutritionScore", bundle)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        override fun logProgressTapSyncHealth(source: String?){
            try {
                Log.d("LogEvent", " ======= progressTapSyncHealth: source=$source ==========")
                firebaseAnalytics.logEvent("progressTapSyncHealth",Bundle().apply {
                    putString("source",source)
                })
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        override fun logStreaksWeeklyShareOptions(options: String?) {
            try {
                val bundle = Bundle()
                bundle.putString("options", options)
                Log.d("LogEvent", "=========== setStreaksWeeklyShareOptions $bundle ===============")
                firebaseAnalytics.logEvent("streaksWeeklyShareOptions", bundle)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        /**
         * dietType always goes. suggestionType, daysCount and source are added only with a
         * signed-in user.
         */
        override fun logPlannerCallV3(dietType: String?, daysCount: Int?,params: PlannerParams) {
            try {
            val bundle = Bundle().apply {
                putString("dietType", dietType)
                UserSession.user?.also { user ->
                    putString("suggestionType",
                        if (user.diet.plannerSuggestionType == 1) "simpleFoods" else "recipes"
                    )
                    // daysCount!! throws on a null value. The catch below prints the exception,
                    // and no event is sent.
                    putInt("daysCount", daysCount!!)
                    params.source?.also {
                        putString("source", it)
                    }
                }
            }
            Log.d("LogEvent", "====== logevent PLANNER CALL V3 $bundle =====")
            firebaseAnalytics.logEvent("plannerCallV3", bundle)
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * intentType picks the event: 8 is the intent, 6 success, 7 failure with the background
         * and error fields, and 2 the plain plannerFail.
         */
        override fun logPlannerIntentV3(
            intentType: Int,
            suggestionType: String?,
            reason: String,
            duration: Double?,
            daysCount: Int?,
            isAppBackground: Boolean,
            dietType: String?,
            failure: PlannerIntentData?,
            params: PlannerParams?
        ){
            val bundle = Bundle().apply {
                putString("suggestionType", suggestionType)
                if (reason.isNotEmpty()) putString("reason", reason)
                // duration goes out twice, as duration and executionTime.
                duration?.also { putDouble("duration", it)
                    putDouble("executionTime", it)
                }
                daysCount?.also { putInt("daysCount", it) }
                params?.source?.also {putString("source",it)}
            }
            if (intentType == 8) {
                Log.d("LogEvent", "====== logevent PLANNER INTENT V3=====")
                bundle.putString("dietType", dietType)
                firebaseAnalytics.logEvent("plannerIntentV3", bundle)
            } else if (intentType == 6) {
                Log.d("LogEvent", "====== logevent PLANNER SUCCESS V3=====")
                bundle.putString("dietType", dietType)
                firebaseAnalytics.logEvent("plannerSuccessV3", bundle)
            }else if(intentType == 7) {
                Log.d("LogEvent", "====== logevent PLANNER FAILEDV3 =====")
                bundle.putBoolean("isAppBackground", isAppBackground)
                bundle.putString("dietType", dietType)
                if (failure != null) {
                    bundle.putString("errorDescription", failure.errorDescription)
                    bundle.putString("errorDescription2", failure.errorDescription2)
                    // noCapability is true only when isCapability is explicitly true.
                    bundle.putBoolean("noCapability", failure.isCapability == true)
                }
                firebaseAnalytics.logEvent("plannerFailV3", bundle)
            }else if(intentType == 2) {
                Log.d("LogEvent", "====== logevent PLANNER FAIL  ======")
                firebaseAnalytics.logEvent("plannerFail", bundle)
            }
            // Runs for every intentType, so values that send nothing still print their bundle.
            Log.d("LogEvent", "====== logevent $intentType bundle $bundle ======")
        }

        /**
         * A version of null or -1 is left out. Any other version goes out as text, so 3 is sent as
         * "3".
         */
        override fun logNotificationSent(value:String?, version: Int?){
            Log.d("LogEvent", "========= logEvent setNotificationSentEvent value $value version $version ========")
            val bundle = Bundle()
            bundle.putString("type_string", value)
            if (version != null && version != -1) {
                bundle.putString("version", version.toString())
            }
            firebaseAnalytics.logEvent("notificationSent", bundle)
        }

        /** [logNotificationSent] with no version, under the name the messaging service's sent jobs
         * (NotificationSentLogger, NotificationSentMarker) call with a notification category. */
        fun setNotificationSent(value: String?) = logNotificationSent(value, null)

        override fun logNotificationAccept(){
            Log.d("LogEvent", "======== logevent setNotificationAccept =======")

            firebaseAnalytics.logEvent("notificationAccept", Bundle())
        }

        override fun logNotificationReminderBottomSheet(action: String?){
            try {
                val bundle = Bundle().apply {
                    putString("action", action)
                }
                Log.d(
                    "LogEvent",
                    " ====== notificationReminderBottomSheet $bundle ======"
                )
                firebaseAnalytics.logEvent("notificationReminderBottomSheet", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun logNotificationBillingRetryOpen(){
            try {
                Log.d("LogEvent", " ======= notificationBillingRetryOpen ==========")
                firebaseAnalytics.logEvent("notificationBillingRetryOpen", Bundle())
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        override fun logVpnDetected(
            isVpn: Boolean,
            hasInternet: Boolean,
            downloadKbps: Int,
            uploadKbps: Int,
            underlyingNetworks: String
        ) {
            val bundle = Bundle().apply {
                putBoolean("is_vpn", isVpn)
                putBoolean("has_internet", hasInternet)
                putInt("download_speed_kbps", downloadKbps)
                putInt("upload_speed_kbps", uploadKbps)
                putString("underlying_networks", underlyingNetworks)
                putString("app_version", "24.1.2")
                putInt("build_number", 1411)
            }

            firebaseAnalytics.logEvent("vpnDetected", bundle)

            Log.i("VPN_ANALYTICS", "VPN detection logged: isVPN=$isVpn, networks=$underlyingNetworks")
        }

        override fun logOnboardingFoodsSelection(selectedIds: ArrayList<String>) {
            try {
                // Maps each onboarding food id to its group code; the first letter is the group
                val map = mapOf(
                    "1" to "P1", "2" to "P2", "3" to "P3", "4" to "P4", "15" to "P5", "5" to "P6", "6" to "P6",
                    "7" to "P7", "8" to "P8", "9" to "P9", "10" to "P10", "11" to "P11", "12" to "P12",
                    "13" to "P13", "14" to "P14",
                    "101" to "C1", "102" to "C2", "103" to "C3", "104" to "C4", "105" to "C5", "106" to "C6",
                    "107" to "C7", "108" to "C8", "110" to "C9", "111" to "C10", "112" to "C11", "113" to "C12",
                    "114" to "C13", "115" to "C14", "116" to "C15", "117" to "C16",
                    "201" to "G1", "202" to "G2", "210" to "G3", "203" to "G4", "204" to "G5", "205" to "G6",
                    "206" to "G7", "207" to "G8", "208" to "G9", "209" to "G10",
                    "301" to "D1", "302" to "D2", "303" to "D3", "304" to "D4", "305" to "D5", "306" to "D6",
                    "307" to "D7",
                    "401" to "F1", "402" to "F2", "403" to "F3", "404" to "F4", "405" to "F5", "406" to "F6",
                    "407" to "F7", "408" to "F8", "409" to "F9", "410" to "F10", "411" to "F11", "412" to "F12",
                    "413" to "F13", "414" to "F14", "415" to "F15", "416" to "F16", "417" to "F17", "418" to "F18",
                    "501" to "V1", "502" to "V2", "503" to "V3", "504" to "V4", "505" to "V5", "506" to "V6",
                    "507" to "V7", "508" to "V8", "509" to "V9", "510" to "V10", "511" to "V11", "512" to "V12",
                    "513" to "V13", "514" to "V14", "515" to "V15", "516" to "V16", "517" to "V17", "518" to "V18",
                    "109" to "V19", "519" to "V20", "520" to "V21", "522" to "V22", "523" to "V23",
                    "701" to "S1", "702" to "S2", "703" to "S3", "704" to "S4", "705" to "S5", "706" to "S6",
                    "707" to "S7", "708" to "S8"
                )
                Log.d("LogEvent", "=== onboardingFoodsSelection =====")
                val proteins = ArrayList<String>()
                val carbohydrates = ArrayList<String>()
                val fats = ArrayList<String>()
                val dairy = ArrayList<String>()
                val fruits = ArrayList<String>()
                val vegetables = ArrayList<String>()
                val seasonings = ArrayList<String>()
                // Ids missing from the map are skipped. Each code lands in the list named by its
                // first letter. 109 maps to V19, so it joins the vegetables.
                for (id in selectedIds) {
                    val code = map[id] ?: continue
                    // Both 5 and 6 map to P6, so choosing both sends P6-P6 under protein.
                    when (code.first()) {
                        'P' -> proteins.add(code)
                        'C' -> carbohydrates.add(code)
                        'G' -> fats.add(code)
                        'D' -> dairy.add(code)
                        'F' -> fruits.add(code)
                        'V' -> vegetables.add(code)
                        'S' -> seasonings.add(code)
                    }
                }
                // Each group is joined with hyphens, and a group with no picks is sent as an empty
                // string. Example: ids 1, 101 and 999 give protein P1 and carbohydrates C1, and
                // 999 is dropped.
                val bundle = Bundle()
                bundle.putString("protein", proteins.joinToString("-"))
                bundle.putString("carbohydrates", carbohydrates.joinToString("-"))
                bundle.putString("fats", fats.joinToString("-"))
                bundle.putString("dairyAndMilkAlternatives", dairy.joinToString("-"))
                bundle.putString("fruits", fruits.joinToString("-"))
                bundle.putString("vegetables", vegetables.joinToString("-"))
                bundle.putString("specialSeasonings", seasonings.joinToString("-"))
                firebaseAnalytics.logEvent("onboardingFoodsSelection", bundle)
                Log.d("LogEvent", "Payload: $bundle")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Sent at most once while the stored flag holds. The flag is checked first and set after
         * sending, and apply writes it in the background.
         */
        override fun logOnboardingFinishCreateAccount(method: String?) {
            val preferences = sharedPreferencesDraleto
            if (preferences.prefs.getBoolean("ONBOARDING_FINISH_CREATE_ACCOUNT", false)) {
                return
            }
            val bundle = Bundle().apply {
                putString("method", method)
            }
            Log.d("LogEvent", "======== logevent setOnBoardingFinishCreateAccount $bundle =======")
            firebaseAnalytics.logEvent("onboardingFinishCreateAccount", bundle)
            preferences.prefs.edit().putBoolean("ONBOARDING_FINISH_CREATE_ACCOUNT", true).apply()
        }

        /**
         * Same once-only pattern under its own flag key. keep is sent as keep or lose.
         */
        override fun logOnboardingSecondPaywall(keep: Boolean) {
            val preferences = sharedPreferencesDraleto
            if (preferences.prefs.getBoolean("ONBOARDING_SECOND_PAYWALL", false)) {
                return
            }
            val bundle = Bundle().apply {
                putString("response", if (keep) "keep" else "lose")
            }
            Log.d("LogEvent", "======== logevent setOnBoardingSecondPaywall $bundle =======")
            firebaseAnalytics.logEvent("onboardingSecondPaywall", bundle)
            preferences.prefs.edit().putBoolean("ONBOARDING_SECOND_PAYWALL", true).apply()
        }

        /**
         * Same once-only pattern under its own flag key.
         */
        override fun logOnboardingStartCreateAccount(method: String?) {
            val preferences = sharedPreferencesDraleto
            if (preferences.prefs.getBoolean("ONBOARDING_START_CREATE_ACCOUNT", false)) {
                return
            }
            val bundle = Bundle().apply {
                putString("method", method)
            }
            Log.d("LogEvent", "======== logevent setOnBoardingStartCreateAccount $bundle =======")
            firebaseAnalytics.logEvent("onboardingStartCreateAccount", bundle)
            preferences.prefs.edit().putBoolean("ONBOARDING_START_CREATE_ACCOUNT", true).apply()
        }

        /**
         * Same once-only pattern, with an empty bundle.
         */
        override fun logOnboardingCaloriesConsumed() {
            val preferences = sharedPreferencesDraleto
            if (preferences.prefs.getBoolean("ONBAORDING_CALORIES_CONSUMED", false)) {
                return
            }
            val bundle = Bundle()
            Log.d("LogEvent", "======== logevent setOnboardingCaloriesConsumed $bundle =======")
            firebaseAnalytics.logEvent("onboardingCaloriesConsumed", bundle)
            preferences.prefs.edit().putBoolean("ONBAORDING_CALORIES_CONSUMED", true).apply()
        }

        /**
         * Same once-only pattern. allow is sent as a boolean.
         */
        override fun logOnboardingNotification(allow: Boolean) {
            val preferences = sharedPreferencesDraleto
            if (preferences.prefs.getBoolean("ONBOARDING_NOTIFICATION", false)) {
                return
            }
            val bundle = Bundle().apply {
                putBoolean("allow", allow)
            }
            Log.d("LogEvent", "======== logevent setOnboardingNotification $bundle =======")
            firebaseAnalytics.logEvent("onboardingNotification", bundle)
            preferences.prefs.edit().putBoolean("ONBOARDING_NOTIFICATION", true).apply()
        }

        override fun logAbTestTrackingPaywallA() {
            try {
                val bundle = Bundle()
                Log.d("LogEvent", " =========  abTestTrackingPaywallA $bundle =====")
                firebaseAnalytics.logEvent("abTestTrackingPaywallA", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun logAbTestTrackingPaywallC() {
            try {
                val bundle = Bundle()
                Log.d("LogEvent", " =========  abTestTrackingPaywallC $bundle =====")
                firebaseAnalytics.logEvent("abTestTrackingPaywallC", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun logPaywallActiveFreeUsers(type: String?) {
            try {
                val bundle = Bundle()
                bundle.putString("type", type)
                Log.d("LogEvent", " =========  paywallActiveFreeUsers $bundle =====")
                firebaseAnalytics.logEvent("paywallActiveFreeUsers", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun logPaywallErrorOK() {
            try {
                Log.d("LogEvent", "====== paywallErrorOK ======== ")
                firebaseAnalytics.logEvent("paywallErrorOK", Bundle())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun logPurchaseFromInfluencer(
            influencerCode: String?,
            influencerId: String?,
            purchaseToken: String,
            GPA: String,
            email: String
        ) {
            try {
                val bundle = Bundle().apply {
                    putString("influencerCode", influencerCode)
                    putString("influencerId", influencerId)
                    putString("purchaseToken", purchaseToken)
                    putString("GPA", GPA)
                    putString("email", email)
                }
                Log.d("LogEvent", "========  purchaseFromInfluencer ==========")
                firebaseAnalytics.logEvent("purchaseFromInfluencer", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun logShareFood(type: String?) {
            try {
                val bundle = Bundle().apply {
                    putString("type", type)
                }
                Log.d("LogEvent", "========= shareFood $bundle =========")
                firebaseAnalytics.logEvent("shareFood", bundle)
            } catch (e: Exception) {
                Log.e("LogEvent", "fail", e)
            }
        }

        /**
         * priveRiaId is left out when null. The source is always written.
         */
        override fun logFamilyInviteMembers(source: String?, priveRiaId: Int?) {
            try {
                Log.d("LogEvent", " ======= familyInviteMembers ==========")
                val bundle = Bundle().apply {
                    putString("source", source)
                    priveRiaId?.also { putInt("priveRiaId", it) }
                }
                firebaseAnalytics.logEvent("familyInviteMembers", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun logFamilyMemberJoinError(priveRiaId: Int, errorType: String?) {
            try {
                Log.d("LogEvent", " ======= familyMemberJoinError ==========")
                val bundle = Bundle().apply {
                    putInt("priveRiaId", priveRiaId)
                    putString("errorType", errorType)
                }
                firebaseAnalytics.logEvent("familyMemberJoinError", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * newUser and newUserAuth each appear only when known.
         */
        override fun logFamilyMemberJoinSuccess(priveRiaId: Int, newUser: Boolean?, newUserAuth: Boolean?) {
            try {
                Log.d("LogEvent", " ======= familyMemberJoinSuccess ==========")
                val bundle = Bundle().apply {
                    putInt("priveRiaId", priveRiaId)
                    newUser?.also { putBoolean("newUser", it) }
                    newUserAuth?.also { putBoolean("newUserAuth", it) }
                }
                firebaseAnalytics.logEvent("familyMemberJoinSuccess", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun logWbTapButton(buttonTapped: String?, premium: Boolean) {
            val bundle = Bundle().apply {
                putString("buttonTapped", buttonTapped)
                putBoolean("premium", premium)
            }
            Log.d("LogEvent", "====== wbTapButton $bundle ======== ")
            firebaseAnalytics.logEvent("wbTapButton", bundle)
        }

        /**
         * The handle that callers take for their generic (bundle, name) events: the logger itself,
         * under each name the screens read it by.
         */
        val eventLogger: AnalyticsLogger get() = this
        fun eventLogger(): AnalyticsLogger = this
        @JvmName("eventLoggerOf") fun getEventLogger(): AnalyticsLogger = this
        val analytics: AnalyticsLogger get() = this
        fun analytics(): AnalyticsLogger = this
        @JvmName("analyticsOf") fun getAnalytics(): AnalyticsLogger = this
        /**
         * The firebaseAnalytics property already has getFirebaseAnalytics on the JVM, so this
         * function is renamed there. From Kotlin it still returns the logger, not the Firebase
         * object.
         */
        @JvmName("firebaseAnalyticsLogger") fun getFirebaseAnalytics(): AnalyticsLogger = this

        val eventTracker: AnalyticsLogger get() = this
        fun eventTracker(): AnalyticsLogger = this
        val logger: AnalyticsLogger get() = this
        @JvmName("loggerOf") fun getLogger(): AnalyticsLogger = this
        fun tracker(): AnalyticsLogger = this
        val analyticsLogger: AnalyticsLogger get() = this
        @JvmName("analyticsLoggerOf") fun getAnalyticsLogger(): AnalyticsLogger = this

        /** The app preferences, where the once-per-install events keep their sent flags. */
        val sharedPreferences: SharedPreferencesDraleto get() = sharedPreferencesDraleto
        /**
         * Aliases of sharedPreferencesDraleto. Every name returns the same object.
         */
        val preferences: SharedPreferencesDraleto get() = sharedPreferencesDraleto
        val preferencesHelper: SharedPreferencesDraleto get() = sharedPreferencesDraleto

        /** A user property of the analytics profile, such as the energy unit. */
        fun setUserProperty(name: String, value: String?) = firebaseAnalytics.setUserProperty(name, value)

        /**
         * Writes the premium user property as text, the same write as setPremiumUserProperty.
         */
        fun updatePremiumStatus(isPremium: Boolean) = setUserProperty("premium", isPremium.toString())

        /** How long the sign-in took, in seconds. */
        fun saveSignInDuration(seconds: Long) = logEvent(Bundle().apply { putLong("seconds", seconds) }, "signInDuration")

        fun logImportRecipeWebViewOpen() = logEvent("importRecipeWebViewOpen")

        /** A pasted recipe text that the import could not read: up to five of its links go with it. */
        fun logImportRecipeUnsupportedContent(text: String) =
            logEvent(Bundle().apply { putLinks(this, text) }, "importRecipeUnsupportedContent")

        fun trackPriveRiaShare(source: String, priveRiaId: Int) =
            logEvent(Bundle().apply { putString("source", source); putInt("priveRiaId", priveRiaId) }, "priveRiaShare")

        fun logCoachChatOpen(source: String?, subSource: String?) =
            logEvent(Bundle().apply { putString("source", source); putString("subSource", subSource) }, "coachChatOpen")

        fun logBarcodeEvent(action: String, barcode: String) =
            logEvent(Bundle().apply { putString("action", action); putString("barcode", barcode) }, "barcodeEvent")

        /** The share sheet opened for a day or a meal ([share] tells which). */
        fun logShareSheetOpened(share: app.model.meal.ShareItem) =
            logEvent(Bundle().apply { putString("type", if (share is MealShare) "meal" else "day") }, "shareSheetOpened")

        /**
         * tries is sent as text together with the recipe's id and name.
         */
        fun logRecipeFreeUnlock(recipe: Recipe, tries: String) = logEvent(Bundle().apply {
            putString("recipeId", recipe.objectId); putString("name", recipe.name); putString("tries", tries)
        }, "recipeFreeUnlock")

        fun logRechangeEvent(action: String, mealType: String?) =
            logEvent(Bundle().apply { putString("action", action); putString("mealType", mealType) }, "rechangeEvent")

        /**
         * weights goes through param, so its type decides the Bundle entry: Boolean, Int, Long or
         * Double keep their type. null is skipped, and anything else is sent as text.
         */
        fun logOnboardingSequentialStrengthTraining(weights: Any?) = logEvent {
            event = "onboardingSequentialStrengthTraining"
            params { param("weights", weights) }
        }

        fun setONBoardingInfo(sex: String?, age: String, height: String, weight: String) = logEvent(Bundle().apply {
            putString("sex", sex); putString("age", age); putString("height", height); putString("weight", weight)
        }, "onBoardingInfo")

        /** The text log's reply: how long it took from [startTime] (ms), for the day [dateSuffix]. */
        fun logTallariaTextSuccess(startTime: Long, dateSuffix: String) = logTallariaText("tallariaTextSuccess", startTime, dateSuffix)

        fun logTallariaTextError(startTime: Long, dateSuffix: String) = logTallariaText("tallariaTextError", startTime, dateSuffix)

        /**
         * time here is in milliseconds, not seconds as in the voice events. premium comes from the
         * session.
         */
        private fun logTallariaText(name: String, startTime: Long, dateSuffix: String) = logEvent(Bundle().apply {
            putLong("time", Date().time - startTime); putString("date", dateSuffix); putBoolean("premium", isPremiumUser())
        }, name)

        /** A food created by hand: which of its fields the user filled in. */
        fun logCreateFoodManual(
            hasBrand: Boolean, hasCategory: Boolean, hasBarcode: Boolean, hasServingWeight: Boolean, hasCalories: Boolean,
            hasFat: Boolean, hasSaturatedFat: Boolean, hasTransFat: Boolean, hasCholesterol: Boolean, hasSodium: Boolean,
            hasCarbs: Boolean, hasFiber: Boolean, hasSugars: Boolean, hasAddedSugars: Boolean, hasProtein: Boolean,
            hasVitamins: Boolean, hasMinerals: Boolean,
        ) = logEvent(Bundle().apply {
            // Each flag is sent under the field's name without the has prefix, plus premium from
            // the session: 18 keys in all.
            putBoolean("brand", hasBrand); putBoolean("category", hasCategory); putBoolean("barcode", hasBarcode)
            putBoolean("servingWeight", hasServingWeight); putBoolean("calories", hasCalories); putBoolean("fat", hasFat)
            putBoolean("saturatedFat", hasSaturatedFat); putBoolean("transFat", hasTransFat); putBoolean("cholesterol", hasCholesterol)
            putBoolean("sodium", hasSodium); putBoolean("carbs", hasCarbs); putBoolean("fiber", hasFiber); putBoolean("sugars", hasSugars)
            putBoolean("addedSugars", hasAddedSugars); putBoolean("protein", hasProtein); putBoolean("vitamins", hasVitamins)
            putBoolean("minerals", hasMinerals); putBoolean("premium", isPremiumUser())
        }, "createFoodManual")

        /** A food's detail sheet was opened. */
        fun logFoodDetailViewed(food: Food, user: User) = logEvent(Bundle().apply {
            // putRegularItemParams supplies the food's name, brand, serving and objectId.
            putRegularItemParams(this, food); putBoolean("premium", user.isPremium); putCountry(this, user.country)
        }, "foodDetailViewed")

        /** A food that the coach suggested was added from its chat message. */
        fun logCoachItemAdded(section: String, messageId: String, chatId: Any?, name: String, item: RegularItem) = logEvent(Bundle().apply {
            // chatId is sent as its text form and left out when null.
            putString("section", section); putString("messageId", messageId); chatId?.let { putString("chatId", it.toString()) }
            putString("name", name); putRegularItemParams(this, item); putBoolean("premium", isPremiumUser())
        }, "coachItemAdded")

        /** The voice log's limit, pause and resume, with the user's plan and the patient key when a coach shares it. */
        fun setTallariaLimitReached(user: User, patientKey: String?) = logTallariaVoice("tallariaLimitReached", user, patientKey)

        fun setTallariaVoicePause(user: User, patientKey: String?) = logTallariaVoice("tallariaVoicePause", user, patientKey)

        fun setTallariaVoiceResume(user: User, patientKey: String?) = logTallariaVoice("tallariaVoiceResume", user, patientKey)

        /**
         * patientKey may be null and is then written as a null value.
         */
        private fun logTallariaVoice(name: String, user: User, patientKey: String?) = logEvent(Bundle().apply {
            putBoolean("premium", user.isPremium); putString("patientKey", patientKey); putCountry(this, user.country)
        }, name)

        /** Logs [eventName] with [params] in Firebase's own argument order. */
        fun logEvent(eventName: String, params: Bundle?) {
            // Same as logEvent(params, eventName) with the arguments swapped. Both forms may be
            // called.
            firebaseAnalytics.logEvent(eventName, params)
        }

        /** Collects the DSL form `logEvent { event = ...; params { param(key, value) } }`. */
        class EventBuilder {
            var event: String = ""
            /**
             * Filled by param. params runs its block on the same builder, so code inside it can
             * also write to bundle directly, as putCountry does.
             */
            val bundle = Bundle()
            fun params(block: EventBuilder.() -> Unit) = block()
            fun param(key: String, value: Any?) {
                // Only Boolean, Int, Long and Double keep their types. A Float takes the else
                // branch and is sent as text, so 1.5f arrives as "1.5". A null writes nothing.
                when (value) {
                    null -> {}
                    is Boolean -> bundle.putBoolean(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Double -> bundle.putDouble(key, value)
                    else -> bundle.putString(key, value.toString())
                }
            }
        }

        /**
         * Runs the block on a new builder, then prints and sends its event name and bundle.
         */
        fun logEvent(block: EventBuilder.() -> Unit) {
            val builder = EventBuilder().apply(block)
            Log.d("LogEvent", "====== ${builder.event} ${builder.bundle} ======")
            firebaseAnalytics.logEvent(builder.event, builder.bundle)
        }

        /** A scan of a food label or package that found no nutrition data. */
        fun logScanFailed(typeScan: String, screen: String, origin: String) {
            logEvent {
                event = "scanFailed"
                params {
                    param("typeScan", typeScan)
                    param("screen", screen)
                    param("origin", origin)
                    param("premium", isPremiumUser())
                }
            }
        }

        /** A tap on a home-screen widget: [action] (search, camera, voice, text) and its [size]. */
        fun logWidgetAction(action: String, size: String) {
            logEvent {
                event = "widgetAction"
                params {
                    param("action", action)
                    param("size", size)
                }
            }
        }

        /** After a sign-in or sign-up by [action]: the user id and the profile's user properties. */
        fun logUserProfileEvents(userId: String?, user: User?, action: String) {
            // Sets the user id, which may be null, and the premium, country and language
            // properties before the login event. premium is false with no user, and country is
            // uppercased.
            firebaseAnalytics.setUserId(userId)
            firebaseAnalytics.setUserProperty("premium", (user?.isPremium ?: false).toString())
            user?.country?.let { firebaseAnalytics.setUserProperty("country", it.uppercase()) }
            user?.language?.let { firebaseAnalytics.setUserProperty("language", it) }
            logEvent {
                event = "login"
                params { param("method", action) }
            }
        }

        fun logShareEvent(fromShareEvent: String?, type: String? = null) {
            logEvent {
                event = "shareEvent"
                params {
                    param("source", fromShareEvent)
                    param("type", type)
                }
            }
        }

        /** Copy, paste or clear from a meal's menu. */
        fun logMealMenuAction(action: String) {
            logEvent {
                event = "mealMenuAction"
                params { param("action", action) }
            }
        }

        /** The section of the progress share card that was chosen. */
        fun logShareSection(section: String) {
            logEvent {
                event = "shareSection"
                params {
                    param("section", section)
                    param("premium", isPremiumUser())
                }
            }
        }

        fun logRecordsShared(source: String?, days: Int, includeRecords: Boolean) {
            logEvent {
                event = "recordsShared"
                params {
                    param("source", source)
                    param("days", days)
                    param("includeRecords", includeRecords)
                }
            }
        }

        fun setShoppingListItemCheck(source: String?) {
            logEvent {
                event = "shoppingListItemCheck"
                params { param("source", source) }
            }
        }

        fun setShoppingListNoResults(source: String?) {
            logEvent {
                event = "shoppingListNoResults"
                params { param("source", source) }
            }
        }

        /** The shopping list's chosen date range, as days of the local zone. */
        fun setShoppingListChangesDates(source: String?, start: Date, end: Date) {
            val format = DateTimeFormatter.ISO_LOCAL_DATE
            val zone = ZoneId.systemDefault()
            val startDay = start.toInstant().atZone(zone).toLocalDate()
            val endDay = end.toInstant().atZone(zone).toLocalDate()
            logEvent {
                event = "shoppingListChangesDates"
                params {
                    param("source", source)
                    param("startDate", startDay.format(format))
                    param("endDate", endDay.format(format))
                    // The count includes both ends. A start and end on the same day give 1, and
                    // consecutive days give 2.
                    param("days", endDay.toEpochDay() - startDay.toEpochDay() + 1)
                }
            }
        }

        /** Which tab of the recipes screen was opened. */
        fun logRecipesEvent(tab: String) {
            logEvent {
                event = "recipesTab"
                params { param("tab", tab) }
            }
        }

        fun logPaywallStrategy(strategy: String) {
            logEvent {
                event = "paywallStrategy"
                params {
                    param("strategy", strategy)
                    // putCountry writes straight into the builder's bundle, resolving the country
                    // from the session.
                    putCountry(bundle, null)
                }
            }
        }

        fun logFinishMealPlanEdition() {
            logEvent { event = "finishMealPlanEdition" }
        }

        fun setTapAddBottomsheet() {
            logEvent {
                event = "tapAddBottomsheet"
                params { param("premium", isPremiumUser()) }
            }
        }

        fun setTapForYouSort() {
            logEvent { event = "tapForYouSort" }
        }

        fun setTapMPBClearDay() {
            logEvent { event = "tapMPBClearDay" }
        }

        fun setTapMPBContinue() {
            logEvent { event = "tapMPBContinue" }
        }

        /**
         * Both counts keep their Int type through param.
         */
        fun setTapMPBFinish(availableDays: Int, plannedDays: Int) {
            logEvent {
                event = "tapMPBFinish"
                params {
                    param("availableDays", availableDays)
                    param("plannedDays", plannedDays)
                }
            }
        }

        fun setOnBoardingAllSet() {
            logEvent { event = "onBoardingAllSet" }
        }

        fun setOnBoardingAllSetPlanner() {
            logEvent { event = "onBoardingAllSetPlanner" }
        }

        fun setOnBoardingAutomaticPlan(automatic: Boolean) {
            logEvent {
                event = "onBoardingAutomaticPlan"
                params { param("automatic", automatic) }
            }
        }

        fun setOnBoardingCustomize(velocity: String) {
            logEvent {
                event = "onBoardingCustomize"
                params { param("velocity", velocity) }
            }
        }

        /** The voice log's outcomes: [event] with the user's profile, the screen and the day of [time] (ms). */
        private fun logVoiceEvent(event: String, user: User, previousScreen: String, time: Long, savedName: String? = null) {
            val bundle = Bundle().apply {
                putBoolean("premium", user.isPremium)
                putString("language", user.language)
                putString("database_language", user.databaseLanguage)
                putCountry(this, user.country)
                putString("previousScreen", previousScreen)
                // The date is the local calendar day of the time argument in the device's zone, in
                // ISO form.
                putString("date", Date(time).toInstant().atZone(ZoneId.systemDefault()).toLocalDate().toString())
                savedName?.let { putString("fileName", it) }
            }
            Log.d("LogEvent", "====== $event $bundle ======")
            firebaseAnalytics.logEvent(event, bundle)
        }

        /**
         * Each voice outcome reuses logVoiceEvent. Only the two saved variants pass a file name.
         */
        fun logVoiceSuccess(user: User, previousScreen: String, time: Long) =
            logVoiceEvent("tallariaVoiceSuccess", user, previousScreen, time)

        fun logVoiceFailure(user: User, previousScreen: String, time: Long) =
            logVoiceEvent("tallariaVoiceFailure", user, previousScreen, time)

        fun logVoiceEmptyResult(user: User, previousScreen: String, time: Long) =
            logVoiceEvent("tallariaVoiceEmptyResult", user, previousScreen, time)

        fun logVoiceEmptyDataSaved(user: User, previousScreen: String, time: Long, savedName: String) =
            logVoiceEvent("tallariaVoiceEmptyDataSaved", user, previousScreen, time, savedName)

        fun logVoiceErrorSaved(user: User, previousScreen: String, time: Long, savedName: String) =
            logVoiceEvent("tallariaVoiceErrorSaved", user, previousScreen, time, savedName)

        /** An item analysis run from the lookup sheet, with its first input and the user's profile. */
        fun logAnalysis(
            isPremium: Boolean, analysisType: String?, analysisFirstInput: String, country: String?,
            language: String?, databaseLanguage: String?, action: String
        ) {
            logEvent {
                event = "analysis"
                params {
                    param("premium", isPremium)
                    param("analysisType", analysisType)
                    // The first input is capped at 100 characters.
                    param("analysisFirstInput", analysisFirstInput.take(100))
                    putCountry(bundle, country)
                    param("language", language)
                    param("database_language", databaseLanguage)
                    param("action", action)
                }
            }
        }

        /** Back from the meal plan builder: the days chosen and the days already planned. */
        fun setTapMPBBuilderBack(selectedDays: Int, registeredDays: Int) {
            logEvent {
                event = "tapMPBBuilderBack"
                params {
                    param("selectedDays", selectedDays)
                    param("registeredDays", registeredDays)
                }
            }
        }

        /** A voice log sent after [duration] seconds; like the other voice events, only without a fragment source. */
        fun setTallariaVoiceSend(duration: Int, user: User, fragmentSource: String) {
            // Returns early for any non-empty fragmentSource.
            if (fragmentSource.isNotEmpty()) return
            logEvent {
                event = "tallariaVoiceSend"
                params {
                    param("duration", duration)
                    param("premium", user.isPremium)
                    param("language", user.language)
                    param("database_language", user.databaseLanguage)
                    putCountry(bundle, user.country)
                }
            }
        }

        fun setTallariaDiscardVoicelog(user: User?) {
            logEvent {
                event = "tallariaDiscardVoicelog"
                params {
                    // A null user reports premium false and a country resolved from the session.
                    param("premium", user?.isPremium ?: false)
                    putCountry(bundle, user?.country)
                }
            }
        }

        // Events that the screens log under their own method names; the event name follows the method name.
        fun compareFoodOrientationChanged() = logEvent("compareFoodOrientationChanged")
        fun logDBCreateRecipeTap() = logEvent("dbCreateRecipeTap")
        fun logDBManualEntryTap() = logEvent("dbManualEntryTap")
        fun logEmailHeavyUserOfferOpen() = logEvent("emailHeavyUserOfferOpen")
        fun logEventAbTestTrackingPaywallA() = logEvent("abTestTrackingPaywallA")
        fun logEventAbTestTrackingPaywallC() = logEvent("abTestTrackingPaywallC")
        fun logEventAddFoodPaywallOpened() = logEvent("addFoodPaywallOpened")
        fun logEventShowOfferHeavyUser() = logEvent("showOfferHeavyUser")
        fun logEventShowOfferWelcomeBack() = logEvent("showOfferWelcomeBack")
        fun logEventShowOfferWelcomeDayCompleted() = logEvent("showOfferWelcomeDayCompleted")
        fun logEventShowPaywallCameFromFasting() = logEvent("showPaywallCameFromFasting")
        fun logNotificationPermissionAccepted() = logEvent("notificationPermissionAccepted")
        fun logOpenSubscriptions() = logEvent("openSubscriptions")
        fun logPriveRiaReminderPurchase() = logEvent("priveRiaReminderPurchase")
        fun logPriveRiaSettingsPurchase() = logEvent("priveRiaSettingsPurchase")
        fun logSelectBookmark() = logEvent("selectBookmark")
        fun logSubExpiredReactivatePurchase() = logEvent("subExpiredReactivatePurchase")
        fun logTestNotiAskAcceptedTrackCaloriesOnOnboarding() = logEvent("testNotiAskAcceptedTrackCaloriesOnOnboarding")
        fun logTriggerOneYearPlan() = logEvent("triggerOneYearPlan")
        fun logWeekChanged() = logEvent("weekChanged")
        fun setOpenMailAhaTrackingBenefits() = logEvent("openMailAhaTrackingBenefits")
        fun setOpenMailSetupTrackingBenefits() = logEvent("openMailSetupTrackingBenefits")
        fun setOpenMailSetupTrackingIncentive() = logEvent("openMailSetupTrackingIncentive")
        fun setPremiumPaywallOnboardingShown() = logEvent("premiumPaywallOnboardingShown")
        fun setRestaurantFoodTap() = logEvent("restaurantFoodTap")
        fun setSentikuVoicePaywallShown() = logEvent("sentikuVoicePaywallShown")
        fun setStreaksCalendarTapDay() = logEvent("streaksCalendarTapDay")
        fun trackPlanWaterCustomTap() = logEvent("planWaterCustomTap")
        fun startInitialTutorial() = logEvent("startInitialTutorial")
        /** The calorie-tracking tutorial's continue tap (InitialOnBoardingHowManyCaloriesYouEatFragment). Guess: the event is named like the method, as startInitialTutorial's is. */
        fun VF_IT7() = logEvent("VF_IT7")
        fun logBookmarkMenuTap(source: String) = logEvent(Bundle().apply { putString("source", source) }, "bookmarkMenuTap")
        fun logBookmarkTap(source: String) = logEvent(Bundle().apply { putString("source", source) }, "bookmarkTap")
        fun logRechangeSaved(type: String, saved: Boolean) = logEvent(Bundle().apply { putString("type", type); putBoolean("saved", saved) }, "rechangeSaved")
        fun logCoachSuggestionsTap(suggestion: String) = logEvent(Bundle().apply { putString("suggestion", suggestion) }, "coachSuggestionsTap")
        fun logDismiss(reason: String) = logEvent(Bundle().apply { putString("reason", reason) }, "dismiss")
        fun logRecipeUpdate(source: String) = logEvent(Bundle().apply { putString("source", source) }, "recipeUpdate")
        fun logTapMPBGenerateDay(source: String) = logEvent(Bundle().apply { putString("source", source) }, "tapMPBGenerateDay")
        fun logTapMPBRegenerateDay(source: String) = logEvent(Bundle().apply { putString("source", source) }, "tapMPBRegenerateDay")
        fun logMealPlanBuilderSource(source: String) = logEvent(Bundle().apply { putString("source", source) }, "mealPlanBuilderSource")
        fun logOpenCoachPaywall(source: String) = logEvent(Bundle().apply { putString("source", source) }, "openCoachPaywall")
        fun logPaywallActiveFreeUsersPurchase(type: String) = logEvent(Bundle().apply { putString("type", type) }, "paywallActiveFreeUsersPurchase")
        fun logEventSetOnboardingSuggestionKind(type: String) = logEvent(Bundle().apply { putString("type", type) }, "setOnboardingSuggestionKind")
        fun setOnBoardingUsage(useCase: String) = logEvent(Bundle().apply { putString("useCase", useCase) }, "onBoardingUsage")
        fun setOnBoardingVariety(variety: String) = logEvent(Bundle().apply { putString("variety", variety) }, "onBoardingVariety")
        fun logOnBoardingDietTypeEvent(dietType: String) = logEvent(Bundle().apply { putString("dietType", dietType) }, "onBoardingDietType")
        fun trackImageSource(source: String) = logEvent(Bundle().apply { putString("source", source) }, "imageSource")
        fun trackCopyMealSelected(source: String) = logEvent(Bundle().apply { putString("source", source) }, "copyMealSelected")
        fun trackCopyMealClicked(source: String) = logEvent(Bundle().apply { putString("source", source) }, "copyMealClicked")
        fun setFoodSentFreelancer(barcode: String) = logEvent(Bundle().apply { putString("barcode", barcode) }, "foodSentFreelancer")
        fun logLoseBenefitsClosed(purchased: Boolean) = logEvent(Bundle().apply { putBoolean("purchased", purchased) }, "loseBenefitsClosed")
        fun logPremiumProperty(premium: Boolean) = logEvent(Bundle().apply { putBoolean("premium", premium) }, "premiumProperty")
        fun logPremiumStatus(premium: Boolean) = logEvent(Bundle().apply { putBoolean("premium", premium) }, "premiumStatus")
        fun sendNotificationPermissionEvent(granted: Boolean) = logEvent(Bundle().apply { putBoolean("granted", granted) }, "notificationPermissionEvent")
        fun setBannerMealPlanBuilderIsEmpty(empty: Boolean) = logEvent(Bundle().apply { putBoolean("empty", empty) }, "bannerMealPlanBuilderIsEmpty")
        fun setTapCellSearch(params: Bundle) = logEvent(params, "tapCellSearch")
        fun setTapCellSearchTest(params: Bundle) = logEvent(params, "tapCellSearchTest")
        /**
         * Both forms build the same premium and source bundle and differ only in event name.
         */
        fun logBelderiaTapInfo(source: String?, premium: Boolean) = setBelderiaTapGallery(premium, source, "belderiaTapInfo")
        fun setBelderiaTapGallery(premium: Boolean, source: String?, event: String = "belderiaTapGallery") =
            logEvent(Bundle().apply { putBoolean("premium", premium); putString("source", source) }, event)
        /** Guess: the photo link of a Belderia recipe upload (DraletoBelderiaUploadImageUseCase), logged as [logBelderiaResponseLink]. */
        fun logBelderiaRecipe(recipe: Recipe, user: User, photoUrl: String) = logBelderiaResponseLink(recipe, user, photoUrl)

        /** The generic forms: an event by name alone, or with [params]. */
        fun trackFirebaseEvent(eventName: String) = logEvent(eventName)
        fun trackNativeFirebaseEvent(eventName: String) = logEvent(eventName)
        fun track(eventName: String) = logEvent(eventName)
        fun sendEvent(params: Bundle, eventName: String) = logEvent(params, eventName)
        /**
         * Forwards to logDeleteFood, which sends eliminarAlimento once per item.
         */
        fun logEliminarAlimento(method: String?, items: List<MealItem>) = logDeleteFood(method, items)
        fun logDayRecordsShared(source: String?, days: Int, includeRecords: Boolean) = logRecordsShared(source, days, includeRecords)
        /**
         * Forwards every argument unchanged to logVpnDetected.
         */
        fun onVpnUsageDetected(isVpn: Boolean, hasInternet: Boolean, downloadKbps: Int, uploadKbps: Int, underlyingNetworks: String) =
            logVpnDetected(isVpn, hasInternet, downloadKbps, uploadKbps, underlyingNetworks)
        fun setOnBoardingPhysicalActivity(level: Int) = logEvent(Bundle().apply { putInt("level", level) }, "onBoardingPhysicalActivity")

        /** The app rating screen was sent: [rating] stars and the [feedback] text, with the plan and membership. */
        fun sendCustomEventAppRating(plan: String?, membership: String, rating: Int, feedback: String) = logEvent(Bundle().apply {
            putString("plan", plan); putString("membership", membership); putInt("rating", rating); putString("feedback", feedback)
        }, "appRating")

        /** An item of the [item] kind was tapped (ActionDispatcher2: "mealFood" for a meal's food). */
        fun logClickedItem(item: String) = logEvent(Bundle().apply { putString("item", item) }, "clickedItem")

        /** A day of the calendar was tapped to copy its meals (MealUiActionHandler). */
        fun trackCalendarDaySelected() = logEvent("calendarDaySelected")

        /**
         * A recipe's ingredient was edited (RecipeEventCollector): as [logRecipeAddIngredient], with the
         * serving before and after the edit.
         */
        fun logRecipeEditIngredient(recipeItem: Recipe, foodBeforeEdit: Food, foodAfterEdit: Food, premium: Boolean, source: String) {
            try {
                val isFromSMSdb = !recipeItem.isBelderiaRecipe() && !recipeItem.isGeneratedByAI && !recipeItem.isCreatedByUser
                val bundle = Bundle().apply {
                    putString("name", recipeItem.name)
                    // The recipe id goes out only for catalogue recipes, by the same test as
                    // logSaveRecipe.
                    if (isFromSMSdb) putString("id", recipeItem.objectId)
                    putString("ingredient", foodAfterEdit.name)
                    putString("servingBefore", foodBeforeEdit.generateNumberForMainPortion(false))
                    putString("servingAfter", foodAfterEdit.generateNumberForMainPortion(false))
                    putBoolean("premium", premium)
                    putString("source", source)
                }
                firebaseAnalytics.logEvent("recipeEditIngredient", bundle)
            } catch (e: Exception) {
                Log.e("LogEvent", "fail", e)
            }
        }

        /** "createFoodTap" with [params] (the barcode and the source of the tap), as the database tab's create-food menu logs it. */
        fun logCreateFoodTap(params: Bundle) = logEvent(params, "createFoodTap")

        /** "redoDiet" with the [type] of the redo ("update" from the comeback offer) and whether the user is [premium] (CaseDispatchCallback kind 23; event name a guess). */
        fun logRedoDiet(type: String, premium: Boolean) = logEvent(Bundle().apply { putString("type", type); putBoolean("premium", premium) }, "redoDiet")

        /**
         * "belderiaUpload" with the upload's [label], the uploaded photo's [photoUrl] (as the link fields of
         * logBelderiaResponseLink) and whether the user is [premium] (DraletoBelderiaUploadImageUseCase; event name a guess).
         */
        fun logBelderiaUpload(label: String?, photoUrl: String, premium: Boolean) =
            logEvent(Bundle().apply { putString("label", label); putLinks(this, photoUrl); putBoolean("premium", premium) }, "belderiaUpload")
        /** "tallariaDialogFragmentLogFoodsLanguage" with the chosen phrase [language], from the meal sheet's language switch (event name a guess). */
        fun logOnTallariaDialogFragmentLogFoodsLanguage(language: String) =
            logEvent(Bundle().apply { putString("language", language) }, "tallariaDialogFragmentLogFoodsLanguage")

        /** "tallariaNavbarDialogFragmentLogFoodsLanguage" with the chosen phrase [language], from the navbar sheet's language switch (event name a guess). */
        fun logOnTallariaNavbarDialogFragmentLogFoodsLanguage(language: String) =
            logEvent(Bundle().apply { putString("language", language) }, "tallariaNavbarDialogFragmentLogFoodsLanguage")

        /** "tallariaDialogFragmentLogFoodDoneButton" with the names of the logged [meals], from the meal sheet's done button (event name a guess). */
        fun logOnTallariaDialogFragmentLogFoodDoneButton(meals: List<String?>) =
            logEvent(Bundle().apply { putString("meals", meals.joinToString(",")) }, "tallariaDialogFragmentLogFoodDoneButton")

        /** "tallariaNavbarDialogFragmentLogFoodDoneButton" with the names of the logged [meals], from the navbar sheet's done button (event name a guess). */
        fun logOnTallariaNavbarDialogFragmentLogFoodDoneButton(meals: List<String?>) =
            logEvent(Bundle().apply { putString("meals", meals.joinToString(",")) }, "tallariaNavbarDialogFragmentLogFoodDoneButton")
}
