package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.os.Bundle

/**
 * The diet-type screen's navigation arguments. The screen reads its flags from its arguments
 * directly ("isPlannerFlow"), so the arguments object carries no field of its own.
 */
class InitialOnboardingTypeOfDietFragmentArgs private constructor() {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InitialOnboardingTypeOfDietFragmentArgs {
            bundle.setClassLoader(InitialOnboardingTypeOfDietFragmentArgs::class.java.classLoader)
            return InitialOnboardingTypeOfDietFragmentArgs()
        }
    }
}
