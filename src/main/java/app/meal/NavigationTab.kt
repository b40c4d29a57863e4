package app.meal

/**
 * Places the app navigates to by name. [id] is what the preferences store as the last database
 * action ("lastActionDatabase"): the food search and the voice logger share their keys with
 * [MealFilterType]'s SEARCH_DATABASE and TALLARIA_VOICE; PLAN_TAB is the plan tab.
 */
enum class NavigationTab(val id: String) {
    PLAN_TAB("plan_tab"),
    SEARCH_DATABASE(MealFilterType.SEARCH_DATABASE.getKey()),
    TALLARIA(MealFilterType.TALLARIA_VOICE.getKey());
}
