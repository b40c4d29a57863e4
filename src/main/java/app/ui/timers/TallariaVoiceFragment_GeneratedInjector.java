package app.ui.timers;

/**
 * Marker type with no members; GeneratedBottomSheetFragment casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface TallariaVoiceFragment_GeneratedInjector {
}
