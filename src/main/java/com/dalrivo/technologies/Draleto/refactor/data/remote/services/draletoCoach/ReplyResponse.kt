/*
 * Turns the coach chat's server replies into the items the chat screen shows. Each reply's `type`
 * string selects one `ChatItem` in a single `when`. Model output is pulled from the loosely typed
 * `data` and `params` maps, often by a Gson JSON round trip into a typed class.
 * `mapReplyResponseToUIMessage` sorts replies by send time and maps each one. It gathers
 * consecutive non-user items into one `GeminiGroupMessage`, and closes a group at each user
 * message and at the end. Closing a group can append like/dislike feedback and gather confirmation
 * items under one wrapper.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import com.google.gson.annotations.SerializedName
import app.chat.items.GeminiRedirect as CalorieCyclingResult
import chatitems.CancellationHandler
import app.chat.items.ChatItem
import app.chat.items.ChatMessageItem
import app.chat.items.DialogCallback
import app.chat.items.ErrorMessage
import app.chat.items.ErrorUpdateMessage
import app.chat.items.GeminiAction
import app.chat.items.GeminiBasicText
import app.chat.items.GeminiConfirmChange
import app.chat.items.GeminiConfirmChanges
import app.chat.items.GeminiDailyInsights
import app.chat.items.GeminiFoods
import app.chat.items.GeminiGroupMessage
import app.chat.items.GeminiH3
import app.chat.items.GeminiListMessage
import app.chat.items.GeminiRecipe
import app.chat.items.GeminiRecipeLoader
import app.chat.items.GeminiSeparator
import app.chat.items.GeminiSubTitle
import app.chat.items.GeminiTable
import app.chat.items.GeminiTitle
import app.chat.items.GoalInsight
import app.chat.items.AiRecipe as GroupViewModel
import app.chat.items.InsightsData
import app.chat.items.LikeAndDislike
import app.chat.items.MacroSummaryState
import app.chat.items.MemoryUpdated
import app.permission.UserSession
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CreateMessageAttachments
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GeneralSearchItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GeneralSearchItemDeserializer
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.chatItems.data.ListDataDraletoCoach
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealItemTextToFoodResponse
import app.util.UnitConverter
import android.net.Uri
import android.util.Log
import java.time.Instant
import java.util.Date
import java.util.UUID
import formatting.StringFormatter
import kotlin.math.roundToInt

/**
 * One chat message as the server sends it. `type` picks the UI item, `sender` tells user text from
 * model text, and `data`/`params` carry type-specific payloads as untyped maps. `isAnimated` is
 * mutable and has no serialized name.
 */
