/*
 * An immutable, kept value holding one intro slide's title, description, icon and title size.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import androidx.annotation.Keep

@Keep
data class IntroSlide(
    val title: String,
    val description: String,
    val icon: Int,
    val titleSize: Float
)
