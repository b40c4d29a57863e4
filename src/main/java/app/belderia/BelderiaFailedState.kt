package app.belderia

import belderia.BelderiaState

/** The Belderia request failed with no error to show; the recipe screens stop loading. */
object BelderiaFailedState : BelderiaState()
