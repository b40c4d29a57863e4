package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData

/**
 * The onboarding data keeps the user's e-mail and name in its personal part
 * (scaleData.foodData.activityData.personalData), where the Google sign-in fills them too; the
 * Facebook sign-in sets them through these.
 */
var OnBoardingUserLastData.email: String
    get() = scaleData.foodData.activityData.personalData.email
    set(value) {
        scaleData.foodData.activityData.personalData.email = value
    }

var OnBoardingUserLastData.name: String
    get() = scaleData.foodData.activityData.personalData.name
    set(value) {
        scaleData.foodData.activityData.personalData.name = value
    }