data class ReplyResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("chat_id")
    val chatId: Long,
    @SerializedName("sender")
    val sender: Sender,
    @SerializedName("content")
    val content: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: Map<String, Any?>?,
    @SerializedName("action")
    val action: String?,
    @SerializedName("params")
    val params: Map<String, Any?>?,
    @SerializedName("attachments")
    val attachments: List<CreateMessageAttachments>?,
    @SerializedName("sent_at")
    val sentAt: String,
    var isAnimated: Boolean = false
) {

    /**
     * Used as the sort key in `mapReplyResponseToUIMessage`, so a malformed `sentAt` makes the
     * whole mapping throw rather than skip one message.
     */
    fun getSentAtLocal(): Date {
        return convertUtcStringToLocalDate(sentAt)
    }

    /**
     * `Instant.parse` expects an ISO-8601 instant such as "2020-01-01T10:00:00Z" and throws
     * `DateTimeParseException` otherwise. `Date.from` keeps the same moment, and local time only
     * comes in when the `Date` is formatted.
     */
    fun convertUtcStringToLocalDate(utcString: String): Date {
        val instant = Instant.parse(utcString)
        return Date.from(instant)
    }

    companion object {
        /**
         * Returns null when the reply should be left out: edibles with no session user, edibles
         * with neither foods nor recipes, or filtered recipe-discovery confirmations. Unknown
         * types get an `ErrorUpdateMessage` rather than null.
         */
        private fun getChatMessageType(reply: ReplyResponse, isAnimated: Boolean = true, isAddingConfirmationGenerateRecipes: Boolean = true): ChatItem? {
            when {
                reply.type == "text" -> {
                    return when (reply.sender) {
                        Sender.MODEL -> GeminiBasicText(isAnimated = isAnimated, replyResponse = reply)
                        Sender.USER -> {
                            Log.d("DRALETO_COACH_DEBUG", reply.toString())
                            ChatMessageItem(
                                text = reply.content ?: "",
                                images = reply.attachments?.filter { it.type == "image" }?.map {
                                    // Only attachments typed "image" become `Uri`s, and a null
                                    // attachment list gives an empty image list.
                                    Uri.parse(it.url)
                                } ?: emptyList(),
                                isAnimated = isAnimated
                            )
                        }
                    }
                }
                reply.type == "loader" -> {
                    // Gson reads untyped JSON numbers in a map as `Double`, so the numbers are
                    // cast to `Double` and narrowed below. `toInt` truncates, so a duration of
                    // 12.9 becomes 12, and a missing or non-numeric value becomes null.
                    val duration = reply.data?.get("duration") as? Double
                    val jobId = reply.data?.get("job_id") as? Double
                    val startTime = reply.data?.get("start_time") as? Double
                    val variant = reply.data?.get("variant") as? String

                    return GeminiRecipeLoader(
                        UUID.randomUUID().toString(),
                        isAnimated,
                        duration?.toInt(),
                        jobId?.toLong(),
                        startTime?.toLong(),
                        variant
                    )
                }
                reply.type == "insight" -> {
                    try {
                        // Re-serialising the untyped map and parsing it as `DataResponse` gives
                        // typed access to the insight fields. Any failure, including a missing
                        // field, is caught below and shown as `ErrorMessage`.
                        val json = Gson().toJson(reply.data)
                        val type = object : TypeToken<DataResponse>() {}.type
                        val draletoCoachResponse: DataResponse = Gson().fromJson(json, type)

                        // The local `reply` built here shadows the parameter. It copies the
                        // original but takes the trimmed description as content, a fresh
                        // millisecond-clock id and `isAnimated = false`, and `reply2` is built
                        // from it.
                        val reply = ReplyResponse(System.currentTimeMillis(), reply.chatId, reply.sender, draletoCoachResponse.description.trim(), reply.type, reply.data, reply.action, reply.params, reply.attachments, reply.sentAt, false)
                        val main = GeminiBasicText(isAnimated = false, replyResponse = reply)
                        // Nutritional and goal content lists are flattened with `joinToString`'s
                        // default ", " separator, so ["low fibre", "high sugar"] becomes "low
                        // fibre, high sugar", and a missing list gives "".
                        val dialogCallBack = DialogCallback(UUID.randomUUID().toString(), isAnimated, draletoCoachResponse.nutritionalInfo?.nutritionalLevelState,(draletoCoachResponse.nutritionalInfo?.content ?: emptyList()).joinToString(), false)
                        val goalInsight = GoalInsight(UUID.randomUUID().toString(), isAnimated, draletoCoachResponse.goalInfo?.goalLevelState, (draletoCoachResponse.goalInfo?.content ?: emptyList()).joinToString(), false)
                        val reply2 = ReplyResponse(System.currentTimeMillis(), reply.chatId, reply.sender, draletoCoachResponse.followUp, reply.type, reply.data, reply.action, reply.params, reply.attachments, reply.sentAt, false)
                        val followUp = GeminiBasicText(isAnimated = false, replyResponse = reply2, marginTopCustom = 15)

                        return InsightsData(UUID.randomUUID().toString(), isAnimated, main, followUp, dialogCallBack, goalInsight)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return ErrorMessage()
                    }
                }
                reply.type == "redirect" -> {
                    return CalorieCyclingResult(UUID.randomUUID().toString(), isAnimated, reply)
                }
                reply.type == "title" || reply.type == "h1"-> {
                    return GeminiTitle(UUID.randomUUID().toString(), isAnimated, reply)
                }
                reply.type == "list" -> {
                    // The list payload is round-tripped into `ListDataDraletoCoach`, whose
                    // `getAllItems` result may be null and then yields an empty message list.
                    val typeFun = Gson().fromJson(Gson().toJson(reply.data?.get("list")), ListDataDraletoCoach::class.java).getAllItems()
                    return GeminiListMessage(UUID.randomUUID().toString(), isAnimated, replyResponse = reply, messageList = (typeFun ?: emptyList())
                        .mapIndexed { _, it ->
                            if (it.ordered == true) {
                                // Ordered items get a marker from their own index, so an item with
                                // index 3 shows "3.".
                                it.copy(
                                    text = it.text,
                                    ordered = true,
                                    marker = "${it.index}."
                                )
                            } else {
                                // Any item whose `ordered` is false or null is normalised to an
                                // explicit false.
                                it.copy(
                                    ordered = false
                                )
                            }
                        })
                }
                reply.type == "subtitle" || reply.type == "h2"-> {
                    return GeminiSubTitle(UUID.randomUUID().toString(), isAnimated, reply)
                }
                reply.type == "h3" -> {
                    return GeminiH3(UUID.randomUUID().toString(), isAnimated, reply)
                }
                reply.type == "table" -> {
                    return GeminiTable(UUID.randomUUID().toString(), isAnimated, reply)
                }
                reply.type == "separator" -> {
                    // Separators ignore the caller's `isAnimated` and are never animated.
                    return GeminiSeparator(UUID.randomUUID().toString(), false)
                }
                reply.type == "edibles" || reply.type == "meal-plan"-> {
                    // Without a session user nothing is built and the reply is dropped by the
                    // caller.
                    val user = UserSession.currentUser ?: return null
                    val foods = reply.data?.get("foods") as? List<*>
                    val recipes = reply.data?.get("recipes") as? List<*>
                    val groupId = UUID.randomUUID().toString()
                    val gson = GsonBuilder()
                        .registerTypeAdapter(GeneralSearchItem::class.java, GeneralSearchItemDeserializer())
                        .create()

                    // When both lists are present, foods take precedence and recipes are ignored.
                    // When neither is present, control falls out of the `when` to the final
                    // `return null`.
                    if(foods != null) {
                        val typeFun: List<MealItemTextToFoodResponse> = gson.fromJson(gson.toJson(foods), object : TypeToken<List<MealItemTextToFoodResponse>>() {}.type)
                        val itemsMapped: MutableList<RegularItem> = mutableListOf()

                        typeFun.forEach {
                            // A failing conversion drops just that entry. Every converted item
                            // shares `groupId`, so the whole reply forms one group.
                            val items = try { it.item.convertSourceToTallariaMealItem(user, it, groupId)}
                            catch (e: Exception) { emptyList<RegularItem>() }
                            itemsMapped.addAll(items)
                        }

                        val foodItems = itemsMapped.map { it as Food }
                        // The calorie unit and conversion come from the user held by the session at this point
                        val sessionUser = UserSession.currentUser
                        // If the session user is cleared between the two reads, the message still
                        // appears but with an empty summary list.
                        val summaries = if (sessionUser != null) {
                            val brandFood = sessionUser.preferences?.metricPreferences?.fetchUnitOfCalorieToShow() ?: ""
                            foodItems.map {
                                val icon = if(it is PlannerFood) it.fetchResourceIconPlannerFood() else it.fetchIconResourceCategoryV2(
                                    com.facebook.appevents.i_2.y())
                                val label = it.fetchNutritionLabelCalculated()
                                // When the user's settings call for it, calories are converted to
                                // kilojoules before rounding. Otherwise 249.6 kcal shows as "250".
                                val calories = if (StringFormatter.shouldConvertCalories(sessionUser)) UnitConverter.caloriesToKilojoules(label.calories).roundToInt() else label.calories.roundToInt()
                                // Macros under 1 g go to `UnitConverter.formatNumber` with 1, so
                                // 0.45 g keeps a fractional form, while larger values round to
                                // whole numbers, so 12.6 g shows "13". `brandFood` carries the
                                // calorie-unit label, or "" when the preferences lack it.
                                return@map MacroSummaryState(
                                    icon = icon,
                                    category = it.category,
                                    isSuggestedByAI = it.isGeneratedByAI,
                                    isCreatedByUser = it.isCreatedByUser,
                                    isVerified = it.isVerified ?: false,
                                    foodName = it.name,
                                    foodBrand = it.brand,
                                    brandFood = brandFood,
                                    calories = calories.toString(),
                                    protein = if(label.proteins < 1.0) UnitConverter.formatNumber(label.proteins, 1) else label.proteins.roundToInt().toString(),
                                    carbs = if(label.carbs < 1.0) UnitConverter.formatNumber(label.carbs, 1) else label.carbs.roundToInt().toString(),
                                    fat = if(label.fats < 1.0) UnitConverter.formatNumber(label.fats, 1) else label.fats.roundToInt().toString(),
                                    actualFood = it
                                )
                            }
                        } else {
                            // Reached only when the session user is gone at this second read.
                            arrayListOf()
                        }

                        return GeminiFoods(
                            UUID.randomUUID().toString(),
                            isAnimated,
                            reply,
                            summaries
                        )
                    } else if (recipes != null) {
                        // Same conversion path as foods, but each converted item is expected to be
                        // a `Recipe`.
                        val typeFun: List<MealItemTextToFoodResponse> = gson.fromJson(gson.toJson(recipes), object : TypeToken<List<MealItemTextToFoodResponse>>() {}.type)

                        val itemsMapped: MutableList<RegularItem> = mutableListOf()
                        typeFun.forEach {
                            val items = try { it.item.convertSourceToTallariaMealItem(user, it, groupId)}
                            catch (e: Exception) { emptyList<RegularItem>() }
                            itemsMapped.addAll(items)
                        }

                        val recipeItems = itemsMapped.map { it as Recipe }
                        // The calorie unit and conversion come from the user held by the session at this point
                        val sessionUser = UserSession.currentUser
                        val cards = if (sessionUser != null) {
                            val brandFood = sessionUser.preferences?.metricPreferences?.fetchUnitOfCalorieToShow() ?: ""
                            recipeItems.map {
                                // Nutrition is worked out from food values first adjusted for the
                                // recipe's serving size and number of servings, so the card shows
                                // per-recipe figures rather than raw ingredient totals.
                                val label = it.fetchNutritionLabelCalculated(it.updatingFoodValuesByRecipeServingAndNumberOfServings())
                                val calories = if (StringFormatter.shouldConvertCalories(sessionUser)) UnitConverter.caloriesToKilojoules(label.calories).roundToInt() else label.calories.roundToInt()
                                // The time label is "N min" for user-created recipes only when N >
                                // 0. It is null for AI-generated ones that are not user-created,
                                // and otherwise always "N min", even "0 min".
                                return@map GroupViewModel(
                                    photoRecipe = it.pictureUrl ?: "",
                                    titleRecipe = it.name,
                                    recipe = it,
                                    brandFood = brandFood,
                                    calories = calories.toString(),
                                    protein = if(label.proteins < 1.0) UnitConverter.formatNumber(label.proteins, 1) else label.proteins.roundToInt().toString(),
                                    carbs = if(label.carbs < 1.0) UnitConverter.formatNumber(label.carbs, 1) else label.carbs.roundToInt().toString(),
                                    fat = if(label.fats < 1.0) UnitConverter.formatNumber(label.fats, 1) else label.fats.roundToInt().toString(),
                                    timeAdditionalFormattedBrandFood =  if(it.isCreatedByUser) if(it.preparationTime > 0) "${it.preparationTime} min" else null else if(it.isGeneratedByAI) null else "${it.preparationTime} min"
                                )
                            }
                        } else {
                            arrayListOf()
                        }

                        return GeminiRecipe(
                            UUID.randomUUID().toString(),
                            isAnimated,
                            reply,
                            cards
                        )
                    }
                }
                reply.type == "action" -> {
                    // A null action becomes "". Actions are later removed from any group that also
                    // holds confirmations.
                    return GeminiAction(
                        replyResponse = reply,
                        action = reply.action ?: "",
                        data = reply.params
                    )
                }
                reply.type == "day-insight" -> {
                    val data = reply.data
                    // Each entry in the positives and improvements lists becomes its own text
                    // item, made from a copy of the reply whose content is the entry's
                    // `toString()`. Missing lists give empty lists and missing titles give "".
                    val positives = (data?.get("positives") as? List<*>)?.map { GeminiBasicText(replyResponse = reply.copy(content = it.toString())) } ?: emptyList()
                    val improvements = (data?.get("improvements") as? List<*>)?.map { GeminiBasicText(replyResponse = reply.copy(content = it.toString())) } ?: emptyList()
                    val titlePositives = data?.get("positives_title") as? String ?: ""
                    val titleImprovements = data?.get("improvements_title") as? String ?: ""

                    return GeminiDailyInsights(UUID.randomUUID().toString(), isAnimated, titleImprovements, titlePositives, improvements, positives)
                }
                reply.type == "memory-updated" -> {
                    return MemoryUpdated()
                }
                reply.type == "confirmation-pending" || reply.type == "confirmation-approved" -> {
                    // Callers can pass false to leave out "discover_recipes" confirmations while
                    // keeping every other confirmation.
                    if (!isAddingConfirmationGenerateRecipes && reply.action == "discover_recipes") {
                        return null
                    }
                    // Only actions matching a `CancellationHandler` entry's value become
                    // confirmation items. Any other action, null included, gives an error item
                    // keyed by the reply id.
                    return if(CancellationHandler.entries.map { it.value }.contains(reply.action)) { GeminiConfirmChange(UUID.randomUUID().toString(), false, replyResponse =  reply, action = reply.action ?: "", data = reply.params, type = reply.type) }
                    else ErrorUpdateMessage(reply.id.toString())
                }
                else -> {
                    // Unrecognised types give an error item keyed by the reply id, so id 42 gives
                    // "42".
                    return ErrorUpdateMessage(reply.id.toString())
                }
            }
            // Reached only by the edibles branch when neither foods nor recipes are present.
            return null
        }

        /**
         * Works on one group in place. When any confirmations exist, it inserts one
         * `GeminiConfirmChanges` wrapper before the first confirmation and deletes every
         * `GeminiAction` in the group. The individual confirmations remain in the list after the
         * wrapper.
         */
        private fun validateIfRequireJoinConfirmChanges(messages: MutableList<ChatItem>) {
            val confirmChanges = messages.filterIsInstance<GeminiConfirmChange>()
            if (confirmChanges.isNotEmpty()) {
                val firstConfirmChange = confirmChanges.firstOrNull() ?: return
                // The wrapper's kind comes from the first confirmation's type, which holds
                // the reply type ("confirmation-pending" or "confirmation-approved").
                val type = firstConfirmChange.type ?: return
                // The wrapper holds the filtered snapshot taken above, so later changes to
                // `messages` do not affect its contents.
                val confirmChangesMessage = GeminiConfirmChanges(
                    UUID.randomUUID().toString(),
                    false,
                    confirmChanges,
                    type
                )

                // The index is found before insertion, so the wrapper lands directly ahead of the
                // first confirmation. Because confirmations exist here, the index is never -1 in
                // practice.
                val insertIndex = messages.indexOfFirst { it is GeminiConfirmChange }
                if (insertIndex != -1) {
                    messages.add(insertIndex, confirmChangesMessage)
                }
                // Actions are removed after insertion. This is why the insertion position is
                // looked up first and not affected by earlier removals.
                messages.removeIf { it is GeminiAction }
            }
        }

        /**
         * [replyResponses] - Lista de mensajes del chat.
         * [isAnimated] - Si se debe animar el mensaje.
         *
         * Mapea una lista de [ReplyResponse] a una lista de [ChatItem].
         */
        fun mapReplyResponseToUIMessage(
            replyResponses: List<ReplyResponse>,
            isAnimated: Boolean = true,
            isAddingLikeAndDislike : Boolean = true,
            isAddingConfirmationGenerateRecipes: Boolean = true)
        : List<ChatItem>
        {
            // Closes the current group. It may append feedback, applies the confirmation merge,
            // wraps a copy of the items in a `GeminiGroupMessage` and empties the group for reuse.
            // An empty group adds nothing, so back-to-back user messages create no empty groups.
            fun packAndAddGeminiGroup(currentGroup: MutableList<ChatItem>, isAddingLikeAndDislike: Boolean, resultList: MutableList<ChatItem>, isAnimated: Boolean) {
                if (currentGroup.isNotEmpty()) {
                    // Groups holding a recipe loader get no like/dislike item. Otherwise the
                    // feedback item points at the last plain text in the group, or at null when
                    // the group has no plain text.
                    if(isAddingLikeAndDislike && currentGroup.none { it is GeminiRecipeLoader })
                        currentGroup.add(LikeAndDislike(UUID.randomUUID().toString(), false, false, false, replyResponse = currentGroup.filterIsInstance<GeminiBasicText>().lastOrNull()?.replyResponse))
                    // Confirmation merging runs after the feedback item is appended, so it works
                    // on the group's final contents.
                    validateIfRequireJoinConfirmChanges(currentGroup)
                    resultList.add(GeminiGroupMessage(
                        isAnimated = isAnimated,
                        geminiMessages = currentGroup.toList()))
                    // Clearing is safe because `toList()` above copied the items, and the same
                    // list is then reused for the next run.
                    currentGroup.clear()
                }
            }

            val resultList = mutableListOf<ChatItem>()
            val currentGroup = mutableListOf<ChatItem>()

            // Logs only the first reply as JSON and leaves the input unchanged.
            Log.d("DRALETO_COACH_DEBUG",  Gson().toJson(replyResponses.firstOrNull()))

            // `sortedBy` is stable, so replies with the same send time keep their input order.
            for(reply in replyResponses.sortedBy { it.getSentAtLocal() }) {
                // Replies mapped to null are skipped and do not end the current group.
                val item = getChatMessageType(reply, isAnimated, isAddingConfirmationGenerateRecipes) ?: continue

                // User messages break the model output into runs. For example, [model text, title,
                // user text, model text] gives a group of text, title and feedback, then the user
                // message, then a group of text and feedback.
                if (item is ChatMessageItem) {
                    packAndAddGeminiGroup(currentGroup, isAddingLikeAndDislike, resultList, isAnimated)
                    resultList.add(item)
                } else {
                    currentGroup.add(item)
                }
            }
            // Empaquetar el último grupo
            packAndAddGeminiGroup(currentGroup, isAddingLikeAndDislike, resultList, isAnimated)
            // The result interleaves standalone user messages with group wrappers in send-time
            // order, and is empty when the input is empty or every reply maps to null.
            return resultList
        }
    }
}
