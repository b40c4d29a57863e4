package app.importdata2

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The import-data screen of the import flow (NavRouteHandler case 3), beside ChooseDateRoute. */
@Serializable data object ImportDataRoute : NavKey
