package m5

typealias D_2 = androidx.navigation.NavGraph
