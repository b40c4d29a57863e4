/*
 * Holds fixed tag collections that are built once when the class loads. They are a six-item
 * default list that mixes mood and lifestyle tags, the full entry lists of the mood, lifestyle and
 * health tag enums, and a copy of the health entries with one tag removed. Every field is static
 * and is set in the static block below.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes;

import java.util.ArrayList;
import java.util.List;

import kotlin.enums.EnumEntries;

import app.notifications4.ListUtils;
public final class NoteTags {
    public static final List defaultTags;
    public static final NoteTags INSTANCE = new NoteTags();
    public static final EnumEntries moodTags;
    public static final EnumEntries lifestyleTags;
    public static final EnumEntries healthTags;
    /** Health tags without {@code MENSTRUATING}. */
    public static final ArrayList healthTagsWithoutMenstruating;

    static {
        // Callers get the tags in the order written here; because the list mixes two enum types,
        // its element type is NoteTag.
        List<NoteTag> defaults =
                ListUtils.listOf(new NoteTag[]{
                    NoteTag.DefaultNoteTag.MoodTag.MOTIVATED,
                    NoteTag.DefaultNoteTag.MoodTag.PRODUCTIVE,
                    NoteTag.DefaultNoteTag.LifestyleTag.BUSY,
                    NoteTag.DefaultNoteTag.MoodTag.CALM,
                    NoteTag.DefaultNoteTag.MoodTag.FATIGUED,
                    NoteTag.DefaultNoteTag.MoodTag.STRONG
                });

        defaultTags = defaults;
        moodTags = NoteTag.DefaultNoteTag.MoodTag.getEntries();
        lifestyleTags = NoteTag.DefaultNoteTag.LifestyleTag.getEntries();
        healthTags = NoteTag.DefaultNoteTag.HealthTag.getEntries();

        ArrayList filtered = new ArrayList<>();
        // Comparing by reference is enough because enum constants are singletons. The result keeps
        // entry order and is a separate mutable ArrayList.
        for (Object tag : NoteTag.DefaultNoteTag.HealthTag.getEntries()) {
            if (tag != NoteTag.DefaultNoteTag.HealthTag.MENSTRUATING) {
                filtered.add(tag);
            }
        }
        healthTagsWithoutMenstruating = filtered;
    }
}
