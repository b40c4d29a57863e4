package app.providers

/**
 * The list of sign-in providers, whose "ARGS_CUSTOM_PROVIDER" argument ObvaBexMemberProvider (kind 26)
 * reads as LoginOptionsFunction does: the login options sheet.
 */
typealias ProviderListFragment = com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginOptionsFragment
