package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight

/** [User.getLastWeight] in the property form that OnboardingDataClickHandler reads it by. */
val User.lastWeight: Weight get() = getLastWeight()
