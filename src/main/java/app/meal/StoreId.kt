package app.meal

/**
 * The subscription plans that the paywall sells, each with the id that the app's product list
 * (`ProductBillingClient.storeID`) keys it by, and the Play product, base plan and offer that it
 * is bought as.
 *
 * Several plans are bought as one Play product; they differ by base plan or offer (their [value]
 * ends in "_1", "_intro", "_promo" or "_offer" for an introductory offer). Entry order decides
 * which plan a lookup by Play product or base plan finds first.
 */
enum class StoreId(
    val value: String,
    val productIdentification: String,
    val basePlanId: String,
    /** The Play offer id; empty for the base plan itself. */
    val description: String,
    val months: Int,
) {
    STORE_ID_ONE_MONTH("draleto_premium_01", "draleto_premium_01", "p1m", "", 1),
    STORE_ID_ONE_MONTH_FIFTY_PERCENT_OFFER("draleto_premium_01_offer", "draleto_premium_01", "p1m", "p1m-50-off", 1),
    STORE_ID_ONE_YEAR("draleto_premium_12", "draleto_premium_12", "p12m", "", 12),
    STORE_ID_ONE_YEAR_2("draleto_premium_12_2", "draleto_premium_12", "p12m-2", "", 12),
    STORE_ID_ONE_YEAR_FOURTY_PERCENT_OFFER("draleto_premium_12_offer", "draleto_premium_12", "p12m", "p12m-40-off", 12),
    STORE_ID_ONE_YEAR_FREE_TRIAL("draleto_premium_12_trial", "draleto_premium_12", "p12m", "p12m-free-trial", 12),
    STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER("draleto_premium_12_trial_offer", "draleto_premium_12", "p12m", "p12m-free-trial-offer", 12),
    STORE_ID_ONE_YEAR_7_DAYS_FREE("draleto_premium_12_7_days_free", "draleto_premium_12", "p12m", "p12m-7-days-free", 12),
    STORE_ID_ONE_YEAR_30_DAYS_FREE("draleto_premium_12_30_days_free", "draleto_premium_12", "p12m", "p12m-30-days-free", 12),
    STORE_ID_FAMILY_PLAN("family_premium_12", "family_premium_12", "p12m-family", "", 12),
    STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER("family_premium_12_offer", "family_premium_12", "p12m-family", "p12m-family-free-trial", 12),
    STORE_ID_P1M_OLD("draleto_premium_01", "draleto_premium_01", "p1m", "", 1),
    STORE_ID_P3M_BASE("draleto_premium_03", "draleto_premium_03", "p3m", "", 3),
    STORE_ID_P3M_INTRO("draleto_premium_03_1", "draleto_premium_03", "p3m", "p3m-intro", 3),
    STORE_ID_P6M_BASE("draleto_premium_06", "draleto_premium_06", "p6m", "", 6),
    STORE_ID_P6M_INTRO("draleto_premium_06_1", "draleto_premium_06", "p6m", "p6m-intro", 6),
    STORE_ID_P12M_BASE("draleto_premium_12", "draleto_premium_12", "p12m", "", 12),
    STORE_ID_P12M_INTRO("draleto_premium_12_intro", "draleto_premium_12", "p12m", "p12m-intro", 12),
    STORE_ID_P12M_BASE_PROMO("draleto_premium_12_promo", "draleto_premium_12_promo", "p12m-promo", "", 12),
    STORE_ID_P1M_OLD_PLAY_STORE("draleto_premium_1", "draleto_premium_1", "p1m-old", "", 1),
    STORE_ID_P3M_OLD_PLAY_STORE("draleto_premium_3", "draleto_premium_3", "p3m-old", "", 3),
    STORE_ID_P3M_1_OLD_PLAY_STORE("draleto_premium_3_1", "draleto_premium_3_1", "p3m-old", "", 3),
    STORE_ID_P6M_OLD_PLAY_STORE("draleto_premium_6", "draleto_premium_6", "p6m-old", "", 6),
    STORE_ID_P6M_1_OLD_PLAY_STORE("draleto_premium_6_1", "draleto_premium_6_1", "p6m-old", "", 6),
    STORE_ID_P12M_BASE_PROMO_OLD("draleto_premium_12_promo_old", "draleto_premium_12_promo_old", "p12m-promo-old", "", 12),
    STORE_ID_P12M_OFF_BASE_PROMO_OLD("draleto_premium_12_off_promo_old", "draleto_premium_12_off_promo_old", "p12m-promo-old", "", 12),
    STORE_ID_P12M_BASE_PROMO_OLD_1("draleto_premium_12_promo_old_1", "draleto_premium_12_promo_old_1", "p12m-promo-old", "", 12);

    /** The app's id of the plan (a product's storeID); [id], [storeId], [idAndroid] and [productID] are the same value. */
    val id: String get() = value
    val productID: String get() = value
    val storeId: String get() = value
    val idAndroid: String get() = value
    fun storeId(): String = value

    /** The Play product that the plan is bought as. */
    val productId: String get() = productIdentification
    val playProductId: String get() = productIdentification

    /** The Play billing id of the plan: product and base plan. */
    val billingId: String get() = "$productIdentification:$basePlanId"
    val playBillingId: String get() = billingId

    /** The Qonversion product of the plan: the same id as the app's. */
    val qonversionId: String get() = value

    /** Plans are sold through Play only: no Stripe product. */
    val stripeId: String? get() = null

    /** The length of the plan in days. */
    val days: Int get() = if (months == 12) 365 else months * 30

    /** The name that analytics events carry for the plan. */
    val product: String get() = name.removePrefix("STORE_ID_").lowercase()

    /** True when the plan is sold under the Play base plan [basePlanId]. */
    fun containsIdentification(basePlanId: String?): Boolean = this.basePlanId == basePlanId

    companion object {
        @JvmField
        val storeIds: List<StoreId> = entries

        /** The one-year plans that start with a free trial. */
        @JvmField
        val STORE_ID_ONE_YEAR_FREE_TRIALS_LIST: List<StoreId> = listOf(
            STORE_ID_ONE_YEAR_FREE_TRIAL,
            STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER,
            STORE_ID_ONE_YEAR_7_DAYS_FREE,
            STORE_ID_ONE_YEAR_30_DAYS_FREE,
            STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER,
        )

        /** The Play billing id of the plan [storeId]; an unknown id is returned as it is. */
        @JvmStatic
        fun playBillingId(storeId: String): String = entries.firstOrNull { it.value == storeId }?.billingId ?: storeId

        /** The analytics name of the plan [storeId], or null when it is unknown. */
        @JvmStatic
        fun productName(storeId: String?): String? = entries.firstOrNull { it.value == storeId }?.product
    }
}
