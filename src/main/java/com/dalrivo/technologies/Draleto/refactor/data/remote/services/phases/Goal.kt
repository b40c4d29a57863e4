package com.dalrivo.technologies.Draleto.refactor.data.remote.services.phases

/** The goal of a diet phase as the phases service takes it (the diet's fetchGoalPhase). */
enum class Goal {
    GAIN_WEIGHT,
    LOSS_WEIGHT,
    MAINTAIN_WEIGHT,
}
