package app.database.coroutines

internal suspend fun updateMealList(owner: DatabaseViewModel) {
    val dateList = owner.dayInsightsUseCase.repository.fetchDayInsights()
    val rList = l1.r_2()
    rList.addAll(dateList)
    // Always replaces the whole list rather than merging with the previous value.
    owner.dayInsights.value = rList
}
