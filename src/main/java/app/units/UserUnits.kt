package app.units

import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/** Whether the user weighs in pounds (imperial mass units), as the widgets ask it. */
fun User.isLb(): Boolean = isImperialMassVolume()

/** This volume in US fluid ounces as millilitres (8 fl oz, the imperial default glass, is about 237 ml). */
fun Double.toMilliliters(): Double = UnitConverter.flOzToMl(this)
