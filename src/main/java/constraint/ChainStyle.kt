package constraint

typealias ChainStyle = androidx.constraintlayout.compose.ChainStyle
