package app.bundle

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import app.meal.AppColors
import app.onboarding.BodyPart
import app.picker.WeightResponse

// Typed reads (API 33 and later) of the onboarding sheets' fragment results, under the keys that
// OnboardingResultReceiver reads with the untyped getSerializable below API 33.

/** The About you sheet's saved draft, or null when the result holds none. */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Bundle.getBodyPart(): BodyPart? =
    getSerializable("onboarding_about_you_bottom_sheet_result_draft", BodyPart::class.java)

/** The diet type picked in its sheet, or null when the result holds none. */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Bundle.getDietType(): AppColors? = getSerializable("result_diet_type", AppColors::class.java)

/** The weight picker's answer, or null when the result holds none. */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Bundle.getWeightResponse(): WeightResponse? =
    getSerializable("CALLBACK_PICKER_WEIGHT_RESPONSE", WeightResponse::class.java)
