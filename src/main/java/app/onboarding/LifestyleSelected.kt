/*
 * A CreateFastingContinuation value carrying one lifestyle option, compared by value.
 */
package app.onboarding

import app.ui.callbacks3.LifeStyle

public data class LifestyleSelected(val option: LifeStyle) : CreateFastingContinuation
