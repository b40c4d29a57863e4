package app.calorie.macros

// MacroInputHandler names the four paywall coroutines by the macro each one stores: A keeps
// estimatedCalories, B estimatedProtein, C estimatedFats and D estimatedCarbs.
typealias PaywallNavigationCoroutineKcal = PaywallNavigationCoroutineA
typealias PaywallNavigationCoroutineProtein = PaywallNavigationCoroutineB
typealias PaywallNavigationCoroutineFats = PaywallNavigationCoroutineC
typealias PaywallNavigationCoroutineCarbs = PaywallNavigationCoroutineD
