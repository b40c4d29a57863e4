package material

/** material3's Shapes (MaterialTheme's shapes) under the name the serving sheet's menu theme uses. */
typealias ShapeScheme = androidx.compose.material3.Shapes
