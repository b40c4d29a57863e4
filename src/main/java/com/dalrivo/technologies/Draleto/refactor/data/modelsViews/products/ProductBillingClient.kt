/*
 * Models one subscription plan as shown on the paywall, and turns Google Play Billing product data
 * into lists of such plans. The companion's fetchPricesWithPlayBilling takes one ProductDetails
 * and picks a branch by its product ID. It works out prices per month and discounts against the
 * monthly base plan, then appends the results to a list the caller owns. fetchPriceByMonth,
 * fetchPriceNormal and fetchPriceSymbolv2 do the string formatting along the way. Instance methods
 * later read storeID to build titles, paywall UI state, Stripe session requests and the stored
 * model. Most of them look storeID up in the shared StoreId table, so an ID not listed there gives
 * null, an empty string, a default or an exception.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products

import android.content.Context
import android.util.Log
import com.android.billingclient.api.ProductDetails
import app.util.UnitConverter
import com.bumptech.glide.d_2
import com.facebook.appevents.i_2
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.printAndReport
import com.dalrivo.technologies.Draleto.refactor.data.local.models.products.ProductsBillingClientModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CreateStripeSessionRequest
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallProductUiState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import currency.CurrencyRegions
import repository.AppRepository
import app.meal.StoreId
import app.notifications4.DateUtils
import app.notifications4.capitalizeFirst as firstCharUpperCase
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * One plan as the UI sees it. storeID selects every per-plan behaviour below. price and
 * priceByMonth are ready-made display strings, and priceDouble is the number used for arithmetic
 * (daily prices, discounts). The builders fill currencySymbol with the store's currency code, not
 * a glyph. discount is free text that may or may not end in '%', so readers such as
 * fetchDiscountRounded normalise it. As a data class, equality and copy cover every constructor
 * field, productDetails included. discount and isActivated are var, so one shared instance can
 * change under every holder of it.
 */
