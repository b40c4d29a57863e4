package social.onboarding
