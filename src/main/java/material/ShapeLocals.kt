package material

/** material3's LocalShapes (ShapesKt) under the name the serving sheet's menu theme reads it. */
typealias ShapeLocals = app.facades.ShapesKt
