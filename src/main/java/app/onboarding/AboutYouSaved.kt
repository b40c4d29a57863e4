/*
 * Wraps a BodyPart draft as a CreateFastingContinuation value.
 */
package app.onboarding

internal data class AboutYouSaved(
    val draft: BodyPart,
) : CreateFastingContinuation
