package app.ui.callbacks2

import app.importdata2.AppStepsToImportRoute
import app.importdata2.ChooseDateRoute
import app.importdata2.SelectAppRoute
import app.importdata2.SuccessfulRoute
import app.social.routes.routeObjectSerializer

/**
 * No-argument action shared by the import-data screens, chosen by [kind] (the number each builder
 * passes). Kinds 14-17 are the lazy serializer initializers of the import flow's routes
 * (app.importdata2): each builds the object serializer of its route.
 */
class DismissAction(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        14 -> routeObjectSerializer(AppStepsToImportRoute.INSTANCE)
        15 -> routeObjectSerializer(ChooseDateRoute.INSTANCE)
        16 -> routeObjectSerializer(SelectAppRoute.INSTANCE)
        17 -> routeObjectSerializer(SuccessfulRoute.INSTANCE)
        else -> throw IllegalArgumentException("No import action of kind $kind")
    }
}
