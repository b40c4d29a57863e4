package app.onboarding.weight

import app.notifications4.setVisibleOrGone
import app.notifications4.deepCopySerializable

class MeasureSpeedRowsCoroutine(
    private val dialog: app.onboarding.weight.VelocityFragment,
) {

    // Shows all rows briefly to measure their heights, stores them, hides them again
    // and then reselects the current speed.
    suspend fun run() {
        val binding = dialog.binding!!
        binding.root.requestLayout()
        binding.root.invalidate()
        // All rows are made visible so they have a real height to read; a gone view reports zero.
        setVisibleOrGone(binding.recommendedLayout, true)
        setVisibleOrGone(binding.slowLayout, true)
        setVisibleOrGone(binding.acceleratedLayout, true)
        val heightRecomendation =
            (deepCopySerializable(binding.recommendedLayout.height) as Number).toInt()
        // The keys must stay in step with the lookups in VelocityFragment's select functions.
        val heightFast = (deepCopySerializable(binding.acceleratedLayout.height) as Number).toInt()
        val heightSlow = (deepCopySerializable(binding.slowLayout.height) as Number).toInt()
        var separador = " heightRecomendation "
        var separator = " heightSlow "
        var separator2 = " heightFast "
        // The labels are paired with the wrong values, so this printed line mislabels the slow and
        // fast heights.
        println(dialog.logTag + separador + heightRecomendation + separator + heightFast + separator2 + heightSlow)
        val heightMap = dialog.heightMap
        heightMap["Acelerado"] = heightFast
        heightMap["Recomendado"] = heightRecomendation
        heightMap["Lento"] = heightSlow
        // The rows are hidden again so that the select call below can expand only the chosen one.
        setVisibleOrGone(binding.recommendedLayout, false)
        setVisibleOrGone(binding.slowLayout, false)
        setVisibleOrGone(binding.acceleratedLayout, false)
        println("bodyNestedLayoutHegiht ".toString() + "afterGlobal " + heightMap)
        val selectedVelocity = dialog.selectedVelocity
        // Any speed value other than these three literals leaves every row collapsed.
        if (selectedVelocity == "Lento") {
            dialog.selectSlow(true)
        } else if (selectedVelocity == "Acelerado") {
            dialog.selectAccelerated(true)
        } else if (selectedVelocity == "Recomendado") {
            dialog.selectRecommended(true)
        }
    }

    /** [run] in the call form VelocityFragment's layout listener uses (GlobalLayoutActions case 8). */
    suspend operator fun invoke() = run()
}
