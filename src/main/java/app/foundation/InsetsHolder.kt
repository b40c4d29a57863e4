package app.foundation

/**
 * Window insets as Compose foundation keeps them: BundleFactory.bottomInsetSpacer turns them into
 * padding values and reads their bottom inset ([androidx.compose.foundation.layout.WindowInsets]).
 */
typealias InsetsHolder = androidx.compose.foundation.layout.WindowInsets
