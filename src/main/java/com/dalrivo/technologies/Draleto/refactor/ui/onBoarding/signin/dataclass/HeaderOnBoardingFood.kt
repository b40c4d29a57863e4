package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.dataclass

/** The first row of the onboarding foods list: its title and the database-language picker. */
object HeaderOnBoardingFood
