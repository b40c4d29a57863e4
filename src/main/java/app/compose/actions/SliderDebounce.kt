package app.compose.actions

/**
 * The calorie range slider's debounce timing that calorieRangeSlider hands to RechangeViewModel.onCaloriesRangeSelected
 * (guess: a delay and an interval in milliseconds, both 500 there).
 */
class SliderDebounce(val delayMillis: Long, val intervalMillis: Long)
