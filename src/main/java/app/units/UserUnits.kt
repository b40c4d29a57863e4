package app.units

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/** Whether the user weighs in pounds (imperial mass units), as the widgets ask it. */
fun User.isLb(): Boolean = isImperialMassVolume()
