package app.meal

import com.dalrivo.technologies.Draleto.R

/**
 * The ways an account signs in. [providerId] is the sign-in service's provider id that the
 * account's provider data holds ("google.com", "password" ...); [labelRes] is the name shown for
 * it, e.g. in "this account uses Google".
 */
enum class AuthProvider(val providerId: String, val labelRes: Int) {
    GOOGLE("google.com", R.string.auth_provider_google),
    FACEBOOK("facebook.com", R.string.auth_provider_facebook),
    APPLE("apple.com", R.string.auth_provider_apple),
    EMAIL("password", R.string.auth_provider_email);

    /** The provider id, as the account switch compares it. */
    fun getProviderKey(): String = providerId

    companion object {
        /** Every provider, in the order the options are shown. */
        val PROVIDERS: List<AuthProvider> get() = entries

        /** The providers, as the login error looks one up by its id. */
        val providers: List<AuthProvider> get() = entries

        /** This companion under the name the login error reads the providers from. */
        val parser: Companion get() = this
    }
}
