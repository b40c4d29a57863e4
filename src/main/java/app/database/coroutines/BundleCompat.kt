package app.database.coroutines

import android.os.Bundle
import app.weight.WeightResponse

/**
 * Typed reads (API 33 form) of the picker results that the body-data result listener
 * (app.onboarding.FragmentResultListener) takes; below API 33 it reads the same key with getSerializable.
 */
object BundleCompat {

    /** The weight picker's answer, under "CALLBACK_PICKER_WEIGHT_RESPONSE". */
    fun getSerializableCompat(bundle: Bundle): WeightResponse? =
        androidx.core.os.BundleCompat.getSerializable(bundle, "CALLBACK_PICKER_WEIGHT_RESPONSE", WeightResponse::class.java)
}
