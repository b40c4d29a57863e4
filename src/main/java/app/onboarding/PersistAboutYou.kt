/*
 * Persist action carrying the BodyPart draft from the lifestyle screen.
 */
package app.onboarding

data class PersistAboutYou(
    val draft: BodyPart,
) : PersistAction