data class ProductBillingClient(
    override val storeID: String,
    override val price: String,
    override val priceByMonth: String,
    override val currencySymbol: String,
    override var discount: String,
    val token: String,
    val precioTachado: String= "",
    val productDetails: ProductDetails?,
    val priceDouble: Double,
    val priceWithDiscount: String? = null,
    var isActivated:Boolean = false,
    val playStoreCurrency:String?
): Products(storeID,
price,
priceByMonth,
currencySymbol,
discount),Serializable {

    /**
     * Everything in the companion is stateless apart from the sample list, so these helpers can be
     * called from any thread or screen without setup; the builders only mutate the list the caller
     * passes in.
     */
    companion object {
        /**
         * Seven fixed sample plans, all with productDetails null and playStoreCurrency "PEN", so
         * anything that needs real offer data (tokens from Play, pricing phases) cannot work on
         * them. getCreateStripeSession on any of them sends "PEN" as currency whatever symbol the
         * price text shows. Three entries share the token "monthly_token_3".
         */
        val dummyProductList = listOf(
            ProductBillingClient(
                storeID = "P1Y_0",
                price = "S/ 149.90",
                priceByMonth = "S/ 12.49/mes",
                currencySymbol = "S/",
                discount = "MEJOR VALOR",
                token = "yearly_promo_token_1",
                precioTachado = "S/ 299.90",
                productDetails = null,
                priceDouble = 149.9,
                priceWithDiscount = "S/ 149.90",
                isActivated = true,
                playStoreCurrency = "PEN"
            ),

            ProductBillingClient(
                storeID = "draleto_premium_06",
                price = "€89.99",
                priceByMonth = "€15.00/mes",
                currencySymbol = "€",
                discount = "Ahorra 25%",
                token = "semestral_token_2",
                precioTachado = "€119.94",
                productDetails = null,
                priceDouble = 89.99,
                priceWithDiscount = "€89.99",
                isActivated = false,
                playStoreCurrency = "PEN"
            ),
            ProductBillingClient(
                storeID = StoreId.STORE_ID_ONE_YEAR.id,
                price = "US$19.99",
                priceByMonth = "",
                currencySymbol = "US$",
                discount = "",
                token = "monthly_token_3",
                precioTachado = "",
                productDetails = null,
                priceDouble = 19.99,
                priceWithDiscount = "US$19.99",
                isActivated = false,
                playStoreCurrency = "PEN"
            ),
            ProductBillingClient(
                storeID = StoreId.STORE_ID_ONE_YEAR_FOURTY_PERCENT_OFFER.id,
                price = "US$19.99",
                priceByMonth = "",
                currencySymbol = "US$",
                discount = "",
                token = "monthly_token_3",
                precioTachado = "",
                productDetails = null,
                priceDouble = 19.99,
                priceWithDiscount = "US$19.99",
                isActivated = false,
                playStoreCurrency = "PEN"
            ),
            ProductBillingClient(
                storeID = StoreId.STORE_ID_ONE_MONTH.id,
                price = "US$19.99",
                priceByMonth = "",
                currencySymbol = "US$",
                discount = "",
                token = "monthly_token_3",
                precioTachado = "",
                productDetails = null,
                priceDouble = 19.99,
                priceWithDiscount = "US$19.99",
                isActivated = false,
                playStoreCurrency = "PEN"
            ),

            // Prueba gratuita
            ProductBillingClient(
                storeID = StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL.id,
                price = "$59.99",
                priceByMonth = "$5.00/mes",
                currencySymbol = "$",
                discount = "7 DÍAS GRATIS",
                token = "free_trial_token_4",
                precioTachado = "",
                productDetails = null,
                priceDouble = 59.99,
                priceWithDiscount = "$59.99",
                isActivated = false,
                playStoreCurrency = "PEN"
            ),

            // Plan familiar
            ProductBillingClient(
                storeID = StoreId.STORE_ID_FAMILY_PLAN.id,
                price = "$99.99",
                priceByMonth = "$8.33/mes",
                currencySymbol = "$",
                discount = "Para 5 personas",
                token = "family_plan_token_5",
                precioTachado = "",
                productDetails = null,
                priceDouble = 99.99,
                priceWithDiscount = "$99.99",
                isActivated = false,
                playStoreCurrency = "PEN"
            ),

            )

        /**
         * Divides a total price by a number of months and formats the share. EUR goes through
         * UnitConverter.priceText, with the symbol after the number, and always appends symbol.
         * Every other code uses principal to pick between whole numbers and two decimals, and
         * there needSymbol decides whether symbol is prefixed. Every caller in this file passes
         * needSymbol false, so on the non-EUR path the symbol argument has no effect. Callers pass
         * periods of 1, 3, 6 or 12.
         */
        fun fetchPriceByMonth(
            period: Int,
            priceDouble: Double,
            symbol: String,
            currencyCode: String,
            needSymbol: Boolean = true
        ): String {
            // Decimals depend on the total, not on the monthly share: 1200.0 over 12 gives 100
            // with no decimals, while 999.0 over 12 keeps two decimals even though each share is
            // below 100.
            val principal = if (priceDouble >= 1000) 0 else 2
            // Only an exact "EUR" takes the first branch. Any other string, including an empty
            // one, falls to else, where only "CRC", "CLP" and "COP" get special separators.
            return when (currencyCode) {
                "EUR" -> {
                    "${UnitConverter.priceText(priceDouble / period)}$symbol".replace(".0", ",00")
                }

                else -> {
                    // price is a Double share; no rounding happens here, so 59.99 over 12 is
                    // 4.999166… until a formatter below rounds it.
                    val price = priceDouble / period
                    when (principal) {
                        // "%,d" uses the default locale, so the grouping separator depends on the
                        // device locale. price.roundToInt rounds half up, so 1499.5 becomes 1500
                        // before grouping.
                        0 -> {
                            // 1) Construye el string formateado con coma como separador de miles y sin decimales
                            val raw =
                                if (needSymbol) "$symbol${"%,d".format(price.roundToInt())}" else "%,d".format(price.roundToInt())

                            // This rewrites comma grouping for three currencies. With a
                            // comma-grouping locale, CLP 12000 over 12 gives "1,000", which
                            // becomes "1.000"; CRC gives "1 000". If the locale already groups
                            // with another character, the replace finds nothing and the text stays
                            // as the locale wrote it.
                            when (currencyCode) {
                                "CRC" -> raw.replace(",", " ")
                                "CLP", "COP" -> raw.replace(",", ".")
                                else -> raw
                            }
                        }

                        // The two-decimal path relies on UnitConverter.priceText for the number
                        // text; this branch only pads a trailing single zero.
                        2 -> {
                            // With needSymbol false the raw text is priceText's result alone, and
                            // the symbol is left to the caller's layout.
                            val raw =
                                if (needSymbol) "$symbol${UnitConverter.priceText(price)}" else UnitConverter.priceText(price).toString()
                            // Only a tail of ".0" triggers padding: "5.0" becomes "5.00", while
                            // "4.99" or "5" stay unchanged. The check looks at the last two
                            // characters, but replace then rewrites every ".0" in the string.
                            raw.takeLast(2).let {
                                if (it == ".0") raw.replace(
                                    ".0",
                                    ".00"
                                ) else raw
                            }
                        }

                        else -> ""
                    }
                }
            }
        }

        /**
         * Turns one Play Billing product into one or more ProductBillingClient entries and appends
         * them to playBillingProductModels. Which storeIDs are produced depends on
         * productDetails.productId. Discounts are measured against the monthly price of
         * "draleto_premium_01" found in skuDetailsList.
         */
        fun fetchPricesWithPlayBilling(
            pricenPhase: ProductDetails.PricingPhase,
            productDetails: ProductDetails,
            skuDetailsList: List<ProductDetails>,
            playBillingProductModels: ArrayList<ProductBillingClient>,
            lastSymbol:String,
            onLastSymbol: (String)->Unit
        ) {
            // Última fase de la oferta con precio mayor a cero
            fun findPaidPricingPhase(offer: ProductDetails.SubscriptionOfferDetails): ProductDetails.PricingPhase? =
                offer.pricingPhases.pricingPhaseList.lastOrNull { it.priceAmountMicros > 0 }

            // Each product branch has its own catch, so this outer catch only sees failures
            // outside them: the setup lines, a missing "test" entry, or an empty offer list
            // reaching last(). In that case printAndReport reports the exception, and whatever was
            // already appended to playBillingProductModels stays there.
            try {
                // Shadows the parameter so the symbol derived below reaches every branch and
                // mapPriveRiaProducts, while the caller learns it only through onLastSymbol.
                var lastSymbol = lastSymbol
                // The monthly reference is the first pricing phase of the first offer of
                // "draleto_premium_01", looked up in skuDetailsList rather than in productDetails.
                // It is null when that product, its offers or its phases are missing, which every
                // discount below depends on.
                val monthlyPricingPhase = skuDetailsList.find { it.productId=="draleto_premium_01"}?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
                // mf is the d_2.Z value of the monthly reference micros, and it is the divisor for
                // every discount. It falls back to 1.0 when the monthly product is absent, so the
                // divisions never hit zero, but the discounts are then measured against 1.0
                // instead of a real price.
                val mf = monthlyPricingPhase?.let{ d_2.Z(it.priceAmountMicros) }?:1.0
                // Despite its name this holds a currency code, taken from the last phase of the
                // last offer. It becomes playStoreCurrency on every product and is null when there
                // are no offers. If subscriptionOfferDetails is an empty list, last() throws and
                // the outer catch ends the call.
                val baseFormatted = productDetails.subscriptionOfferDetails?.last()?.pricingPhases?.pricingPhaseList?.last()?.let { it.priceCurrencyCode }
                // The keys are set before any parsing, so a crash report raised later in this call
                // carries the phase that was being processed.
                FirebaseCrashlytics.getInstance().setCustomKey("pricenPhase", pricenPhase.toString())
                FirebaseCrashlytics.getInstance().setCustomKey("pricenPhase_formattedPrice", pricenPhase.formattedPrice)
                // The symbol is taken from the phase's formatted price by fetchPriceSymbolv2, for
                // example "US$19.99" gives "US$". The incoming lastSymbol is kept when the text
                // has no digits.
                lastSymbol = fetchPriceSymbolv2(pricenPhase.formattedPrice, false, lastSymbol)
                // The callback runs before the product branches, so the caller gets the new symbol
                // even if every branch fails afterwards.
                onLastSymbol(lastSymbol)

                // Every product built below stores this ISO code in its currencySymbol field. The
                // display symbol lives in lastSymbol instead.
                val currencyPlayBilling = pricenPhase.priceCurrencyCode

                // This normalised price comes from pricenPhase. Branches that price from
                // pricenPhase reuse it, while the per-offer branches normalise their own phase.
                val normalizedPriceFormatted =
                    fetchPriceNormal(pricenPhase.formattedPrice, pricenPhase.priceCurrencyCode)
                // An unmatched product ID adds nothing and raises nothing; only the symbol
                // callback has run for it.
                when (productDetails.productId) {
                    "draleto_premium_01" -> {
                        try {
                            // The product is always stored under the STORE_ID_P1M_OLD ID, whatever
                            // offer pricenPhase came from.
                            val storeID = StoreId.STORE_ID_P1M_OLD.storeId()
                            // priceDouble comes from pricenPhase, while priceByMonth below comes
                            // from mf, the first phase found in skuDetailsList. The two can differ
                            // when pricenPhase is a later phase.
                            val priceDouble =
                                d_2.Z(pricenPhase.priceAmountMicros)
                            // With period 1 this just formats mf, so a monthly reference of 9.99
                            // is shown as priceText's rendering of 9.99 with no division effect.
                            val priceByMonth = fetchPriceByMonth(
                                1,
                                mf,
                                lastSymbol,
                                pricenPhase.priceCurrencyCode.toString(),
                                false
                            ).trim()
                            // token
                            val token = productDetails.subscriptionOfferDetails?.last()
                                ?.offerToken.orEmpty()
                            // The token is taken from the last offer and is "" when there are no
                            // offers. discount and precioTachado are left empty for the monthly
                            // plan.
                            playBillingProductModels.add(
                                ProductBillingClient(
                                    storeID = storeID,
                                    price = normalizedPriceFormatted,
                                    priceByMonth = priceByMonth,
                                    currencySymbol = currencyPlayBilling,
                                    discount = "",
                                    token = token,
                                    precioTachado = "",
                                    productDetails = productDetails,
                                    priceDouble = priceDouble,
                                    priceWithDiscount = null,
                                    isActivated = false,
                                    playStoreCurrency = baseFormatted
                                )
                            )
                        } catch (e: Exception) {
                            // A failure here is only recorded; the function carries on and this
                            // product is simply missing from the list.
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }

                    "draleto_premium_03" -> {
                        // Produces one entry per offer of the three-month product, so a base plan
                        // plus an intro offer yields two list items from one ProductDetails.
                        productDetails.subscriptionOfferDetails?.forEach {
                            try {
                                val pricingPhases = it.pricingPhases
                                // The last phase is the recurring price after any intro phases.
                                // pricingPhaseList.last() throws on an empty list, which the catch
                                // below turns into a skipped offer.
                                val pricingPhase = pricingPhases.pricingPhaseList.last()
                                // The intro or base ID is chosen by the presence of an offerId
                                // alone. Two offers that both carry an offerId therefore produce
                                // two entries with the same STORE_ID_P3M_INTRO ID.
                                val storeID = if (it.offerId != null) StoreId.STORE_ID_P3M_INTRO.storeId()
                                else StoreId.STORE_ID_P3M_BASE.storeId()

                                // priceMicros holds the d_2.Z value of the micros, and it is what
                                // discount and priceDouble use.
                                val priceMicros = d_2.Z(pricingPhase.priceAmountMicros)
                                val priceByMonth = fetchPriceByMonth(
                                    3,
                                    priceMicros,
                                    lastSymbol,
                                    pricingPhase.formattedPrice,
                                    false
                                )
                                // The discount against three monthly payments carries no '%'. With
                                // mf 10 and priceMicros 24, 1 − 24/30 = 0.2, giving "20".
                                val percentageDiscount =
                                    ((1 - priceMicros / (3.0 * mf)) * 100).roundToInt()
                                        .toString()
                                val normalizedFormattedPrice = fetchPriceNormal(
                                    pricingPhase.formattedPrice,
                                    pricingPhase.priceCurrencyCode
                                )
                                val mfF = fetchPriceNormal(
                                    "${mf}",
                                    pricingPhase.priceCurrencyCode
                                ).toDouble()
                                // The comparison total is three times the monthly reference, read
                                // from the micros directly. With a monthly reference of 10 it is
                                // lastSymbol + roundTo(30.0, 2). It uses 0 when the monthly phase
                                // is missing, whereas mf falls back to 1.0.
                                val priceWithDiscount = lastSymbol + UnitConverter.roundTo(
                                    d_2.Z(monthlyPricingPhase?.priceAmountMicros ?: 0L) * 3, 2
                                )

                                // Each offer's own offerToken becomes the purchase token, so
                                // buying the intro entry uses the intro offer rather than the
                                // product's last offer.
                                playBillingProductModels.add(
                                    ProductBillingClient(
                                        storeID = storeID,
                                        price = normalizedFormattedPrice,
                                        priceByMonth = priceByMonth.trim(),
                                        currencySymbol = currencyPlayBilling,
                                        discount = percentageDiscount,
                                        token = it.offerToken,
                                        precioTachado = "",
                                        productDetails = productDetails,
                                        priceDouble = priceMicros,
                                        priceWithDiscount = priceWithDiscount,
                                        isActivated = false,
                                        playStoreCurrency=baseFormatted
                                    )
                                )


                            } catch (e: Exception) {
                                // A bad offer is logged and recorded, and the forEach carries on
                                // to the next offer of the same product.
                                e.printStackTrace()
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }

                        }
                    }

                    "draleto_premium_06" -> {
                        // The same per-offer scheme as the three-month product, with 6 as the
                        // divisor for monthly price, discount and comparison total.
                        productDetails.subscriptionOfferDetails?.forEach {
                            try {
                                val pricingPhases = it.pricingPhases
                                val pricingPhase = pricingPhases.pricingPhaseList.last()

                                // Intro versus base is again decided only by whether offerId is
                                // non-null.
                                val storeID = if (it.offerId != null) StoreId.STORE_ID_P6M_INTRO.storeId()
                                else StoreId.STORE_ID_P6M_BASE.storeId()

                                val priceMicros = d_2.Z(pricingPhase.priceAmountMicros)
                                val priceByMonth = fetchPriceByMonth(
                                    6,
                                    priceMicros,
                                    lastSymbol,
                                    pricingPhase.formattedPrice,
                                    false
                                )
                                // With mf 10 and priceMicros 45, 1 − 45/60 = 0.25, giving "25"
                                // with no '%'. The three-month and six-month discounts share this
                                // no-percent format.
                                val percentageDiscount =
                                    ((1 - priceMicros / (6 * mf)) * 100).roundToInt()
                                        .toString()
                                val normalizedFormattedPrice = fetchPriceNormal(
                                    pricingPhase.formattedPrice,
                                    pricingPhase.priceCurrencyCode
                                )
                                // The comparison total is six monthly references; with mf 10 that
                                // is lastSymbol + roundTo(60.0, 2). Unlike the three-month branch,
                                // it is based on mf, so a missing monthly product gives 6.0 here
                                // instead of 0.
                                val priceWithDiscount =
                                    lastSymbol + UnitConverter.roundTo(6 * mf, 2)
                                playBillingProductModels.add(
                                    ProductBillingClient(
                                        storeID = storeID,
                                        price = normalizedFormattedPrice,
                                        priceByMonth = priceByMonth.trim(),
                                        currencySymbol = currencyPlayBilling,
                                        discount = percentageDiscount,
                                        token = it.offerToken,
                                        precioTachado = "",
                                        productDetails = productDetails,
                                        priceDouble = priceMicros,
                                        priceWithDiscount = priceWithDiscount,
                                        isActivated = false,
                                        playStoreCurrency=baseFormatted
                                    )
                                )


                            } catch (e: Exception) {
                                e.printStackTrace()
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }

                        }

                    }

                    "draleto_premium_12" -> {
                        // Yearly product, one entry per offer. Unlike the 3- and 6-month branches,
                        // the intro or base ID comes from the billing cycle count of the last
                        // phase rather than from offerId.
                        productDetails.subscriptionOfferDetails?.forEach {
                            try {
                                val pricingPhases = it.pricingPhases
                                val pricingPhase = pricingPhases.pricingPhaseList.last()

                                // A last phase that bills exactly once is treated as the intro.
                                // Any other count, including a recurring phase, maps to
                                // STORE_ID_P12M_BASE.
                                val storeID =
                                    (if (pricingPhase.billingCycleCount == 1) StoreId.STORE_ID_P12M_INTRO else StoreId.STORE_ID_P12M_BASE).storeId()

                                val mfF = monthlyPricingPhase?.let { phase -> d_2.Z(phase.priceAmountMicros) }
                                val priceMicros =  d_2.Z(pricingPhase.priceAmountMicros)
                                val priceByMonth = fetchPriceByMonth(
                                    12,
                                    priceMicros,
                                    lastSymbol,
                                    pricingPhase.formattedPrice,
                                    false
                                )
                                // This is the ratio of the yearly price to twelve monthly
                                // payments. With mf 10 and a yearly 72, the ratio is 0.6, the rest
                                // is 0.4, and the stored discount is "40%", which, unlike the two
                                // branches above, includes the '%'.
                                val percentageDiscount =
                                    priceMicros / (mf * 12.0)
                                val restOnePercentage = 1 - percentageDiscount
                                println("percentageDiscount $percentageDiscount restOnePercentage $restOnePercentage")
                                val disccountThreeMonths =
                                    "${(restOnePercentage * 100.0).roundToInt()}%"
                                println("storeID $storeID disccountThreeMonths $disccountThreeMonths discc ${ceil(percentageDiscount)}")

                                val normalizedFormattedPrice = fetchPriceNormal(
                                    pricingPhase.formattedPrice,
                                    pricingPhase.priceCurrencyCode
                                )
                                // The comparison total is twelve monthly references, for example
                                // lastSymbol + roundTo(120.0, 2) when mf is 10.
                                val priceWithDiscount =
                                    lastSymbol + UnitConverter.roundTo(mf * 12, 2)

                                playBillingProductModels.add(
                                    ProductBillingClient(
                                        storeID = storeID,
                                        price = normalizedFormattedPrice,
                                        priceByMonth = priceByMonth.trim(),
                                        currencySymbol = currencyPlayBilling,
                                        discount = disccountThreeMonths,
                                        token = it.offerToken,
                                        precioTachado = "",
                                        productDetails = productDetails,
                                        priceDouble = priceMicros,
                                        priceWithDiscount = priceWithDiscount,
                                        isActivated = false,
                                        playStoreCurrency=baseFormatted
                                    )
                                )


                            } catch (e: Exception) {
                                e.printStackTrace()
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }

                        }

                    }

                    "draleto_premium_12_promo" -> {
                        // Only the last offer is used, but it yields one entry per pricing phase,
                        // including free phases. A free phase gives a price of 0, which the
                        // formula below turns into "100%".
                        productDetails.subscriptionOfferDetails?.last()?.let { lastOffer ->
                            lastOffer.pricingPhases?.pricingPhaseList?.forEach { pricing ->
                                try {
                                    // The storeID is built from the phase, as in "P1Y" with cycle
                                    // count 0 giving "P1Y_0", the ID that isPromoProduct checks
                                    // for. Two phases with the same period and count would produce
                                    // duplicate IDs.
                                    val billingPeriod = "${pricing.billingPeriod}_${pricing.billingCycleCount}"

                                    val mfF = monthlyPricingPhase?.let { phase -> d_2.Z(phase.priceAmountMicros) }
                                    val priceAmountMicros = d_2.Z(pricing.priceAmountMicros)

                                    val priceByMonth = fetchPriceByMonth(12, priceAmountMicros, lastSymbol, pricing.formattedPrice, false)
                                    // The reference yearly price is twelve times mf, for example
                                    // 120.0 when the monthly reference is 10.
                                    val yearlyPrice = 12 * mf
                                    // A negative number means a saving: a price of 72 against 120
                                    // gives (0.6 − 1) × 100 = −40.
                                    val percentageDiscount = (priceAmountMicros / yearlyPrice - 1) * 100
                                    // The value is ceiled at one decimal, rounded to a whole
                                    // number, then negated: −40.04 gives ceil(−400.4) = −400, then
                                    // −40.0, then −40, and finally 40, producing "40%".
                                    val percentageDiscountFormat =
                                        (ceil((percentageDiscount*10))/10).roundToInt() *-1
                                    val percentageDiscountFormatx = "%"
                                    val percentageDiscountFormatted = "$percentageDiscountFormat$percentageDiscountFormatx"
                                    val normalizedFormattedPrice = fetchPriceNormal(pricing.formattedPrice, pricing.priceCurrencyCode)
                                    // This loop only logs each offer's token for debugging. The !!
                                    // cannot throw here, because lastOffer was read from this same
                                    // non-null list.
                                    productDetails.subscriptionOfferDetails!!.forEach { offerDetails ->
                                        Log.d("it.offerToken", offerDetails.offerToken)
                                    }

                                    // The comparison total is the twelve-month reference,
                                    // formatted with the current lastSymbol.
                                    val priceWithDiscount = lastSymbol + UnitConverter.roundTo(yearlyPrice, 2)
                                    // Every phase entry shares lastOffer's token, so buying any of
                                    // them starts the same offer. precioTachado and isActivated
                                    // keep their defaults.
                                    playBillingProductModels.add(
                                        ProductBillingClient(
                                            storeID = billingPeriod,
                                            price = normalizedFormattedPrice,
                                            priceByMonth = priceByMonth.trim(),
                                            currencySymbol = currencyPlayBilling,
                                            discount = percentageDiscountFormatted,
                                            token = lastOffer.offerToken,
                                            productDetails = productDetails,
                                            priceDouble = priceAmountMicros,
                                            priceWithDiscount = priceWithDiscount,
                                            playStoreCurrency = baseFormatted
                                        )
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            }
                        }
                    }

                    "fit_plus_012_1" -> {
                        // Yearly legacy product priced from pricenPhase. The percentage is worked
                        // out with integer division after scaling by ten.
                        try {
                            val priceAmountMicros = d_2.Z(pricenPhase.priceAmountMicros)
                            // With mf 10 and a price of 61.2: 0.51 − 1 = −0.49, then −49, then ×10
                            // is −490, and the Int division by 10 gives −49. Negated, the result
                            // is "49%". The division truncates toward zero, so −495 also gives 49.
                            val percentage =
                                "${((((priceAmountMicros / (12 * mf)) - 1) * 100) * 10).roundToInt() / 10 * -1}%"
                            val percentageDiscount: String
                            // Only these two exact strings are bumped up, 49 to 50 and 59 to 60.
                            // Every other value is shown as computed.
                            if (percentage == "49%") {
                                percentageDiscount = "50%"
                            } else if (percentage == "59%") {
                                percentageDiscount = "60%"
                            } else {
                                percentageDiscount = percentage
                            }

                            val priceByMonth = fetchPriceByMonth(
                                12,
                                priceAmountMicros,
                                lastSymbol,
                                pricenPhase.formattedPrice,
                                false
                            )
                            // The storeID is the Play product ID itself, so
                            // fetchTitleAndPriceEachMonth and the lookups by ID must know the
                            // "fit_plus_…" strings.
                            playBillingProductModels.add(
                                ProductBillingClient(
                                    storeID = productDetails.productId,
                                    price = normalizedPriceFormatted,
                                    priceByMonth = priceByMonth.trim(),
                                    currencySymbol = currencyPlayBilling,
                                    discount = percentageDiscount,
                                    token = productDetails.subscriptionOfferDetails?.last()?.offerToken.orEmpty(),
                                    precioTachado = "",
                                    productDetails = productDetails,
                                    priceDouble = priceAmountMicros,
                                    priceWithDiscount = null,
                                    isActivated = false,
                                    playStoreCurrency=baseFormatted
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                    }

                    "fit_plus_012" -> {
                        // Yearly legacy product. Here the value stored as priceByMonth is the
                        // first call, which passes the currency code to fetchPriceByMonth.
                        try {
                            val priceAmountMicros = d_2.Z(pricenPhase.priceAmountMicros)
                            val price = fetchPriceByMonth(
                                12,
                                priceAmountMicros,
                                lastSymbol,
                                pricenPhase.priceCurrencyCode ?: "",
                                false
                            )
                            // Multiplying by 10 and dividing by 10 cancel out, so this is the
                            // plain percentage difference. A price of 72 against mf 10 gives −40.
                            val percentageDiscount = (((priceAmountMicros / (mf * 12)) - 1) * 100) * 10 / 10
                            // The result is rounded half up and then negated, so −40 becomes 40
                            // and is stored as "40%".
                            val percentageDiscountInt =percentageDiscount.roundToInt() * -1
                            val percentageDiscountFormat = "$percentageDiscountInt%"
                            val priceByMonth = fetchPriceByMonth(
                                12,
                                priceAmountMicros,
                                lastSymbol,
                                pricenPhase.formattedPrice,
                                false)
                            // The product ID becomes the storeID, as in the other legacy branches.
                            val productId = productDetails.productId

                            playBillingProductModels.add(
                                ProductBillingClient(
                                    storeID = productId,
                                    price = normalizedPriceFormatted,
                                    priceByMonth = price.trim(),
                                    currencySymbol = currencyPlayBilling,
                                    discount = percentageDiscountFormat,
                                    token = productDetails.subscriptionOfferDetails?.last()?.offerToken.orEmpty(),
                                    precioTachado = "",
                                    productDetails = productDetails,
                                    priceDouble = priceAmountMicros,
                                    priceWithDiscount = null,
                                    isActivated = false,
                                    playStoreCurrency=baseFormatted
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)

                        }

                    }

                    "fit_plus_006_1" -> {
                        // Six-month legacy product with the same 49-to-50 and 59-to-60 bump as the
                        // yearly one.
                        try {
                            val priceAmountMicros = d_2.Z(pricenPhase.priceAmountMicros)
                            val priceByMonth = fetchPriceByMonth(
                                6,
                                priceAmountMicros,
                                lastSymbol,
                                pricenPhase.priceCurrencyCode ?: "",
                                false
                            )
                            // With mf 10 and a price of 30.6: 30.6/60 − 1 = −0.49, giving −490,
                            // then −49 after the Int division, and "49%", which the check below
                            // shows as "50%".
                            val percentage =
                                "${((((priceAmountMicros / (6 * mf)) - 1) * 100) * 10).roundToInt() / 10 * -1}%"
                            val percentageDiscount: String
                            if (percentage == "49%") {
                                percentageDiscount = "50%"
                            } else if (percentage == "59%") {
                                percentageDiscount = "60%"
                            } else {
                                percentageDiscount = percentage
                            }
                            // Calcular el pagar por mes
                            val finalPriceByMonth = fetchPriceByMonth(
                                6,
                                priceAmountMicros,
                                lastSymbol,
                                pricenPhase.priceCurrencyCode,
                                false
                            )
                            // The stored priceByMonth is not trimmed here, unlike most branches,
                            // so any surrounding spaces from the formatter reach the UI.
                            playBillingProductModels.add(
                                ProductBillingClient(
                                    storeID = "fit_plus_006_1",
                                    price = normalizedPriceFormatted,
                                    priceByMonth = finalPriceByMonth,
                                    currencySymbol = currencyPlayBilling,
                                    discount = percentageDiscount,
                                    token = productDetails.subscriptionOfferDetails?.last()?.offerToken.orEmpty(),
                                    precioTachado = "",
                                    productDetails = productDetails,
                                    priceDouble = priceAmountMicros,
                                    priceWithDiscount = null,
                                    isActivated = false,
                                    playStoreCurrency=baseFormatted
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                    }

                    "fit_plus_006" -> {
                        // Six-month legacy product without the bump; the computed percentage is
                        // shown as is.
                        try {
                            val priceAmountMicros = d_2.Z(pricenPhase.priceAmountMicros)
                            val price = fetchPriceByMonth(
                                6,
                                priceAmountMicros,
                                lastSymbol,
                                pricenPhase.priceCurrencyCode ?: "",
                                false
                            )

                            // This value is scaled by ten before the Int division below. With mf
                            // 10 and a price of 45: (0.75 − 1) × 100 × 10 = −250.
                            val percentageDiscount =
                                (((priceAmountMicros / (6 * mf)) - 1) * 100) * 10
                            // roundToInt then Int division by 10 then negation: −250 gives −25 and
                            // then 25, stored as "25%". Decimals beyond the first are lost by
                            // truncation toward zero.
                            val percentageDiscountInt = percentageDiscount.roundToInt() / 10 * -1
                            val percentageDiscountFormat = "${percentageDiscountInt}%"
                            // Calcular el pagar por mes
                            val priceByMonth = fetchPriceByMonth(
                                6,
                                priceAmountMicros,
                                lastSymbol,
                                pricenPhase.priceCurrencyCode.toString(),
                                false
                            )
                            // The storeID is fixed to the literal "fit_plus_006" rather than read
                            // from productDetails, so this stays the same even if the case label
                            // changes.
                            playBillingProductModels.add(
                                ProductBillingClient(
                                    storeID = "fit_plus_006",
                                    price = normalizedPriceFormatted,
                                    priceByMonth = priceByMonth,
                                    currencySymbol = currencyPlayBilling,
                                    discount = percentageDiscountFormat,
                                    token = productDetails.subscriptionOfferDetails?.last()?.offerToken.orEmpty(),
                                    precioTachado = "",
                                    productDetails = productDetails,
                                    priceDouble = priceAmountMicros,
                                    priceWithDiscount = null,
                                    isActivated = false,
                                    playStoreCurrency=baseFormatted
                                )
                            )

                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)

                        }

                    }

                    "fit_plus_001" -> {

                        // One-month legacy product. It has no discount, because the monthly price
                        // is itself the reference.
                        try {
                            val priceAmountMicros = d_2.Z(pricenPhase.priceAmountMicros)
                            // Calcular el pagar por mes
                            val priceByMonth = fetchPriceByMonth(
                                1,
                                priceAmountMicros,
                                lastSymbol,
                                pricenPhase.priceCurrencyCode.toString(),
                                false
                            )

                            playBillingProductModels.add(
                                ProductBillingClient(
                                    storeID = "fit_plus_001",
                                    price = normalizedPriceFormatted,
                                    priceByMonth = priceByMonth,
                                    currencySymbol = currencyPlayBilling,
                                    discount = "",
                                    token = productDetails.subscriptionOfferDetails?.last()?.offerToken.orEmpty(),
                                    precioTachado = "",
                                    productDetails = productDetails,
                                    priceDouble = priceAmountMicros,
                                    priceWithDiscount = null,
                                    isActivated = false,
                                    playStoreCurrency=baseFormatted
                                )
                            )


                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                    }

                    "fit_plus_003" -> {

                        // Three-month legacy product, with the discount measured against three
                        // monthly references.
                        try {
                            val priceAmountMicros = d_2.Z(pricenPhase.priceAmountMicros)
                            val percentageDiscount =
                                (((priceAmountMicros / (3 * mf)) - 1) * 100) * 10
                            // With mf 10 and a price of 27: (0.9 − 1) × 100 × 10 = −100, then −10
                            // after the Int division, and the text is "10%".
                            val percentage = "${percentageDiscount.roundToInt() / 10 * -1}%"
                            // Calcular el pagar por mes
                            val priceByMonth = fetchPriceByMonth(
                                3,
                                priceAmountMicros,
                                lastSymbol,
                                pricenPhase.priceCurrencyCode.toString(),
                                false
                            )
                            playBillingProductModels.add(
                                ProductBillingClient(
                                    storeID = "fit_plus_003",
                                    price = normalizedPriceFormatted,
                                    priceByMonth = priceByMonth,
                                    currencySymbol = currencyPlayBilling,
                                    discount = percentage,
                                    token = productDetails.subscriptionOfferDetails?.last()?.offerToken.orEmpty(),
                                    precioTachado = "",
                                    productDetails = productDetails,
                                    priceDouble = priceAmountMicros,
                                    priceWithDiscount = null,
                                    isActivated = false,
                                    playStoreCurrency=baseFormatted
                                )
                            )

                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                    }

                    "fit_plus_003_1" -> {
                        // Three-month legacy offer. Only a "29%" result is bumped, to "30%".
                        try {
                            val priceAmountMicros = d_2.Z(pricenPhase.priceAmountMicros)
                            val percentageDiscount =
                                (((priceAmountMicros / (3 * mf)) - 1) * 100) * 10
                            val percentage = "${percentageDiscount.roundToInt() / 10 * -1}%"
                            val discount: String
                            // This is an exact string match, so "28%" or "31%" pass through
                            // unchanged.
                            if (percentage == "29%") {
                                discount = "30%"
                            } else {
                                discount = percentage
                            }
                            // Calcular el pagar por mes
                            val priceByMonth = fetchPriceByMonth(
                                3,
                                priceAmountMicros,
                                lastSymbol,
                                pricenPhase.priceCurrencyCode,
                                false
                            ).trim()
                            playBillingProductModels.add(
                                ProductBillingClient(
                                    storeID = "fit_plus_003_1",
                                    price = normalizedPriceFormatted,
                                    priceByMonth = priceByMonth,
                                    currencySymbol = currencyPlayBilling,
                                    discount = discount,
                                    token = productDetails.subscriptionOfferDetails?.last()?.offerToken.orEmpty(),
                                    precioTachado = "",
                                    productDetails = productDetails,
                                    priceDouble = priceAmountMicros,
                                    priceWithDiscount = null,
                                    isActivated = false,
                                    playStoreCurrency=baseFormatted
                                )
                            )


                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }

                    "fit_plus_012_off" -> {

                        // Yearly "_off" variant. Its discount is stored without '%', unlike the
                        // other fit_plus branches.
                        try {
                            val priceAmountMicros =
                                d_2.Z(pricenPhase.priceAmountMicros)
                            // Calcular el pagar por mes
                            val priceByMonth = fetchPriceByMonth(
                                12,
                                priceAmountMicros,
                                lastSymbol,
                                pricenPhase.priceCurrencyCode,
                                false
                            )
                            // With mf 10 and a yearly 90: (1 − 90/120) × 100 = 25.0, so the stored
                            // discount is "25".
                            val percentageDiscount =
                                (1 - priceAmountMicros / (12 * mf)) * 100
                            val percentageDiscountRounded =
                                percentageDiscount.roundToInt()
                            val productId = productDetails.productId
                            val offerToken = productDetails.subscriptionOfferDetails?.last()?.offerToken.orEmpty()
                            playBillingProductModels.add(
                                ProductBillingClient(
                                    storeID = productId,
                                    price = normalizedPriceFormatted,
                                    priceByMonth = priceByMonth.trim(),
                                    currencySymbol = currencyPlayBilling,
                                    discount = percentageDiscountRounded.toString(),
                                    token = offerToken,
                                    precioTachado = "discere",
                                    productDetails = productDetails,
                                    priceDouble = priceAmountMicros,
                                    priceWithDiscount = null,
                                    isActivated = false,
                                    playStoreCurrency=baseFormatted
                                )
                            )

                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                    }

                    "test" -> {
                        // The offers come from the "test" entry of skuDetailsList, not from
                        // productDetails. The !! throws when that entry is absent, the outer catch
                        // reports it, and this call then adds nothing.
                        val json = skuDetailsList.find { it.productId == "test" }!!.subscriptionOfferDetails

                        println("JSONNN ${Gson().toJson(json)}")

                        // Each lookup takes the first offer matching an exact basePlanId and
                        // offerId pair. A null result skips that offer's block below, so a missing
                        // offer in the console just removes its product.
                        val subscriptioTrailOneYear =
                            json?.find {
                                it.basePlanId == "premium-1-year-offer"
                                        && it.offerId == "premium-1-year-offer-free-trial"
                            }

                        // This lookup matches the yearly base plan "premium-1-year" with its
                        // free-trial offer, and its block below builds yearly products.
                        val subscriptioTrailOneMonth =
                            json?.find {
                                it.basePlanId == "premium-1-year"
                                        && it.offerId == "premium-1-year-free-trial"
                            }
                        val subscriptionTrailOneYearExtend =
                            json?.find {
                                it.basePlanId == "premium-1-year"
                                        && it.offerId == "premium-1-year-extend-free-trial"
                            }
                        val subscriptionOneMonthBase =
                            json?.find {
                                it.basePlanId == "premium-1-month"
                                        && it.offerId == null
                            }
                        val subscriptionOneMonthOffer =
                            json?.find {
                                it.basePlanId == "premium-1-month"
                                        && it.offerId == "premium-1-month-offer-50"
                            }
                        val subscriptionOneYearBase = json?.find {
                            it.basePlanId == "premium-1-year"
                                    && it.offerId == null
                        }

                        val subscriptionOneYearOffer =
                            json?.find {
                                it.basePlanId == "premium-1-year"
                                        && it.offerId == "premium-1-year-offer-40"
                            }

                        val subscriptionOneYearFreeTrial30 =
                            json?.find {
                                it.basePlanId == "premium-1-year"
                                        && it.offerId == "premium-1-year-free-trial-30"
                            }

                        // The serialized one-year trial offer is attached as a Crashlytics key by
                        // several catch blocks, whichever block fails.
                        val jsonList = Gson().toJson(subscriptioTrailOneYear)

                        Log.d("PRODUCTSBillingDebug", "jsonList $jsonList ")

                        // monthlyPrice is shared state between the blocks. The two one-month
                        // blocks write it, the one-year base block may reset it, and every later
                        // yearly block divides by it. Reordering the blocks changes which monthly
                        // price a discount is measured against.
                        var monthlyPrice = 0.0
                        // This is the discount shown for the one-year trial-offer product when its
                        // own calculation throws.
                        var oneYearOfferDiscount = "60%"

                        // The monthly base plan is priced from its last phase. Its discount is
                        // fixed at "0%", because it is the reference itself.
                        if (subscriptionOneMonthBase != null) {
                            try {
                                val pricingPhase = subscriptionOneMonthBase.pricingPhases.pricingPhaseList.last()
                                monthlyPrice = d_2.Z(pricingPhase.priceAmountMicros)
                                val price = fetchPriceNormal(
                                    pricingPhase.formattedPrice,
                                    pricingPhase.priceCurrencyCode ?: ""
                                )
                                val priceByMonth = fetchPriceByMonth(
                                    1,
                                    monthlyPrice,
                                    lastSymbol,
                                    pricingPhase.priceCurrencyCode,
                                    false
                                )
                                // Built as a local first so it can be printed. precioTachado is
                                // "discere" for every product in this branch.
                                val product = ProductBillingClient(
                                    storeID = StoreId.STORE_ID_ONE_MONTH.storeId(),
                                    price = price,
                                    priceByMonth = priceByMonth.trim(),
                                    currencySymbol = currencyPlayBilling,
                                    discount = "0%",
                                    token = subscriptionOneMonthBase.offerToken ?: "",
                                    precioTachado = "discere",
                                    productDetails = productDetails,
                                    priceDouble = monthlyPrice,
                                    isActivated = false,
                                    playStoreCurrency = baseFormatted
                                )
                                println("FINAL PRODUCT1 $product ")
                                playBillingProductModels.add(product)
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().setCustomKey("jsonPrice", jsonList)
                                FirebaseCrashlytics.getInstance().recordException(e)
                                e.printStackTrace()
                            }
                        }

                        // If this 50% monthly offer exists, it overwrites monthlyPrice with the
                        // reduced price. The blocks after it see that price unless the one-year
                        // base block resets it.
                        if (subscriptionOneMonthOffer != null) {
                            try {
                                val pricingPhase = subscriptionOneMonthOffer.pricingPhases.pricingPhaseList.last()
                                monthlyPrice = d_2.Z(pricingPhase.priceAmountMicros)
                                val price = fetchPriceNormal(
                                    pricingPhase.formattedPrice,
                                    pricingPhase.priceCurrencyCode ?: ""
                                )
                                val priceByMonth = fetchPriceByMonth(
                                    1,
                                    monthlyPrice,
                                    lastSymbol,
                                    pricingPhase.priceCurrencyCode,
                                    false
                                )
                                val product = ProductBillingClient(
                                    storeID = StoreId.STORE_ID_ONE_MONTH_FIFTY_PERCENT_OFFER.storeId(),
                                    price = price,
                                    priceByMonth = priceByMonth.trim(),
                                    currencySymbol = currencyPlayBilling,
                                    discount = "0%",
                                    token = subscriptionOneMonthOffer.offerToken ?: "",
                                    precioTachado = "discere",
                                    productDetails = productDetails,
                                    priceDouble = monthlyPrice,
                                    isActivated = false,
                                    playStoreCurrency = baseFormatted
                                )
                                println("FINAL PRODUCT1 $product ")
                                playBillingProductModels.add(product)
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().setCustomKey("jsonPrice", jsonList)
                                FirebaseCrashlytics.getInstance().recordException(e)
                                e.printStackTrace()
                            }
                        }

                        // The one-year base plan uses findPaidPricingPhase, the last phase with a
                        // price above zero. When no phase is paid, the !! below throws and the
                        // catch skips this product.
                        if (subscriptionOneYearBase != null) {
                            try {
                                println(" ONE YEAR OFFER PlanID : ${subscriptionOneYearBase.basePlanId} offerID : ${subscriptionOneYearBase.offerId}")
                                val pricingPhase = findPaidPricingPhase(subscriptionOneYearBase)
                                println("PRICE PREMIUM ONE YEAR OFFER ${pricingPhase?.formattedPrice}")
                                val yearlyPrice = pricingPhase?.let { d_2.Z(it.priceAmountMicros) }
                                val price = fetchPriceNormal(
                                    pricingPhase!!.formattedPrice,
                                    pricingPhase.priceCurrencyCode ?: ""
                                )
                                val priceByMonth = fetchPriceByMonth(
                                    12,
                                    yearlyPrice!!,
                                    lastSymbol,
                                    pricingPhase.priceCurrencyCode,
                                    false
                                )
                                // This resets monthlyPrice to the base monthly price before
                                // dividing. A yearly 72 against a monthly 10 gives 1 − 0.6 = 0.4,
                                // shown as "40%". If the monthly base offer is missing, its !!
                                // throws, the discount falls back to "60%", and monthlyPrice keeps
                                // its earlier value.
                                val discount = try {
                                    monthlyPrice = d_2.Z(
                                        subscriptionOneMonthBase?.pricingPhases?.pricingPhaseList?.last()?.priceAmountMicros!!
                                    )
                                    val percentageDiscount = yearlyPrice / (monthlyPrice * 12.0)
                                    val restOnePercentage = 1 - percentageDiscount
                                    println("percentageDiscount $percentageDiscount restOnePercentage $restOnePercentage")
                                    "${(restOnePercentage * 100.0).roundToInt()}%"
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    "60%"
                                }
                                println("premiumOneYearOfferList $discount")
                                val product = ProductBillingClient(
                                    storeID = StoreId.STORE_ID_ONE_YEAR.storeId(),
                                    price = price,
                                    priceByMonth = priceByMonth.trim(),
                                    currencySymbol = currencyPlayBilling,
                                    discount = discount,
                                    token = subscriptionOneYearBase.offerToken ?: "",
                                    precioTachado = "discere",
                                    productDetails = productDetails,
                                    priceDouble = yearlyPrice,
                                    isActivated = false,
                                    playStoreCurrency = baseFormatted
                                )
                                println("FINAL PRODUCT offeriD ${subscriptionOneYearBase.offerId} $product ")
                                playBillingProductModels.add(product)
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                                FirebaseCrashlytics.getInstance().setCustomKey("jsonPrice", jsonList)
                                e.printStackTrace()
                            }
                        }

                        // Yearly plan with the extended trial. It is priced from its last paid
                        // phase and added as STORE_ID_ONE_YEAR_7_DAYS_FREE; it is skipped quietly
                        // when no phase is paid.
                        if (subscriptionTrailOneYearExtend != null) {
                            try {
                                val pricingPhase = findPaidPricingPhase(subscriptionTrailOneYearExtend)
                                if (pricingPhase != null) {
                                    val yearlyPrice = d_2.Z(pricingPhase.priceAmountMicros)
                                    val price = fetchPriceNormal(
                                        pricingPhase.formattedPrice,
                                        pricingPhase.priceCurrencyCode ?: ""
                                    )
                                    val priceByMonth = fetchPriceByMonth(
                                        12,
                                        yearlyPrice,
                                        lastSymbol,
                                        pricingPhase.priceCurrencyCode,
                                        false
                                    )
                                    // The discount is stored without '%': a yearly 72 against a
                                    // monthly 10 gives "40".
                                    val discount = ((1 - yearlyPrice / (12 * monthlyPrice)) * 100).roundToInt().toString()
                                    playBillingProductModels.add(
                                        ProductBillingClient(
                                            storeID = StoreId.STORE_ID_ONE_YEAR_7_DAYS_FREE.storeId(),
                                            price = price,
                                            priceByMonth = priceByMonth.trim(),
                                            currencySymbol = currencyPlayBilling,
                                            discount = discount,
                                            token = subscriptionTrailOneYearExtend.offerToken,
                                            precioTachado = "discere",
                                            productDetails = productDetails,
                                            priceDouble = yearlyPrice,
                                            isActivated = false,
                                            playStoreCurrency = baseFormatted
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().setCustomKey("jsonPriceExtended", Gson().toJson(subscriptionTrailOneYearExtend))
                                FirebaseCrashlytics.getInstance().recordException(e)
                                e.printStackTrace()
                            }
                        }

                        // The one-year trial offer becomes STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER. Its
                        // discount keeps the '%' and defaults to "60%" when the inner calculation
                        // throws.
                        if (subscriptioTrailOneYear != null) {
                            try {
                                println(" ONE YEAR OFFER PlanID : ${subscriptioTrailOneYear.basePlanId} offerID : ${subscriptioTrailOneYear.offerId}")
                                val pricingPhase = findPaidPricingPhase(subscriptioTrailOneYear)
                                println("PRICE PREMIUM ONE YEAR OFFER ${pricingPhase?.formattedPrice}")
                                val yearlyPrice = pricingPhase?.let { d_2.Z(it.priceAmountMicros) }
                                val price = fetchPriceNormal(
                                    pricingPhase!!.formattedPrice,
                                    pricingPhase.priceCurrencyCode ?: ""
                                )
                                val priceByMonth = fetchPriceByMonth(
                                    12,
                                    yearlyPrice!!,
                                    lastSymbol,
                                    pricingPhase.priceCurrencyCode,
                                    false
                                )
                                // Only this block writes oneYearOfferDiscount, and only this
                                // product reads it.
                                try {
                                    val percentageDiscount = yearlyPrice / (12.0 * monthlyPrice)
                                    val restOnePercentage = 1 - percentageDiscount
                                    println("percentageDiscount $percentageDiscount restOnePercentage $restOnePercentage")
                                    oneYearOfferDiscount = "${(restOnePercentage * 100.0).roundToInt()}%"
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                println("premiumOneYearOfferList $oneYearOfferDiscount")
                                val product = ProductBillingClient(
                                    storeID = StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER.storeId(),
                                    price = price,
                                    priceByMonth = priceByMonth.trim(),
                                    currencySymbol = currencyPlayBilling,
                                    discount = oneYearOfferDiscount,
                                    token = subscriptioTrailOneYear.offerToken ?: "",
                                    precioTachado = "discere",
                                    productDetails = productDetails,
                                    priceDouble = yearlyPrice,
                                    isActivated = false,
                                    playStoreCurrency = baseFormatted
                                )
                                println("FINAL PRODUCT offeriD ${subscriptioTrailOneYear.offerId} $product ")
                                playBillingProductModels.add(product)
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                                FirebaseCrashlytics.getInstance().setCustomKey("jsonPrice", jsonList)
                                e.printStackTrace()
                            }
                        }

                        // Two entries come from this one offer: STORE_ID_ONE_YEAR_FREE_TRIAL and
                        // STORE_ID_ONE_YEAR_2, with identical prices and token. The !! on the paid
                        // phase throws into the catch when every phase is free, and then neither
                        // entry is added.
                        if (subscriptioTrailOneMonth != null) {
                            try {
                                val pricingPhase = findPaidPricingPhase(subscriptioTrailOneMonth)!!
                                val yearlyPrice = d_2.Z(pricingPhase.priceAmountMicros)
                                val price = fetchPriceNormal(
                                    pricingPhase.formattedPrice,
                                    pricingPhase.priceCurrencyCode ?: ""
                                )
                                val priceByMonth = fetchPriceByMonth(
                                    12,
                                    yearlyPrice,
                                    lastSymbol,
                                    pricingPhase.priceCurrencyCode,
                                    false
                                )
                                // The discount is stored without '%', against the current
                                // monthlyPrice, as in the extended-trial block.
                                val discount = ((1 - yearlyPrice / (12 * monthlyPrice)) * 100).roundToInt().toString()
                                val product = ProductBillingClient(
                                    storeID = StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL.storeId(),
                                    price = price,
                                    priceByMonth = priceByMonth.trim(),
                                    currencySymbol = currencyPlayBilling,
                                    discount = discount,
                                    token = subscriptioTrailOneMonth.offerToken ?: "",
                                    precioTachado = "discere",
                                    productDetails = productDetails,
                                    priceDouble = yearlyPrice,
                                    isActivated = false,
                                    playStoreCurrency = baseFormatted
                                )
                                val secondProduct = ProductBillingClient(
                                    storeID = StoreId.STORE_ID_ONE_YEAR_2.storeId(),
                                    price = price,
                                    priceByMonth = priceByMonth.trim(),
                                    currencySymbol = currencyPlayBilling,
                                    discount = discount,
                                    token = subscriptioTrailOneMonth.offerToken,
                                    precioTachado = "discere",
                                    productDetails = productDetails,
                                    priceDouble = yearlyPrice,
                                    isActivated = false,
                                    playStoreCurrency = baseFormatted
                                )
                                println("FINAL PRODUCT3 $product ")
                                // The order is fixed: the trial entry goes before the second one,
                                // and both are appended only after both were built.
                                playBillingProductModels.add(product)
                                playBillingProductModels.add(secondProduct)
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().setCustomKey("jsonPrice", jsonList)
                                FirebaseCrashlytics.getInstance().recordException(e)
                                e.printStackTrace()
                            }
                        }

                        // The 40% yearly offer takes its first phase, the discounted one, rather
                        // than the last paid phase used by the other yearly blocks.
                        if (subscriptionOneYearOffer != null) {
                            try {
                                val pricingPhase = subscriptionOneYearOffer.pricingPhases.pricingPhaseList.firstOrNull()
                                if (pricingPhase != null) {
                                    val yearlyPrice = d_2.Z(pricingPhase.priceAmountMicros)
                                    val price = fetchPriceNormal(
                                        pricingPhase.formattedPrice,
                                        pricingPhase.priceCurrencyCode ?: ""
                                    )
                                    val priceByMonth = fetchPriceByMonth(
                                        12,
                                        yearlyPrice,
                                        lastSymbol,
                                        pricingPhase.priceCurrencyCode,
                                        false
                                    )
                                    val discount = ((1 - yearlyPrice / (12 * monthlyPrice)) * 100).roundToInt().toString()
                                    playBillingProductModels.add(
                                        ProductBillingClient(
                                            storeID = StoreId.STORE_ID_ONE_YEAR_FOURTY_PERCENT_OFFER.storeId(),
                                            price = price,
                                            priceByMonth = priceByMonth.trim(),
                                            currencySymbol = currencyPlayBilling,
                                            discount = discount,
                                            token = subscriptionOneYearOffer.offerToken,
                                            precioTachado = "discere",
                                            productDetails = productDetails,
                                            priceDouble = yearlyPrice,
                                            isActivated = false,
                                            playStoreCurrency = baseFormatted
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().setCustomKey("jsonPriceExtended", Gson().toJson(subscriptionTrailOneYearExtend))
                                FirebaseCrashlytics.getInstance().recordException(e)
                                e.printStackTrace()
                            }
                        }

                        // The 30-day free-trial yearly offer is priced from its last paid phase
                        // and added as STORE_ID_ONE_YEAR_30_DAYS_FREE.
                        if (subscriptionOneYearFreeTrial30 != null) {
                            try {
                                val pricingPhase = findPaidPricingPhase(subscriptionOneYearFreeTrial30)
                                if (pricingPhase != null) {
                                    val yearlyPrice = d_2.Z(pricingPhase.priceAmountMicros)
                                    val price = fetchPriceNormal(
                                        pricingPhase.formattedPrice,
                                        pricingPhase.priceCurrencyCode ?: ""
                                    )
                                    val priceByMonth = fetchPriceByMonth(
                                        12,
                                        yearlyPrice,
                                        lastSymbol,
                                        pricingPhase.priceCurrencyCode,
                                        false
                                    )
                                    val discount = ((1 - yearlyPrice / (monthlyPrice * 12)) * 100).roundToInt().toString()
                                    playBillingProductModels.add(
                                        ProductBillingClient(
                                            storeID = StoreId.STORE_ID_ONE_YEAR_30_DAYS_FREE.storeId(),
                                            price = price,
                                            priceByMonth = priceByMonth.trim(),
                                            currencySymbol = currencyPlayBilling,
                                            discount = discount,
                                            token = subscriptionOneYearFreeTrial30.offerToken ?: "",
                                            precioTachado = "discere",
                                            productDetails = productDetails,
                                            priceDouble = yearlyPrice,
                                            isActivated = false,
                                            playStoreCurrency = baseFormatted
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().setCustomKey("jsonPriceExtended", Gson().toJson(subscriptionTrailOneYearExtend))
                                FirebaseCrashlytics.getInstance().recordException(e)
                                e.printStackTrace()
                            }
                        }

                    }

                    // The family plan is matched by StoreId's productId rather than a literal. Its
                    // data is read from the "family_premium_12" entry of skuDetailsList, and that
                    // entry can add zero, one or several products.
                    StoreId.STORE_ID_FAMILY_PLAN.productId -> {
                        Log.d("product_names", "FETCHING FAMILY PLAN")
                        // Buscar el producto principal de familia
                        val familyProduct = skuDetailsList.find { it.productId == "family_premium_12" }

                        // Procesarlo y añadir los resultados a la lista de modelos
                        familyProduct?.let {
                            // The symbol passed on is the one derived at the top of this call, not
                            // the caller's original lastSymbol.
                            mapPriveRiaProducts(it,lastSymbol).forEach { product ->
                                playBillingProductModels.add(product)

                            }

                        }


                    }
                }
            }catch(e: Exception) {
                // The error goes to printAndReport, and the function returns normally with the
                // list as filled so far.
                e.printAndReport(e)
            }


        }

        /**
         * Shows an offer using its base plan's data. For example, the 40% yearly offer ID is
         * mapped to STORE_ID_ONE_YEAR, that product is looked up in billingProducts, and its UI
         * state is built with the base ID. The result is null when the base product is not in the
         * list. The other parameters of fetchPaywallProductUiState keep their defaults.
         */
        fun getProductUIStateNonOfferEquivalent(
            storeId: String,
            billingProducts: List<ProductBillingClient>
        ): PaywallProductUiState? {
            val productNonOfferEquivalent = getProductNonOfferEquivalent(storeId)
            return billingProducts.firstOrNull { it.storeID == productNonOfferEquivalent }
                ?.let { product ->
                    product.fetchPaywallProductUiState(
                        storeId = productNonOfferEquivalent,
                        product = product
                    )
                }
        }

        /**
         * Maps an offer's store ID to the ID of its regular plan; an ID in none of the lists is
         * returned unchanged.
         */
        fun getProductNonOfferEquivalent(storeId: String): String {
            val oneYearOffer = listOf(
                StoreId.STORE_ID_ONE_YEAR_FOURTY_PERCENT_OFFER.id,
                StoreId.STORE_ID_ONE_YEAR_7_DAYS_FREE.id,
                StoreId.STORE_ID_ONE_YEAR_30_DAYS_FREE.id,
                StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER.id,
                StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL.id,
            )
            val oneMonthOffer = listOf(
                StoreId.STORE_ID_ONE_MONTH_FIFTY_PERCENT_OFFER.id
            )
            val threeMonthsOffer = listOf(
                "draleto_premium_03_1"
            )
            val sixMonthsOffer = listOf(
                "draleto_premium_06_1"
            )
            val year12Offer = listOf(
                "draleto_premium_12_intro"
            )
            val priveRiaOffer = listOf(
                StoreId.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER.id
            )

            // The lists share no IDs, so the branch order does not matter. A base ID such as
            // "draleto_premium_12" maps to itself through else.
            return when {
                oneYearOffer.contains(storeId) -> StoreId.STORE_ID_ONE_YEAR.id
                oneMonthOffer.contains(storeId) -> StoreId.STORE_ID_ONE_MONTH.id
                threeMonthsOffer.contains(storeId) -> "draleto_premium_03"
                sixMonthsOffer.contains(storeId) -> "draleto_premium_06"
                year12Offer.contains(storeId) -> "draleto_premium_12"
                priveRiaOffer.contains(storeId) -> StoreId.STORE_ID_FAMILY_PLAN.id
                else -> storeId
            }
        }

        /**
         * Only the exact string "P1Y_0" counts as a promo product; this matches the storeID that
         * the yearly promo branch builds from a P1Y phase with cycle count 0.
         */
        fun isPromoProduct(storeId: String): Boolean {
            return "P1Y_0" == storeId
        }

        /**
         * Builds family-plan products from one ProductDetails. It yields at most one entry per
         * offer on the "family-premium-12" base plan, in offer order, and an empty list when there
         * are no offers or none is paid. Nothing is added to a shared list; the caller copies the
         * results.
         */
        fun mapPriveRiaProducts(
            productDetails: ProductDetails, simbolo: String
        ): List<ProductBillingClient> {
            val results = mutableListOf<ProductBillingClient>()

            // Acceder a cada oferta dentro del producto
            productDetails.subscriptionOfferDetails?.let { offerDetails ->
                // Filtrar las ofertas con basePlanId = "family-premium-12"
                val filteredOffers =
                    offerDetails.filter { it.basePlanId == "family-premium-12" }

                // An offer whose phases are all free produces no entry, because
                // relevantPricingPhase is then null.
                filteredOffers.forEach { offer ->
                    val pricingPhases = offer.pricingPhases

                    // Buscar la primera fase con priceAmountMicros > 0
                    val relevantPricingPhase = pricingPhases.pricingPhaseList.firstOrNull {
                        // This takes the first paid phase, whereas findPaidPricingPhase in
                        // fetchPricesWithPlayBilling takes the last one. For phases [free 7 days,
                        // 59.99 yearly], both pick the 59.99 phase, but with two paid phases they
                        // differ.
                        it.priceAmountMicros > 0
                    }

                    relevantPricingPhase?.let { pricingPhase ->
                        // Verificar si la primera fase es GRATIS
                        val firstPhase = offer.pricingPhases.pricingPhaseList.firstOrNull()
                        // A free first phase makes this the trial offer. For example, [0 micros,
                        // 59.99] is a trial, while [59.99] alone is the regular family plan.
                        val isFreeTrial = firstPhase != null && firstPhase.priceAmountMicros == 0L
                        val trialPeriod = if (isFreeTrial) {
                            // Obtener el periodo del trial (ejemplo: "7D" -> 7 días)
                            firstPhase?.billingPeriod
                        } else {
                            null
                        }

                        // Extraer datos de la fase
                        val priceCurrencyCode = pricingPhase.priceCurrencyCode
                        // The yearly amount is the d_2.Z value of the micros. priceByMonth below
                        // divides it by 12.
                        val priceDouble = d_2.Z(pricingPhase.priceAmountMicros) // Precio anual
                        val normalizedPrice = fetchPriceNormal(
                            pricingPhase.formattedPrice, priceCurrencyCode)
                        // needSymbol is false, so simbolo only shows up if the currency is EUR,
                        // where fetchPriceByMonth always appends it.
                        val priceByMonth = fetchPriceByMonth(
                            12,
                            priceDouble,
                            simbolo,
                            priceCurrencyCode,
                            false
                        ).trim()

                        // Crear el modelo ProductBillingClient
                        val productBillingClient = ProductBillingClient(
                            storeID = if (isFreeTrial) StoreId.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER.id else StoreId.STORE_ID_FAMILY_PLAN.id,
                            price = normalizedPrice, // Formatear el precio
                            priceByMonth = priceByMonth,
                            currencySymbol = priceCurrencyCode,
                            discount = "",
                            token = offer.offerToken ?: "",
                            precioTachado = "",
                            productDetails = productDetails,
                            priceDouble = priceDouble,
                            priceWithDiscount = null,
                            isActivated = false,
                            playStoreCurrency = priceCurrencyCode
                        )

                        // Both the trial and the regular entry use this offer's own token, so each
                        // purchases its own offer.
                        results.add(productBillingClient)
                    }
                }
            }

            return results
        }

        /**
         * For COP and CRC, every ",00" in the store text is removed: "12.900,00" becomes "12.900".
         * Other currencies pass through unchanged.
         */
        fun fetchPriceNormal(priceString: String, currencyCode: String): String {
            return when (currencyCode) {
                "COP" -> priceString.replace(",00", "")
                "CRC" -> priceString.replace(",00", "")
                else -> priceString
            }
        }

        /**
         * Splits a price string into its number and symbol parts using a character-by-character
         * scan. fetchPricesWithPlayBilling calls fetchPriceSymbolv2 instead. Any exception returns
         * lastSymbol, whatever needNumber asked for.
         */
        fun fetchPriceSymbol(
            priceString: String,
            needNumber: Boolean = false,
            lastSymbol: String
        ): String {
            return try {

                // split("") returns an empty string at both ends around each character, so "$5"
                // gives ["", "$", "5", ""]. Reversing and dropping the first element leaves ["5",
                // "$", ""].
                val list = priceString.split("")
                    .reversed()
                    .drop(1)
                // The value 100 marks "no digit seen". If it survives the loop, substring(100,
                // 101) throws for any string shorter than 101 characters, and the catch returns
                // lastSymbol.
                var firstNumberPosition = 100
                var lastNumberPosition = 100
                // The positions recorded here are indices in the reversed list, and the substring
                // below applies them to priceString as written.
                list.forEachIndexed { index, it ->
                    if (it.toDoubleOrNull() != null && !it.toDouble().isNaN()
                        && firstNumberPosition == 100) firstNumberPosition = index
                    if (it.toDoubleOrNull() != null && !it.toDouble().isNaN()) lastNumberPosition = index
                }

                val numberSymbol = priceString.substring(
                    startIndex = firstNumberPosition,
                    endIndex = lastNumberPosition + 1
                )

                val symbol = priceString.replace(numberSymbol, "")
                if (needNumber) numberSymbol else symbol

            } catch (e: Exception) {
                e.printStackTrace()
                lastSymbol
            }
        }

        /**
         * Returns the text outside the first and last digit, trimmed, or with needNumber the span
         * between them. "US$19.99" gives "US$" or "19.99", and "12,90 €" gives "€" or "12,90".
         * With no digit it returns "0" for the number, or lastSymbol for the symbol.
         */
        fun fetchPriceSymbolv2(
            priceString: String,
            needNumber: Boolean = false,
            lastSymbol: String
        ): String {
            return try {
                // The value −1 marks "not found". Both scans find the same digit or neither does,
                // so the combined check below only needs to tell "digits present" from "none".
                var firstNumberPosition = -1
                var lastNumberPosition = -1

                // Busca la primera posición donde hay un dígito (0-9)
                for (i in priceString.indices) {
                    if (priceString[i].isDigit()) {
                        firstNumberPosition = i
                        break
                    }
                }

                // Busca la última posición donde hay un dígito (0-9)
                for (i in priceString.indices.reversed()) {
                    if (priceString[i].isDigit()) {
                        lastNumberPosition = i
                        break
                    }
                }

                // Si ambas posiciones se encontraron
                if (firstNumberPosition != -1 && lastNumberPosition != -1) {
                    val numberSymbol = priceString.substring(firstNumberPosition, lastNumberPosition + 1)
                    // Every occurrence of the number span is removed, not only the first, then the
                    // outer spaces are trimmed, so "€ 5" and "5 €" both give "€".
                    val symbol = priceString.replace(numberSymbol, "").trim()

                    if (needNumber) numberSymbol else symbol
                } else {
                    // En caso de que no se encuentren dígitos en la cadena
                    if(needNumber) "0" else lastSymbol
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // En caso de error, se devuelve el último símbolo
                lastSymbol
            }
        }

        /**
         * For COP and CRC this only appends "00" to the text, so "1500" becomes "150000"; it does
         * not check what the string already ends with. Other currencies return the input
         * unchanged.
         */
        fun validateZeros(priceString: String, currencyCode: String): String {
            var finalprice1 = priceString
            if (currencyCode == "COP" || currencyCode == "CRC") {
                finalprice1 = "${finalprice1}00"
            }
            println("valdaiteZeros finalprice $finalprice1")
            return finalprice1
        }

        /**
         * Returns true only for these eight StoreId entries, the plans that the "test" product
         * branch of fetchPricesWithPlayBilling can produce, minus STORE_ID_ONE_YEAR_2. Any other
         * ID returns false.
         */
        fun isTestPackage(storeID: String): Boolean {
            val listTests = listOf(
                StoreId.STORE_ID_ONE_MONTH.id,
                StoreId.STORE_ID_ONE_YEAR.id,
                StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER.id,
                StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL.id,
                StoreId.STORE_ID_ONE_MONTH_FIFTY_PERCENT_OFFER.id,
                StoreId.STORE_ID_ONE_YEAR_30_DAYS_FREE.id,
                StoreId.STORE_ID_ONE_YEAR_FOURTY_PERCENT_OFFER.id,
                StoreId.STORE_ID_ONE_YEAR_7_DAYS_FREE.id
            )
            return listTests.contains(storeID)
        }

        /**
         * Formats a date as a capitalised month name followed by " day, year". The fields come
         * from a Calendar in the device's default time zone, so the same Date can show a different
         * day on devices in other zones.
         */
        fun fetchExpirationDateFormat(context: Context, date: Date): String {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = date.time
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // Calendar.MONTH is zero-based and is passed to DateUtils.monthName as is. The day and
            // year are plain numbers with no padding.
            return DateUtils.monthName(calendar.get(Calendar.MONTH), context).firstCharUpperCase() + " $day, ${
                calendar.get(
                    Calendar.YEAR
                )
            }"
        }
    }

    /**
     * Returns the base plan ID for the three intro store IDs and null for anything else. Unlike
     * getProductNonOfferEquivalent, a base ID does not map to itself.
     */
    fun fetchEquivalentOffer(): String? {
        return when {
            storeID == "draleto_premium_03_1" -> "draleto_premium_03"
            storeID == "draleto_premium_06_1" -> "draleto_premium_06"
            storeID == "draleto_premium_12_intro" -> "draleto_premium_12"
            else -> null
        }
    }

    /**
     * Returns the title and price lines for this product's storeID. Unknown IDs leave both strings
     * empty. "_1", "_off" and "draleto_premium_12_intro" variants need the base product in
     * mListProducts. Without it, the strings stay empty, except for the intro title.
     */
    fun fetchTitleAndPriceEachMonth(
        mListProducts: List<ProductBillingClient>,
        context: Context
    ): Pair<String, String> {
        // Both strings start empty and each branch sets them once, so the "$firstEachMonth" prefix
        // adds nothing. An ID matching no branch returns a pair of empty strings.
        var firstEachMonth = ""
        var secondEachMonth = ""
        when (storeID) {
            "fit_plus_001" -> {
                // price is the ready-formatted display text and goes in as the single format
                // argument.
                firstEachMonth = "$firstEachMonth" + context.getString(R.string.fit_plus_001_)
                secondEachMonth = "$secondEachMonth" + context.getString(
                    R.string.fit_plus_price_offer_per_month,
                    "$price"
                )
            }
            "draleto_premium_01" -> {
                firstEachMonth = "$firstEachMonth" + context.getString(R.string.fit_plus_001_)
                secondEachMonth = "$secondEachMonth" + context.getString(
                    R.string.fit_plus_price_offer_per_month,
                    "$price"
                )
            }

            "fit_plus_001_1" -> {
                // Comparison variants need the base plan's price as the second format argument. If
                // the base is missing, both strings stay empty, not just the price line.
                mListProducts.find { it.storeID == "fit_plus_001" }?.let {
                    firstEachMonth =
                        "$firstEachMonth" + context.getString(R.string.fit_plus_001_1_)
                    secondEachMonth = "$secondEachMonth" + context.getString(
                        R.string.fit_plus_price_offer_per_month_with_comparare,
                        "$price",
                        it.price
                    )
                }
            }

            "fit_plus_003" -> {
                // This resource is given as a raw integer, and the three-month branches all share
                // it, so changing the resource file can break it without a compile error.
                firstEachMonth = "$firstEachMonth" + context.getString(R.string.fit_plus_003_)
                secondEachMonth = "$secondEachMonth" + context.getString(
                    2132083308,
                    "$price"
                )
            }

            "fit_plus_003_1" -> {
                mListProducts.find { it.storeID == "fit_plus_003" }?.let {
                    firstEachMonth =
                        "$firstEachMonth" + context.getString(R.string.fit_plus_003_1_)
                    // This two-argument resource takes this plan's price first and the base plan's
                    // price second.
                    secondEachMonth = "$secondEachMonth" + context.getString(
                        2132083309,
                        "$price",
                        it.price
                    )
                }
            }
            "draleto_premium_03" -> {
                firstEachMonth = "$firstEachMonth" + context.getString(R.string.fit_plus_003_)
                secondEachMonth = "$secondEachMonth" + context.getString(
                    2132083308,
                    "$price"
                )
            }
            "draleto_premium_03_1" -> {
                // The intro three-month plan shows the same title and price line as the base plan,
                // with no comparison, unlike the "_1" legacy variant.
                firstEachMonth = "$firstEachMonth" + context.getString(R.string.fit_plus_003_)
                secondEachMonth = "$secondEachMonth" + context.getString(
                    2132083308,
                    "$price"
                )
            }

            "fit_plus_006" -> {
                // The six-month branches share this raw resource integer, as the three-month ones
                // share theirs.
                firstEachMonth = "$firstEachMonth" + context.getString(R.string.fit_plus_006_)
                secondEachMonth = "$secondEachMonth" + context.getString(
                    2132083310,
                    "$price"
                )
            }
            "draleto_premium_06_1" -> {
                firstEachMonth = "$firstEachMonth" + context.getString(R.string.fit_plus_006_)
                secondEachMonth = "$secondEachMonth" + context.getString(
                    2132083310,
                    "$price"
                )
            }
            "draleto_premium_06" -> {
                firstEachMonth = "$firstEachMonth" + context.getString(R.string.fit_plus_006_)
                secondEachMonth = "$secondEachMonth" + context.getString(
                    2132083310,
                    "$price"
                )
            }

            "fit_plus_006_1" -> {
                mListProducts.find { it.storeID == "fit_plus_006" }?.let {
                    firstEachMonth =
                        "$firstEachMonth" + context.getString(R.string.fit_plus_006_1_)
                    secondEachMonth = "$secondEachMonth" + context.getString(
                        R.string.price_offer_per_month_with_comparare,
                        "$price",
                        it.price
                    )
                }
            }

            "fit_plus_012" -> {
                firstEachMonth = "$firstEachMonth" + context.getString(R.string.fit_plus_012_)
                secondEachMonth =
                    "$secondEachMonth" + context.getString(R.string.fit_plus_price_offer_per_year, "$price")
            }

            "fit_plus_012_1" -> {
                // The yearly comparison uses the base "fit_plus_012" price as its second argument,
                // the same as the "_off" yearly variant below.
                mListProducts.find { it.storeID == "fit_plus_012" }?.let {
                    firstEachMonth =
                        "$firstEachMonth" + context.getString(R.string.fit_plus_012_1_)
                    secondEachMonth = "$secondEachMonth" + context.getString(
                        R.string.fit_plus_price_offer_per_year_with_comparare,
                        "$price",
                        it.price
                    )
                }
            }
            "draleto_premium_12_intro" -> {
                // The title is set even when "draleto_premium_12" is missing; only the price line
                // depends on it.
                firstEachMonth = "$firstEachMonth" + context.getString(R.string.fit_plus_012_1_)
                mListProducts.find { it.storeID == "draleto_premium_12" }?.let {
                    secondEachMonth = "$secondEachMonth" + context.getString(
                        R.string.fit_plus_price_offer_per_year_with_comparare,
                        "$price",
                        it.price
                    )
                }
            }
            "P1Y_0"->{
                // The promo yearly ID gets the same title and price line as a regular yearly plan.
                firstEachMonth =
                    "$firstEachMonth" + context.getString(R.string.fit_plus_012_)

                secondEachMonth = "$secondEachMonth" + context.getString(
                    R.string.fit_plus_price_offer_per_year, "$price"
                )
            }
            "draleto_premium_12"->{
                firstEachMonth =
                    "$firstEachMonth" + context.getString(R.string.fit_plus_012_)

                secondEachMonth = "$secondEachMonth" + context.getString(
                    R.string.fit_plus_price_offer_per_year, "$price"
                )
            }
            "fit_plus_006_off" -> {
                // The six-month "_off" variant compares against "fit_plus_006", with the same
                // resources as "fit_plus_006_1".
                mListProducts.find { it.storeID == "fit_plus_006" }?.let {
                    firstEachMonth =
                        "$firstEachMonth" + context.getString(R.string.fit_plus_006_1_)
                    secondEachMonth = "$secondEachMonth" + context.getString(
                        R.string.price_offer_per_month_with_comparare,
                        "$price",
                        it.price
                    )
                }
            }
            "fit_plus_012_off" -> {
                mListProducts.find { it.storeID == "fit_plus_012" }?.let {
                    firstEachMonth =
                        "$firstEachMonth" + context.getString(R.string.fit_plus_012_1_)
                    secondEachMonth = "$secondEachMonth" + context.getString(
                        R.string.fit_plus_price_offer_per_year_with_comparare,
                        "$price",
                        it.price
                    )
                }
            }
            // A when branch runs only for the first matching label, so if this StoreId value
            // equals one of the literals above, that earlier branch wins.
            StoreId.STORE_ID_ONE_YEAR.id -> {
                firstEachMonth =
                    "$firstEachMonth" + context.getString(R.string.fit_plus_012_)

                secondEachMonth = "$secondEachMonth" + context.getString(
                    R.string.fit_plus_price_offer_per_year, "$price"
                )
            }
            // The monthly StoreId entry uses the same resources as the legacy monthly IDs.
            StoreId.STORE_ID_ONE_MONTH.id -> {
                firstEachMonth = "$firstEachMonth" + context.getString(R.string.fit_plus_001_)
                secondEachMonth = "$secondEachMonth" + context.getString(
                    R.string.fit_plus_price_offer_per_month,
                    "$price"
                )
            }
            "P1Y_ab_testing_2" -> {
                firstEachMonth =
                    "$firstEachMonth" + context.getString(R.string.fit_plus_012_)

                secondEachMonth = "$secondEachMonth" + context.getString(
                    R.string.fit_plus_price_offer_per_year, "$price"
                )
            }
        }
        return Pair(firstEachMonth, secondEachMonth)
    }

    /**
     * Takes the title from fetchTitleAndPriceEachMonth and cuts it at the first '('. "12 months
     * (save 40%)" becomes "12 months", and a title without '(' is returned as is.
     */
    fun fetchTitleAdapter(
        products: List<ProductBillingClient>,
        context: Context
    ): String {
        // Only the first element of the pair is used. The price line is still built, so
        // mListProducts lookups still run.
        var title = fetchTitleAndPriceEachMonth(products, context).first
        title.indexOfFirst { it == '(' }.takeIf { it != -1 }?.let {
            val parenthesisPosition = it
            val newString = title.removeRange(parenthesisPosition until title.length)
            title = newString.trim()
        }

        return  title
    }

    fun timeOfSubscription(): Int? {
        // The number of months comes from the StoreId entry with this storeID, and is null when
        // the ID is not listed.
        return StoreId.storeIds.find { it.id == storeID }?.months
    }
//can be null
    fun fetchQonversionId(): String? {
        // This is looked up in the same StoreId table by storeID, and is null when the ID is
        // missing or the entry has no value.
        return StoreId.storeIds.find { it.id == storeID }?.qonversionId
    }
//can be null
    fun fetchStripeId(): String? {
        // The Stripe identifier comes from the same StoreId lookup, and is null in the same cases.
        return StoreId.storeIds.find { it.id == storeID }?.stripeId
    }

        /**
         * Rounds a discount ending in 9 up to the next ten and makes sure the result ends in '%'.
         * "39%" becomes "40%", "25" becomes "25%", and "58" alone is mapped to "60%".
         */
        fun fetchDiscountRounded(): String {
        var discountRounded = discount
        try {
            val discount = discount.replace("%","")
            if (UnitConverter.isNumeric(discount)) {
                // The check runs on the text without '%'. A value that passes the numeric check
                // but is not an integer, such as "12.5", makes toInt throw; the catch records it
                // and the original discount is kept.
                if (discount.toInt() %10== 9) {
                    val discountInt = discount.toInt() + 1
                    discountRounded = "$discountInt%"
                }

            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)

        }
        // The "58" check sees discountRounded, which still carries any original '%', so "58%"
        // stays "58%" while a bare "58" becomes "60%".
        return when (discountRounded) {
            "58" -> "60%"

            else -> discountRounded.replace("%","").plus("%")
        }

    }

    /**
     * Exactly two IDs, the family plan and its free-trial offer, count as family plans.
     */
    fun isFamily(): Boolean= listOf(
        StoreId.STORE_ID_FAMILY_PLAN.id,
        StoreId.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER.id
    ).contains(storeID)

   /**
    * These are the same three IDs that fetchEquivalentOffer maps, so the two lists have to change
    * together.
    */
   fun isIntroductoryOffer(): Boolean =  "draleto_premium_03_1" == storeID || "draleto_premium_06_1" == storeID || "draleto_premium_12_intro" == storeID

    fun fetchPlayBillingID(): String {
        // The Play Billing ID is derived from storeID by StoreId.playBillingId; this instance adds
        // nothing.
        return StoreId.playBillingId(storeID)

    }

    /**
     * Copies every field except isActivated. token is passed by name and the rest by position, so
     * the argument order must follow ProductsBillingClientModel's constructor.
     */
    fun toModel():ProductsBillingClientModel{
        return ProductsBillingClientModel(
            storeID,
            price,
            priceByMonth,
            currencySymbol,
            discount,
            precioTachado,
            productDetails,
            priceDouble,
            token = token,
            priceWithDiscount,playStoreCurrency
        )
    }

    /**
     * Builds paywall UI state keyed by storeId, or by this instance's storeID when storeId is
     * null. The texts and prices come from product, which defaults to this. Any ID outside the
     * listed cases throws Failure.InconsistentData, so every new storeID needs a case here.
     */
    fun fetchPaywallProductUiState(
        context: Context = i_2.y(),
        paywallProductUIStateSource: PaywallProductUIStateSource = PaywallProductUIStateSource.PAYWALL,
        storeId: String? = null,
        product: ProductBillingClient? = null
    ): PaywallProductUiState {
        val product = product ?: this
        println("PRODUCT ID = ${product.storeID}")
        // The ID is set as a Crashlytics key before the when runs, so an InconsistentData thrown
        // below carries the offending product ID.
        FirebaseCrashlytics.getInstance().setCustomKey("STOREID", product.storeID)

        // The symbol and the currencySymbol field passed below come from this instance, even when
        // a different product is supplied.
        val priceCurrencySymbol = getPriceCurrencySymbol()
        val selectedStoreId = storeId ?: storeID

        // Each case passes the price, the title, the full price line, the monthly line and a daily
        // price. The daily price divides priceDouble by a fixed number of days: 360 for yearly, 30
        // for monthly, 90 and 180 for the 3- and 6-month plans.
        return when (selectedStoreId) {
            // Yearly trial plan. A priceDouble of 72 gives roundTo(0.2, 2) for the daily price.
            // CANCELLATION_FLOW takes the else title.
            StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL.id -> PaywallProductUiState(
                selectedStoreId,
                product.price,
                when (paywallProductUIStateSource) {
                    PaywallProductUIStateSource.PAYWALL ->
                        context.getString(R.string.purchase_plan_best_offer_x_year_1)
                    PaywallProductUIStateSource.CHANGE_PLAN -> context.getString(
                        R.string.change_plan_best_offer_x_year_1
                    )
                    else -> context.getString(R.string.plus_purchase_phone_number_drawer_1)
                },
                "${product.price}/${context.getString(R.string.generic_year)}",
                "${product.priceByMonth}/${context.getString(R.string.generic_month)}",
                "$priceCurrencySymbol${UnitConverter.roundTo(product.priceDouble / 360, 2)}",
                currencySymbol,
                product.priceDouble
            )

            StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER.id -> PaywallProductUiState(
                selectedStoreId,
                product.price,
                when (paywallProductUIStateSource) {
                    PaywallProductUIStateSource.PAYWALL ->
                        context.getString(R.string.purchase_plan_best_offer_x_year_1)
                    PaywallProductUIStateSource.CHANGE_PLAN -> context.getString(
                        R.string.change_plan_best_offer_x_year_1
                    )
                    else -> context.getString(R.string.plus_purchase_phone_number_drawer_1)
                },
                "${product.price}/${context.getString(R.string.generic_year)}",
                "${product.priceByMonth}/${context.getString(R.string.generic_month)}",
                "$priceCurrencySymbol${UnitConverter.roundTo(product.priceDouble / 360, 2)}",
                currencySymbol,
                product.priceDouble
            )

            // These yearly IDs share one layout. CHANGE_PLAN and PAYWALL get their own titles, and
            // every other source, meaning CANCELLATION_FLOW, gets the drawer string.
            StoreId.STORE_ID_ONE_YEAR.id,
            "P1Y_ab_testing_2",
            StoreId.STORE_ID_ONE_YEAR_FOURTY_PERCENT_OFFER.id,
            StoreId.STORE_ID_ONE_YEAR_7_DAYS_FREE.id,
            StoreId.STORE_ID_ONE_YEAR_30_DAYS_FREE.id -> PaywallProductUiState(
                selectedStoreId,
                product.price,
                when (paywallProductUIStateSource) {
                    PaywallProductUIStateSource.PAYWALL -> context.getString(
                        R.string.purchase_plan_best_offer_x_year_1
                    )
                    PaywallProductUIStateSource.CHANGE_PLAN -> context.getString(
                        R.string.change_plan_best_offer_x_year_1
                    )
                    else -> context.getString(R.string.plus_purchase_phone_number_drawer_1)
                },
                "${product.price}/${context.getString(R.string.generic_year)}",
                "${product.priceByMonth}/${context.getString(R.string.generic_month)}",
                "$priceCurrencySymbol${UnitConverter.roundTo(product.priceDouble / 360, 2)}",
                currencySymbol,
                product.priceDouble
            )

            // Monthly plans. Only CHANGE_PLAN changes the title, and the daily price divides by
            // 30, so 9 gives 0.3.
            StoreId.STORE_ID_ONE_MONTH.id,
            StoreId.STORE_ID_ONE_MONTH_FIFTY_PERCENT_OFFER.id,
            "draleto_premium_01",
            -> PaywallProductUiState(
                selectedStoreId,
                product.price,
                if (paywallProductUIStateSource == PaywallProductUIStateSource.CHANGE_PLAN) context.getString(
                    R.string.payment_offer_text_plus_001_phone_number
                ) else context.getString(
                    R.string.plus_purchase_phone_number_drawer_3_months_premium
                ),
                "${product.price}/${context.getString(R.string.generic_month)}",
                "${product.priceByMonth}/${context.getString(R.string.generic_month)}",
                "$priceCurrencySymbol${UnitConverter.roundTo(product.priceDouble / 30, 2)}",
                currencySymbol,
                product.priceDouble
            )

            "draleto_premium_03_1",
            "draleto_premium_03",
            -> PaywallProductUiState(
                selectedStoreId,
                product.price,
                if (paywallProductUIStateSource == PaywallProductUIStateSource.CHANGE_PLAN) "3 ${
                    context.getString(R.string.months)
                } - ${context.getString(R.string.generic_recommended)}" else "3 ${context.getString(R.string.months)}",
                if (paywallProductUIStateSource == PaywallProductUIStateSource.CANCELLATION_FLOW) product.price else "",
                "${product.priceByMonth}/${context.getString(R.string.generic_month)}",
                "$priceCurrencySymbol${UnitConverter.roundTo(product.priceDouble / 90, 2)}",
                currencySymbol,
                product.priceDouble
            )

            "draleto_premium_06_1",
            "draleto_premium_06",
            -> PaywallProductUiState(
                selectedStoreId,
                product.price,
                if (paywallProductUIStateSource == PaywallProductUIStateSource.CHANGE_PLAN) "6 ${
                    context.getString(R.string.months)
                } - ${context.getString(R.string.generic_recommended)}" else "6 ${context.getString(R.string.months)}",
                if (paywallProductUIStateSource == PaywallProductUIStateSource.CANCELLATION_FLOW) product.price else "",
                "${product.priceByMonth}/${context.getString(R.string.generic_month)}",
                "$priceCurrencySymbol${UnitConverter.roundTo(product.priceDouble / 180, 2)}",
                currencySymbol,
                product.priceDouble
            )


            // Family plans. CANCELLATION_FLOW takes a title given as a raw resource integer.
            StoreId.STORE_ID_FAMILY_PLAN.id,
            StoreId.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER.id,
            -> {
                PaywallProductUiState(
                    selectedStoreId,
                    product.price,
                    when (paywallProductUIStateSource) {
                        PaywallProductUIStateSource.PAYWALL -> context.getString(
                            R.string.purchase_plan_family_offer
                        )
                        PaywallProductUIStateSource.CHANGE_PLAN -> context.getString(
                            R.string.change_plan_family_offer
                        )
                        else -> context.getString(2132085430)
                    },
                    "${product.price}/${context.getString(R.string.generic_year)}",
                    "${product.priceByMonth}/${context.getString(R.string.generic_month)}",
                    "$priceCurrencySymbol${UnitConverter.roundTo(product.priceDouble / 360, 2)}",
                    currencySymbol,
                    product.priceDouble
                )
            }

            "P1Y_0",
            "draleto_premium_12",
            "draleto_premium_12_intro",
            -> PaywallProductUiState(
                selectedStoreId,
                product.price,
                if (paywallProductUIStateSource == PaywallProductUIStateSource.CHANGE_PLAN) "12 ${
                    context.getString(
                        R.string.months
                    )
                } - ${context.getString(R.string.generic_recommended)}" else "12 ${context.getString(R.string.months)}",
                "${product.price}/${context.getString(R.string.generic_year)}",
                "${product.priceByMonth}/${context.getString(R.string.generic_month)}",
                "$priceCurrencySymbol${UnitConverter.roundTo(product.priceDouble / 360, 2)}",
                currencySymbol,
                product.priceDouble
            )

            else -> throw Failure.InconsistentData()
        }
    }



    /**
     * Writes a one-line debug dump of the ID and prices to standard output.
     */
    fun print() {
        println("id ${storeID} price $price price by month $priceByMonth priceDouble $priceDouble\n")
    }
    /**
     * Takes the non-digit run at the start of the price, or failing that at its end, trimmed.
     * "US$19.99" gives "US$", "12,90 €" gives "€", and "19.99" gives null because its '.' is in
     * the middle.
     */
    fun getPriceCurrencySymbol(): String? {
        return Regex("""^(\D+)|(\D+)$""").find(
            price.trim()
        )?.let { it.groups[1]?.value ?: it.groups[2]?.value }?.trim()
    }
    /**
     * Tells which screen is asking. PAYWALL is the default in fetchPaywallProductUiState, and
     * CANCELLATION_FLOW changes only the title and price lines that test for it.
     */
    enum class PaywallProductUIStateSource{
        PAYWALL,
        CANCELLATION_FLOW,
        CHANGE_PLAN
    }
    /**
     * Builds the Stripe session request for this plan. The currency is playStoreCurrency first,
     * then the code mapped from the country, then the symbol parsed from price, then "". The
     * country code prefers AppRepository.countryIso3 and falls back to the argument.
     */
    fun getCreateStripeSession(country: String): CreateStripeSessionRequest {
        // Only four plan/trial pairs are produced. Every other ID, including the monthly offers
        // and the yearly 40% offer, ends up as "premium_12" without a trial through else.
        when(storeID){
            StoreId.STORE_ID_ONE_YEAR.id-> return  CreateStripeSessionRequest(
                plan = "premium_12",
                currency = playStoreCurrency ?:(CurrencyRegions.currencyCountryRegionCode[country]
                    ?: getPriceCurrencySymbol().orEmpty()),
                trial = false,
                countryCode = AppRepository.countryIso3 ?: country
            )
            // The yearly free trial sends the same plan as the regular year, with trial set to
            // true.
            StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL.id-> return CreateStripeSessionRequest(
               plan = "premium_12",
               currency = playStoreCurrency ?:(CurrencyRegions.currencyCountryRegionCode[country]
                   ?: getPriceCurrencySymbol().orEmpty()),
               trial = true,
               countryCode = AppRepository.countryIso3 ?: country
           )
            StoreId.STORE_ID_FAMILY_PLAN.id->return  CreateStripeSessionRequest(
                plan = "premium_12_family",
                currency = playStoreCurrency ?: (CurrencyRegions.currencyCountryRegionCode[country]
                    ?: getPriceCurrencySymbol().orEmpty()),
                trial = false,
                countryCode = AppRepository.countryIso3 ?: country
            )
            // The family free-trial offer maps to the family plan with trial set to true.
            StoreId.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER.id->return  CreateStripeSessionRequest(
                plan = "premium_12_family",
                currency = playStoreCurrency ?: (CurrencyRegions.currencyCountryRegionCode[country]
                    ?: getPriceCurrencySymbol().orEmpty()),
                trial = true,
                countryCode = AppRepository.countryIso3 ?: country
            )
            // Only the exact STORE_ID_ONE_MONTH ID maps to "premium_1". The 50% monthly offer
            // falls to else and is sent as a yearly plan.
            StoreId.STORE_ID_ONE_MONTH.id->return  CreateStripeSessionRequest(
                plan = "premium_1",
                currency = playStoreCurrency ?: (CurrencyRegions.currencyCountryRegionCode[country]
                    ?: getPriceCurrencySymbol().orEmpty()),
                trial = false,
                countryCode = AppRepository.countryIso3 ?: country
            )
            "P1Y_0" -> return CreateStripeSessionRequest(
                plan = "premium_12",
                currency = playStoreCurrency ?: (CurrencyRegions.currencyCountryRegionCode[country]
                    ?: getPriceCurrencySymbol().orEmpty()),
                trial = false,
                countryCode = AppRepository.countryIso3 ?: country

            )

            else -> {
                // Unknown IDs get a yearly, non-trial request instead of an error, unlike
                // fetchPaywallProductUiState, which throws for them.
                return CreateStripeSessionRequest(
                    plan = "premium_12",
                    currency = playStoreCurrency ?: (CurrencyRegions.currencyCountryRegionCode[country]
                        ?: getPriceCurrencySymbol().orEmpty()),
                    trial = false,
                    countryCode = AppRepository.countryIso3 ?: country
                )
            }
        }
    }


    /** [getPriceCurrencySymbol] as a property, the name the cancellation offer screen reads it by. */
    @get:JvmName("priceCurrencySymbolProperty")
    val priceCurrencySymbol: String? get() = getPriceCurrencySymbol()
}
