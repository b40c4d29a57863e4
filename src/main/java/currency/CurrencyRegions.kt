package currency

import java.util.Currency
import java.util.Locale

/** The currency of each country, for prices sent to the payment service. */
object CurrencyRegions {
    /**
     * ISO 3166 country code (as "ES") to its ISO 4217 currency code (as "EUR"), from the
     * platform's currency data; countries without a currency of their own are left out.
     */
    val currencyCountryRegionCode: Map<String, String> by lazy {
        Locale.getISOCountries().mapNotNull { country ->
            runCatching { Currency.getInstance(Locale("", country)) }.getOrNull()
                ?.let { country to it.currencyCode }
        }.toMap()
    }
}
