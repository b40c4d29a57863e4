package app.meal

import com.dalrivo.technologies.Draleto.R

/**
 * An app whose data the import flow reads: [name] is the app's key as the import screen's rows
 * name it ("healthConnect", "myFitnessPal" ...), [id] the string resource of its name that the
 * import steps show (ImportUiData.appNameRes).
 */
class ImportAppEntry private constructor(val name: String, val id: Int) {

    companion object {
        /** The apps in the order the import screen lists them (ImportScreensKt's source rows). */
        val items: List<ImportAppEntry> = listOf(
            ImportAppEntry("healthConnect", R.string.exercise_badge_text),
            ImportAppEntry("myFitnessPal", R.string.import_import_source_row_4),
            ImportAppEntry("macrofactor", R.string.import_import_source_row_3),
            ImportAppEntry("cronometer", R.string.import_import_source_row),
            ImportAppEntry("loseIt", R.string.import_import_source_row_2),
        )

        /**
         * The key the import upload names the app by (ImportDataRepository's appResource): the
         * [name] of the listed app [selectedApp] names; null for an app that is not listed.
         */
        fun toAppKey(selectedApp: String?): String? = items.firstOrNull { it.name == selectedApp }?.name

        /** The listed app whose [name] is [source] (the import's app key); null for an app that is not listed. */
        fun fromSource(source: String?): ImportAppEntry? = items.firstOrNull { it.name == source }
    }
}
