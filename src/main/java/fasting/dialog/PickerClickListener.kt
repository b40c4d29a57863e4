package fasting.dialog

import android.os.Bundle
import android.view.View
import app.ui3.sendFragmentResult

/** Handles the confirm (kind 0) and close clicks of a [TimePickerSheet]. */
class PickerClickListener(
    private val owner: TimePickerSheet,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(kind){
            0 -> {
                // 1. Preparar datos de salida (Bundle)
                val bundle = Bundle().apply {
                    putInt(
                        "ARGS_HOURS",
                        owner.selectedHours
                    )
                    putInt(
                        "ARGS_MINUTES",
                        owner.selectedMinutes
                    )
                }

                        // 2. Enviar los datos de vuelta usando un mecanismo genérico (por ejemplo, FragmentResult)
                sendFragmentResult(bundle, owner, "ARGS_RESPONSE_PICKER_HOURS")

                    // 3. Cerrar la hoja inferior de forma limpia
                owner.dismiss()
            }
            else -> {
                owner.dismiss()
            }
        }

    }
}
