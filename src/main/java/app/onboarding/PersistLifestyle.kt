/*
 * A persist action whose payload is the chosen lifestyle option.
 */
package app.onboarding

import app.ui.callbacks3.LifestyleOption

data class PersistLifestyle(val option: LifestyleOption) : PersistAction.Persist
