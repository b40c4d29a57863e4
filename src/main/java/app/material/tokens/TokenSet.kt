@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.material.tokens

/**
 * `app.material.tokens.TokenSet`, whose colour and typography tokens style the buttons of the compiled date picker
 * dialog content (ComposeLambda 12): Material 3's [androidx.compose.material3.tokens.DialogTokens].
 */
internal typealias TokenSet = androidx.compose.material3.tokens.DialogTokens
