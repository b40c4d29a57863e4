package app.onboarding

/**
 * An intent of the onboarding resume screen, handled by [ProfileViewModel.handleIntent]: a section
 * tap ([SectionClicked]), a saved About You ([AboutYouSaved]), a lifestyle pick
 * ([LifestyleSelected]) and the like; the emitters the view model launches read it back as the
 * intent they were started for.
 */
interface CreateFastingContinuation
