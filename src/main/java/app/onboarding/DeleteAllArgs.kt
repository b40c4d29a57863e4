package app.onboarding

/**
 * What a redone onboarding does with the existing plan, passed to OnBoardingActivity in the
 * "ARGS_DELETE_ALL" extra and on to the plan update: delete all of it, or only the days to come.
 */
enum class DeleteAllArgs {
    DELETING_ALL,
    DELETING_ONLY_FUTURE
}
