package E3

import androidx.health.connect.client.records.NutritionRecord
import androidx.health.connect.client.units.Mass

typealias h0_2 = NutritionRecord

val NutritionRecord.L: Mass? get() = transFat
