package app.belderia

import belderia.BelderiaState

/** The Belderia request is still running; the recipe screens wait for its result. */
object BelderiaLoadingState : BelderiaState()
