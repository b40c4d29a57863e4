package app.meal

/**
 * The App Store products that a subscription bought on iOS can come back as through Qonversion
 * (FetchQonversionSubscription maps each to the [StoreId] the app sells it as). The product ids
 * are not in the tree: each is its constant's name in lower case.
 */
enum class ProductPlan(val productId: String) {
    MEMBERSHIP_ONE_MONTH_FREE("membership_one_month_free"),
    MEMBERSHIP_THREE_MONTH_FREE_PROMO("membership_three_month_free_promo"),
    MEMBERSHIP_SIX_MONTH_FREE_PROMO("membership_six_month_free_promo"),
    MEMBERSHIP_TWELVE_MONTH_FREE_PROMO("membership_twelve_month_free_promo"),
    MEMBERSHIP_THREE_MONTH_FREE_PROMO_INTRO("membership_three_month_free_promo_intro"),
    MEMBERSHIP_SIX_MONTH_FREE_PROMO_INTRO("membership_six_month_free_promo_intro"),
    MEMBERSHIP_TWELVE_MONTH_FREE_PROMO_INTRO("membership_twelve_month_free_promo_intro"),
    MEMBERSHIP_THREE_MONTH_FREE_PROMO_DISCOUNT("membership_three_month_free_promo_discount"),
    MEMBERSHIP_TWELVE_MONTH_FREE_PROMO_DISCOUNT("membership_twelve_month_free_promo_discount"),
    SIX_MOTHS_FREE_PROMO_COOKING_CLASS_NEW_USERS("six_moths_free_promo_cooking_class_new_users"),
    SIX_MONTH_FREE_PROMO_COOKING_CLASS_NEW_USERS_PROMO_INTRO_1("six_month_free_promo_cooking_class_new_users_promo_intro_1"),
    SIX_MONTH_FREE_PROMO_COOKING_CLASS_NEW_USERS_PROMO_INTRO_2("six_month_free_promo_cooking_class_new_users_promo_intro_2"),
    MEMBERSHIP_TWELVE_MONTH_FREE_PROMO_INTRO_STUDENT("membership_twelve_month_free_promo_intro_student"),
    FAMILY_PLAN_MEMBERSHIP_FREE("family_plan_membership_free"),
}
