/*
 * Holds a text-to-food response split into five meal lists and turns it into the flat row list
 * that a results recycler shows. Every builder except fetchListToRecyclerForDummyMealTallariaText
 * first moves items out of lists whose meal the daily record lacks. The template builder also
 * regroups leftovers into one random meal. A builder then walks the record's meals in comparator
 * order and appends per-meal sections between global header, feedback and footer rows. The
 * dummy-meal builders instead merge all rows into one section. The validation steps change this
 * object's lists in place, so a response that has passed through a builder keeps the moved layout.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

import android.content.Context
import com.facebook.appevents.i_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType

/**
 * The meal IDs used throughout are breakfast 0, mid_morning 1, lunch 2, mid_afternoon 3 and dinner
 * 4. Any list may be null. The builders treat a null list like an empty one, but isEmptyResponse
 * does not. The lists are mutable, and the validate methods add to and clear them.
 */
data class TallariaApiBody(
    val breakfast: ArrayList<MealItemTextToFoodResponse>? = arrayListOf(),
    val dinner: ArrayList<MealItemTextToFoodResponse>? = arrayListOf(),
    val lunch: ArrayList<MealItemTextToFoodResponse>? = arrayListOf(),
    val mid_afternoon: ArrayList<MealItemTextToFoodResponse>? = arrayListOf(),
    val mid_morning: ArrayList<MealItemTextToFoodResponse>? = arrayListOf()
){


    /**
     * Builds the standard results list: HeaderResults, one section per record meal from
     * addMealTallariaListRecycler, then a feedback row and FooterResults. A meal whose response
     * list ends up empty, or whose ID is outside 0–4, adds nothing.
     */
    fun fetchListToRecycler(user: User, tallariaUID:String, dailyRecord: DailyRecord, isFromTallariaVoice:Boolean = false, context:Context): ArrayList<Any>{
        val convertedList = arrayListOf<Any>()
        // This must run before the loop. The loop only visits meals present in the record, so
        // without this move, items of a missing meal would have no section to appear under.
        validateResponseWithMeals(dailyRecord)
        //adding header
        convertedList.add(HeaderResults)
        // Sections follow the order given by comparatorMealsOrder for this context, not the field
        // order of the response. The index is not used.
        dailyRecord.mealProgress.meals.sortedWith(MealType.comparatorMealsOrder(context)).forEachIndexed { index, meal ->
            addMealTallariaListRecycler(
                items = convertedList,
                meal = meal,
                user = user,
                tallariaUID = tallariaUID,
                dailyRecord = dailyRecord
            )

        }
        // The chat flag is always false here; only the voice flag depends on the caller.
        convertedList.add(FeedbackTallariaVoice(isFromTallariaChat = false, isFromTallariaVoice = isFromTallariaVoice))
        convertedList.add(FooterResults)
        return convertedList
    }

    /**
     * Splits every response by its found flag. It scans breakfast, mid_morning, lunch,
     * mid_afternoon and dinner in that order, so both outputs keep that order. Null lists are
     * skipped, and the response lists are only read.
     */
    fun fetchMealItemsNotFoundInHashMap(): Pair<ArrayList<MealItemTextToFoodResponse>, ArrayList<MealItemTextToFoodResponse>> {
        val convertedItemsFound: ArrayList<MealItemTextToFoodResponse> = arrayListOf()
        val convertedItemsNotFound: ArrayList<MealItemTextToFoodResponse> = arrayListOf()
        this.breakfast?.forEach { response ->
            if(!response.found) convertedItemsNotFound.add(response) else convertedItemsFound.add(response)
        }
        this.mid_morning?.forEach { response ->
            if(!response.found) convertedItemsNotFound.add(response) else convertedItemsFound.add(response)
        }
        this.lunch?.forEach { response ->
            if(!response.found) convertedItemsNotFound.add(response) else convertedItemsFound.add(response)
        }
        this.mid_afternoon?.forEach { response ->
            if(!response.found) convertedItemsNotFound.add(response) else convertedItemsFound.add(response)
        }
        this.dinner?.forEach { response ->
            if(!response.found) convertedItemsNotFound.add(response) else convertedItemsFound.add(response)
        }

        // The first element holds the found items. Example: breakfast [a found, b not found] and
        // dinner [c found] give ([a, c], [b]).
        return Pair(convertedItemsFound, convertedItemsNotFound)
    }

    /**
     * Appends one meal's section to items, choosing the response list by meal.mealTypeModel.id.
     * IDs outside 0–4 match no branch and add nothing. A section is HeaderMeal, then result rows
     * for found responses, then at most one MealItemNotFound, then AddingMealItemResults. The five
     * branches differ only in the list and ID they use.
     */
    fun addMealTallariaListRecycler(items:ArrayList<Any>, meal: Meal , user: User,  tallariaUID: String,dailyRecord: DailyRecord, addToRandomMeals: Boolean = false){
        when(meal.mealTypeModel.id){
            0 ->  {
                // An empty or null list returns before the header, so the meal gets no section at
                // all, not even an add row.
                if(this.breakfast.isNullOrEmpty()) return
                items.add(HeaderMeal(0))
                val notFoundItems: ArrayList<String> = arrayListOf()
                breakfast?.forEach { response ->
                    if(response.found){
                       // One found response can expand into several items. Each item becomes its
                       // own row sharing the response's score and search text.
                       val tallariaMealsItems = response.item.convertSourceToTallariaMealItem(user = user, textToFood = response, tallariaUID = tallariaUID)
                        // All rows of this section get one mealUID, built from the user ID, the
                        // record's realRegistrationDate and the meal ID.
                        tallariaMealsItems.forEach { tallariaItem ->
                            tallariaItem.mealUID = MealModel.generateMealModelID(userID = user.userID,date = dailyRecord.realRegistrationDate, mealID = meal.mealTypeModel.id)
                            items.add(
                                RegularItemResults(
                                    mealTypeID = 0,
                                    item = tallariaItem,
                                    calPerItem = response.item._score,
                                    false,
                                    stringFormatter = response.search
                                )
                            )
                        }
                    }else {
                        // A not-found response yields no row of its own. Its search text is
                        // collected and shown in one combined row after the found items.
                        notFoundItems.add(response.search)
                    }
                }
                // Skipped when every response was found, so no empty not-found row appears.
                if(notFoundItems.isNotEmpty()){
                    items.add(MealItemNotFound(mealTypeID = 0, mealItemsThatIsNotFound = notFoundItems))
                }
                // Added whenever the list was non-empty, even if no response in it was found.
                items.add(AddingMealItemResults(mealTypeID = 0))
            }
            1 -> {
                // Same steps as the breakfast branch, for mid_morning. Here the not-found list is
                // created before the header, which does not change the output.
                if(this.mid_morning.isNullOrEmpty()) return
                val notFoundItems: ArrayList<String> = arrayListOf()
                items.add(HeaderMeal(1))
                mid_morning?.forEach { response ->
                    if(response.found){
                        val tallariaMealsItems = response.item.convertSourceToTallariaMealItem(user = user, textToFood = response, tallariaUID = tallariaUID)
                        tallariaMealsItems.forEach { tallariaItem ->
                            tallariaItem.mealUID = MealModel.generateMealModelID(userID = user.userID,date = dailyRecord.realRegistrationDate, mealID = meal.mealTypeModel.id)
                            items.add(
                                RegularItemResults(
                                    mealTypeID = 1,
                                    item = tallariaItem,
                                    calPerItem = response.item._score,
                                    false,
                                    stringFormatter = response.search
                                ))
                        }
                    }else {
                        notFoundItems.add(response.search)
                    }
                }
                if(notFoundItems.isNotEmpty()){
                    items.add(MealItemNotFound(mealTypeID = 1, mealItemsThatIsNotFound = notFoundItems))
                }
                items.add(AddingMealItemResults(mealTypeID = 1))
            }
            2 ->{
                // Same steps as the breakfast branch, for lunch.
                if(this.lunch.isNullOrEmpty()) return
                items.add(HeaderMeal(2))
                val notFoundItems: ArrayList<String> = arrayListOf()
                lunch?.forEach { response ->
                    if(response.found){
                        val tallariaMealsItems = response.item.convertSourceToTallariaMealItem(user = user, textToFood = response, tallariaUID = tallariaUID)
                        tallariaMealsItems.forEach { tallariaItem ->
                            tallariaItem.mealUID = MealModel.generateMealModelID(userID = user.userID,date = dailyRecord.realRegistrationDate, mealID = meal.mealTypeModel.id)
                            items.add(
                                RegularItemResults(
                                    mealTypeID = 2,
                                    item = tallariaItem,
                                    calPerItem = response.item._score,
                                    false,
                                    stringFormatter = response.search
                                )
                            )
                        }
                    }else {
                        notFoundItems.add(response.search)
                    }

                }

                if(notFoundItems.isNotEmpty()){
                    items.add(MealItemNotFound(mealTypeID = 2, mealItemsThatIsNotFound = notFoundItems))
                }
                items.add(AddingMealItemResults(mealTypeID = 2))
            }
            3 ->{
                // Same steps as the breakfast branch, for mid_afternoon.
                if(this.mid_afternoon.isNullOrEmpty()) return
                items.add(HeaderMeal(3))
                val notFoundItems: ArrayList<String> = arrayListOf()
                mid_afternoon?.forEach { response ->
                    if(response.found){
                        val tallariaMealsItems = response.item.convertSourceToTallariaMealItem(user = user, textToFood = response, tallariaUID = tallariaUID)
                        tallariaMealsItems.forEach { tallariaItem ->
                            tallariaItem.mealUID = MealModel.generateMealModelID(userID = user.userID,date = dailyRecord.realRegistrationDate, mealID = meal.mealTypeModel.id)
                            items.add(
                                RegularItemResults(
                                    mealTypeID = 3,
                                    item = tallariaItem,
                                    calPerItem = response.item._score,
                                    false,
                                    stringFormatter = response.search
                                )
                            )
                        }
                    }else {
                        notFoundItems.add(response.search)
                    }
                }
                if(notFoundItems.isNotEmpty()){
                    items.add(MealItemNotFound(mealTypeID = 3, mealItemsThatIsNotFound = notFoundItems))
                }
                items.add(AddingMealItemResults(mealTypeID = 3))
            }
            4 ->{
                // Same steps as the breakfast branch, for dinner.
                if(this.dinner.isNullOrEmpty()) return
                items.add(HeaderMeal(4))
                val notFoundItems: ArrayList<String> = arrayListOf()
                dinner?.forEach { response ->
                    if(response.found){
                        val tallariaMealsItems = response.item.convertSourceToTallariaMealItem(user = user, textToFood = response, tallariaUID = tallariaUID)
                        tallariaMealsItems.forEach { tallariaItem ->
                            tallariaItem.mealUID = MealModel.generateMealModelID(userID = user.userID,date = dailyRecord.realRegistrationDate, mealID = meal.mealTypeModel.id)
                            items.add(
                                RegularItemResults(
                                    mealTypeID = 4,
                                    item = tallariaItem,
                                    calPerItem = response.item._score,
                                    false,
                                    stringFormatter = response.search
                                )
                            )
                        }
                    }else {
                        notFoundItems.add(response.search)
                    }
                }
                if(notFoundItems.isNotEmpty()){
                    items.add(MealItemNotFound(mealTypeID = 4, mealItemsThatIsNotFound = notFoundItems))
                }
                items.add(AddingMealItemResults(mealTypeID = 4))
            }
        }
    }

    // all found items go to the dummy meal (type 998)
    fun addMealTallariaListRecyclerForDummyMeal(items:ArrayList<Any>,
                                      meal: Meal ,
                                      user: User,
                                      tallariaUID: String,
                                      dailyRecord: DailyRecord){
        // Picks the response list by meal ID, like addMealTallariaListRecycler. It writes
        // not-found rows under 998 too, and adds neither HeaderMeal nor AddingMealItemResults,
        // because the caller adds those once for the merged section. It runs once per meal, so the
        // merged section can hold several MealItemNotFound rows, one for each source meal with
        // misses.
        when(meal.mealTypeModel.id){
            0 ->  {
                if(this.breakfast.isNullOrEmpty()) return
                val notFoundItems: ArrayList<String> = arrayListOf()
                breakfast?.forEach { response ->
                    if(response.found){
                        val tallariaMealsItems = response.item.convertSourceToTallariaMealItem(user = user, textToFood = response, tallariaUID = tallariaUID)
                        // Unlike the regular builder, no per-meal ID is generated for these rows.
                        tallariaMealsItems.forEach { tallariaItem ->
                            tallariaItem.mealUID = "" // in this case reset id
                            items.add(
                                RegularItemResults(
                                    mealTypeID = 998,
                                    item = tallariaItem,
                                    calPerItem = response.item._score,
                                    false,
                                    stringFormatter = response.search
                                )
                            )
                        }
                    }else{
                        notFoundItems.add(response.search)
                    }
                }
                if(notFoundItems.isNotEmpty()){
                    items.add(MealItemNotFound(mealTypeID = 998, mealItemsThatIsNotFound = notFoundItems))
                }
            }
            1 -> {
                if(this.mid_morning.isNullOrEmpty()) return
                val notFoundItems: ArrayList<String> = arrayListOf()
                mid_morning?.forEach { response ->
                    if(response.found){
                        val tallariaMealsItems = response.item.convertSourceToTallariaMealItem(user = user, textToFood = response, tallariaUID = tallariaUID)
                        tallariaMealsItems.forEach { tallariaItem ->
                            tallariaItem.mealUID = "" // in this case reset id
                            items.add(
                                RegularItemResults(
                                    mealTypeID = 998,
                                    item = tallariaItem,
                                    calPerItem = response.item._score,
                                    false,
                                    stringFormatter = response.search
                                )
                            )
                        }

                    }else{
                        notFoundItems.add(response.search)
                    }
                }
                if(notFoundItems.isNotEmpty()){
                    items.add(MealItemNotFound(mealTypeID = 998, mealItemsThatIsNotFound = notFoundItems))
                }
            }
            2 ->{
                if(this.lunch.isNullOrEmpty()) return
                val notFoundItems: ArrayList<String> = arrayListOf()
                lunch?.forEach { response ->
                    if(response.found) {
                        val tallariaMealsItems = response.item.convertSourceToTallariaMealItem(user = user, textToFood = response, tallariaUID = tallariaUID)
                        tallariaMealsItems.forEach { tallariaItem ->
                            tallariaItem.mealUID = "" // in this case reset id
                            items.add(
                                RegularItemResults(
                                    mealTypeID = 998,
                                    item = tallariaItem,
                                    calPerItem = response.item._score,
                                    false,
                                    stringFormatter = response.search
                                )
                            )
                        }
                    }else{
                        notFoundItems.add(response.search)
                    }
                }

                if(notFoundItems.isNotEmpty()){
                    items.add(MealItemNotFound(mealTypeID = 998, mealItemsThatIsNotFound = notFoundItems))
                }
            }
            3 ->{
                if(this.mid_afternoon.isNullOrEmpty()) return
                val notFoundItems: ArrayList<String> = arrayListOf()
                mid_afternoon?.forEach { response ->
                    if(response.found){
                        val tallariaMealsItems = response.item.convertSourceToTallariaMealItem(user = user, textToFood = response, tallariaUID = tallariaUID)
                        tallariaMealsItems.forEach { tallariaItem ->
                            tallariaItem.mealUID = "" // in this case reset id
                            items.add(
                                RegularItemResults(
                                    mealTypeID = 998,
                                    item = tallariaItem,
                                    calPerItem = response.item._score,
                                    false,
                                    stringFormatter = response.search
                                )
                            )
                        }
                    }else{
                        notFoundItems.add(response.search)
                    }
                }
                if(notFoundItems.isNotEmpty()){
                    items.add(MealItemNotFound(mealTypeID = 998, mealItemsThatIsNotFound = notFoundItems))
                }
            }
            4 ->{
                if(this.dinner.isNullOrEmpty()) return
                val notFoundItems: ArrayList<String> = arrayListOf()
                dinner?.forEach { response ->
                    if(response.found){
                        val tallariaMealsItems = response.item.convertSourceToTallariaMealItem(user = user, textToFood = response, tallariaUID = tallariaUID)
                        tallariaMealsItems.forEach { tallariaItem ->
                            tallariaItem.mealUID = "" // in this case reset id
                            items.add(
                                RegularItemResults(
                                    mealTypeID = 998,
                                    item = tallariaItem,
                                    calPerItem = response.item._score,
                                    false,
                                    stringFormatter = response.search
                                )
                            )

                        }
                    }else{
                        notFoundItems.add(response.search)
                    }
                }
                if(notFoundItems.isNotEmpty()){
                    items.add(MealItemNotFound(mealTypeID = 998, mealItemsThatIsNotFound = notFoundItems))
                }
            }
        }
    }

    /**
     * Builds a single merged section. The order is HeaderResults, the dummy meal's header, one row
     * per custom food, every response row from all meals, one AddingMealItemResults, then feedback
     * and footer. Validation runs first, so items of meals the record lacks are moved into present
     * meals and can still reach this section.
     */
    fun fetchListToRecyclerDummyMealV2(user: User, tallariaUID:String, dailyRecord: DailyRecord, isFromTallariaVoice: Boolean = false, context:Context, customFoodsToAddToRecipe:List<Food>): ArrayList<Any>{
        val convertedList = arrayListOf<Any>()
        validateResponseWithMeals(dailyRecord)
        //adding header
        convertedList.add(HeaderResults)
        val sortedMeals = dailyRecord.mealProgress.meals.sortedWith(MealType.comparatorMealsOrder(context))
        // The header and the add row use the type ID of a dummy meal built for this user. Response
        // rows added by addMealTallariaListRecyclerForDummyMeal use the fixed 998.
        val dummyMealTypeID = Meal.createDummyMealIngridients(user).mealTypeModel.id
        convertedList.add(HeaderMeal(dummyMealTypeID))
        // Custom foods come from Food, not from a response. They are listed first, with a fixed
        // calPerItem of 1.0 and an empty formatter.
        customFoodsToAddToRecipe.forEach { customFood ->
            val tallariaItem = customFood.toTallariaFood()
            convertedList.add(
                RegularItemResults(
                    mealTypeID = dummyMealTypeID,
                    item = tallariaItem,
                    calPerItem = 1.0,
                    false,
                    stringFormatter = ""
                )
            )
        }
        // Walking the sorted meals puts response rows in meal order. A meal absent from the record
        // adds nothing unless validation moved its items into a present meal.
        sortedMeals.forEachIndexed { index, meal ->
            addMealTallariaListRecyclerForDummyMeal(
                items = convertedList,
                meal = meal,
                user = user,
                tallariaUID = tallariaUID,
                dailyRecord = dailyRecord
            )
        }
        convertedList.add(
            AddingMealItemResults(
                mealTypeID =  dummyMealTypeID
            )
        )
        convertedList.add(FeedbackTallariaVoice(isFromTallariaChat = false, isFromTallariaVoice = isFromTallariaVoice))
        convertedList.add(FooterResults)
        return convertedList
    }

    /**
     * Template version of fetchListToRecycler. After the regular validation, it moves every item
     * still left in a missing meal into one randomly chosen meal the record has. It then builds
     * sections the same way, and the feedback row is always flagged as voice.
     */
    fun fetchListToRecyclerTemplate(user: User, tallariaUID:String, dailyRecord: DailyRecord): ArrayList<Any>{
        // This value is used only as the comparator argument, taking the place of the context
        // parameter the other builders receive.
        val context = i_2.y()
        validateResponseWithMeals(dailyRecord)
        val convertedList = arrayListOf<Any>()
        //adding header
        convertedList.add(HeaderResults)
        val sortedMeals = dailyRecord.mealProgress.meals.sortedWith(MealType.comparatorMealsOrder(context))
        // Runs after validateResponseWithMeals, so it only finds leftover items where that
        // method's fallback chain had no present meal to use. The sort above depends only on the
        // record's meals, not on these lists.
        validateDailyrecordTemplateWithMeals(dailyRecord)
        sortedMeals.forEachIndexed { index, meal ->
            addMealTallariaListRecycler(
                items = convertedList,
                meal = meal,
                user = user,
                tallariaUID = tallariaUID,
                dailyRecord = dailyRecord
            )

        }
        convertedList.add(FeedbackTallariaVoice(isFromTallariaChat = false, isFromTallariaVoice = true))
        convertedList.add(FooterResults)
        return convertedList
    }

    /**
     * Builds one section under type 998 from the first non-empty list in breakfast, mid_morning,
     * lunch, mid_afternoon, dinner order; later lists are ignored. No validation or meal lookup
     * happens. Returns null only when no list has items and customItems is null. The second
     * element of the returned pair is always an empty list.
     */
    fun fetchListToRecyclerForDummyMealTallariaText(user: User, tallariaUID:String, customItems: List<Food>?): Pair<ArrayList<Any>, List<RecipeTallaria>>? {
        val convertedList = arrayListOf<Any>()
        convertedList.add(HeaderResults)
         val item = when{
            !this.breakfast.isNullOrEmpty() -> this.breakfast
            !this.mid_morning.isNullOrEmpty() -> this.mid_morning
            !this.lunch.isNullOrEmpty() -> this.lunch
            !this.mid_afternoon.isNullOrEmpty() -> this.mid_afternoon
            !this.dinner.isNullOrEmpty() -> this.dinner
            else -> null
        }
        // An empty but non-null customItems passes this check. Example: all lists empty and
        // customItems = emptyList() return [HeaderResults, HeaderMeal(998),
        // AddingMealItemResults(998), FooterResults].
        if (item.isNullOrEmpty() && customItems == null) return null

        convertedList.add(HeaderMeal(998))
        val notFoundItems: ArrayList<String> = arrayListOf()
        item?.forEach { response ->
            if(response.found){
                val tallariaMealsItems = response.item.convertSourceToTallariaMealItem(
                    user = user,
                    textToFood = response,
                    tallariaUID = tallariaUID
                )
                // mealUID is left as the conversion produced it, since this builder never assigns
                // one.
                tallariaMealsItems.forEach { tallariaItem ->
                    convertedList.add(
                        RegularItemResults(
                            mealTypeID = 998,
                            item = tallariaItem,
                            calPerItem = response.item._score,
                            false,
                            stringFormatter = response.search
                        )
                    )
                }
            }else {
                notFoundItems.add(response.search)
            }
        }
        // Custom food rows follow the response rows. They get the same fixed score of 1.0 and an
        // empty formatter as in fetchListToRecyclerDummyMealV2.
        customItems?.let{
            val tallariaItems = customItems.map { customItem ->
                customItem.toTallariaFood()
            }
            tallariaItems.forEach { tallariaItem ->
                convertedList.add(
                    RegularItemResults(
                        mealTypeID = 998,
                        item = tallariaItem,
                        calPerItem = 1.0,
                        false,
                        stringFormatter = ""
                    )
                )

            }
        }

        // Placed after the custom foods, so the not-found row sits just before the add row.
        if(notFoundItems.isNotEmpty()){
            convertedList.add(MealItemNotFound(mealTypeID = 998, mealItemsThatIsNotFound = notFoundItems))
        }
        convertedList.add(AddingMealItemResults(mealTypeID = 998))
        // This builder adds no feedback row, unlike the other builders.
        convertedList.add(FooterResults)
        return Pair(convertedList, arrayListOf())
    }

    /**
     * checks whether every meal list of the response is empty
     */
    fun isEmptyResponse(): Boolean {
        // A null list counts as non-empty, so all five lists must be non-null and empty to return
        // true. Example: four empty lists and a null dinner return false.
        return breakfast?.isEmpty() == true && dinner?.isEmpty() == true && lunch?.isEmpty() == true && mid_afternoon?.isEmpty() == true && mid_morning?.isEmpty() == true
    }

    /**
     * swapping items responses with user meals
     */
    fun validateResponseWithMeals(dailyRecord: DailyRecord){
        // For each non-empty list whose meal the record lacks, moves its items to the first
        // present meal in a fixed fallback order, then clears it. Meal presence is looked up once
        // here and does not change during the pass. Every destination is a meal the record has, so
        // moved items are never moved again. Example: with only lunch and dinner present,
        // breakfast goes to lunch (1.3), and mid_morning skips the absent mid_afternoon and also
        // goes to lunch. With no fallback present, items stay where they were; for example, a
        // record holding only dinner leaves breakfast in place.
        val breakfastMeal = dailyRecord.mealProgress.meals.find { it.mealTypeModel.id == 0 }
        val midMorningMeal = dailyRecord.mealProgress.meals.find { it.mealTypeModel.id == 1 }
        val lunchMeal = dailyRecord.mealProgress.meals.find { it.mealTypeModel.id == 2 }
        val midAfternoonMeal = dailyRecord.mealProgress.meals.find { it.mealTypeModel.id == 3 }
        val dinnerMeal = dailyRecord.mealProgress.meals.find { it.mealTypeModel.id == 4 }

        // scenario 1: sometimes user doesn´t have breakfast but does have another meal, and we need show that elements in the apropriate meal
        if(!breakfast.isNullOrEmpty() && breakfastMeal == null){
            //scenario 1.1: check if mid morning meal is consumable in the day
            if(midMorningMeal != null) {
                mid_morning?.addAll(breakfast)
                breakfast.clear()
            }
            //scenario 1.2: check if afternoon meal is consumable in the day
            else if(midAfternoonMeal != null) {
                mid_afternoon?.addAll(breakfast)
                breakfast.clear()
            }
            //scenario 1.3: check if lunch meal is consumable in the day
            else if(lunchMeal != null) {
                lunch?.addAll(breakfast)
                breakfast.clear()
            }
        }

        // Breakfast items moved into mid_morning in step 1 are never seen here. That move requires
        // midMorningMeal to exist, and this step's condition requires it to be absent.
        if(!mid_morning.isNullOrEmpty() && midMorningMeal == null){
            // scenario 2.1: check if mid AfterNoon meal is consumable in the day
            if(midAfternoonMeal != null){
                mid_afternoon?.addAll(mid_morning)
                mid_morning?.clear()
            }
            // scenario 2.2: check if almuerzo is consumable in the day
            else if (lunchMeal != null){
                lunch?.addAll(mid_morning)
                mid_morning?.clear()
            }
            // scenario 2.3: check if breakfast is consumable in the day
            else if(breakfastMeal != null){
                breakfast?.addAll(mid_morning)
                mid_morning?.clear()
            }
        }

        // Lunch falls back to mid_morning, then mid_afternoon, then dinner.
        if(!lunch.isNullOrEmpty() && lunchMeal == null){
            // scenario 3.1: check if mid morning meal is consumable in the day
            if(midMorningMeal != null){
                mid_morning?.addAll(lunch)
                lunch?.clear()
            }
            // scenario 3.2: check if mid afternoon meal is consumable in the day
            else if (midAfternoonMeal != null){
                mid_afternoon?.addAll(lunch)
                lunch?.clear()
            }
            // scenario 3.3: check if dinner meal is consumable in the day
            else if(dinnerMeal != null){
                dinner?.addAll(lunch)
                lunch?.clear()
            }
        }

        // mid_afternoon falls back to mid_morning, then dinner, then lunch.
        if(!mid_afternoon.isNullOrEmpty() && midAfternoonMeal == null){
            // scenario 4.1: check if mid morning meal is consumable in the day
            if(midMorningMeal != null){
                mid_morning?.addAll(mid_afternoon)
                mid_afternoon?.clear()
            }
            // scenario 4.2:  check if dinner meal is consumable in the day
            else if(dinnerMeal != null){
                dinner?.addAll(mid_afternoon)
                mid_afternoon?.clear()
            }
            // scenario 4.3: check if lunch meal is consumable in the day
            else if(lunchMeal != null){
                lunch?.addAll(mid_afternoon)
                mid_afternoon?.clear()
            }

        }

        // Dinner falls back to mid_morning, then mid_afternoon, then lunch. Breakfast is a target
        // only in step 2.
        if(!dinner.isNullOrEmpty() && dinnerMeal == null){
            // scenario 5.1: check if mid morning meal is consumable in the day
            if(midMorningMeal != null){
                mid_morning?.addAll(dinner)
                dinner?.clear()
            }
            //  scenario 5.2: check if mid afternoon meal is consumable in the day
            else if(midAfternoonMeal != null){
                mid_afternoon?.addAll(dinner)
                dinner?.clear()
            }
            // scenario 5.3: check if lunch meal is consumable in the day
            else if(lunchMeal != null){
                lunch?.addAll(dinner)
                dinner?.clear()
            }
        }
    }


    /**
     * Pools every item from lists whose meal the record lacks, in breakfast-to-dinner order, and
     * clears those lists. It then appends the whole pool to one meal picked at random among the
     * present meals 0–4. Present meals keep their own items. The record must hold at least one of
     * IDs 0–4, because random() on an empty list throws NoSuchElementException.
     */
    private fun validateDailyrecordTemplateWithMeals(dailyRecord: DailyRecord){
        val breakfastMeal = dailyRecord.mealProgress.meals.find { it.mealTypeModel.id == 0 }
        val midMorningMeal = dailyRecord.mealProgress.meals.find { it.mealTypeModel.id == 1 }
        val lunchMeal = dailyRecord.mealProgress.meals.find { it.mealTypeModel.id == 2 }
        val midAfternoonMeal = dailyRecord.mealProgress.meals.find { it.mealTypeModel.id == 3 }
        val dinnerMeal = dailyRecord.mealProgress.meals.find { it.mealTypeModel.id == 4 }
        val listToAddRandomOrder = arrayListOf<MealItemTextToFoodResponse>()
        val listRandomPosition = arrayListOf<Int>()

        if(breakfastMeal!= null){
            // addDataToList
            listRandomPosition.add(0)
        }else{
            listToAddRandomOrder.addAll(this.breakfast ?: arrayListOf())
            breakfast?.clear()
        }

        if(midMorningMeal!= null){
            listRandomPosition.add(1)
        }else{
            listToAddRandomOrder.addAll(this.mid_morning ?: arrayListOf())
            mid_morning?.clear()
        }
        if(lunchMeal!= null){
            listRandomPosition.add(2)
        }else{
            listToAddRandomOrder.addAll(this.lunch ?: arrayListOf())
            lunch?.clear()
        }
        if(midAfternoonMeal!= null){
            listRandomPosition.add(3)
        }else{
            listToAddRandomOrder.addAll(this.mid_afternoon ?: arrayListOf())
            mid_afternoon?.clear()
        }
        if(dinnerMeal!= null){
            listRandomPosition.add(4)
        }else{
            listToAddRandomOrder.addAll(this.dinner ?: arrayListOf())
            dinner?.clear()
        }

        // Example: the record has breakfast and dinner, and the response has mid_morning [y] and
        // lunch [x]. The pool is [y, x], and it is appended to breakfast or dinner with equal
        // chance.
        val randomElement = listRandomPosition.random()
        // Every value the position list can hold has a branch, and branch order does not matter
        // because the values are distinct.
        when(randomElement){
            0 ->{
                breakfast?.addAll(listToAddRandomOrder)
            }
            1 ->{
                mid_morning?.addAll(listToAddRandomOrder)
            }
            3 ->{
                mid_afternoon?.addAll(listToAddRandomOrder)
            }
            2 ->{
                lunch?.addAll(listToAddRandomOrder)
            }
            4 ->{
                dinner?.addAll(listToAddRandomOrder)
            }
        }
    }



}
