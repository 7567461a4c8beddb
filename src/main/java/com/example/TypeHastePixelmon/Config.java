/*
 * Builds a NeoForge config spec with one section per rule that maps Pokémon types to a status
 * effect, and keeps each section's value handles in a shared list. The static block calls define
 * once per rule: each call opens a named section, defines six values with defaults, closes it and
 * appends an EffectEntry. SPEC is built only after that block has run, and the handler later walks
 * TYPE_EFFECTS, reading each value from the loaded config through get().
 */
package com.example.TypeHastePixelmon;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {

    /**
     * Shared by every define call; all sections must be added before SPEC is built from it.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Holds config handles, not plain values, so each get() returns whatever the loaded config
     * file currently says.
     */
    public record EffectEntry(
            ModConfigSpec.BooleanValue enabled,
            ModConfigSpec.ConfigValue<String> types,
            ModConfigSpec.ConfigValue<String> effectId,
            ModConfigSpec.IntValue amplifier,
            ModConfigSpec.IntValue duration,
            ModConfigSpec.ConfigValue<String> message
    ) {}

    /**
     * Filled in the order define is called, which is the order the handler tries the rules; both
     * water sections below match a Water catch, so a Water-type can grant two effects.
     */
    public static final List<EffectEntry> TYPE_EFFECTS = new ArrayList<>();

    static {
        // Format: section name, default enabled, default types, default effectId, default amplifier, default duration, default message
        define("miningTypes",    true,  "STEEL,ROCK,GROUND",    "minecraft:haste",             1, 1800, "Haste II for catching a Mining-type!");
        define("fighting",       true,  "FIGHTING",             "minecraft:strength",           1, 1800, "Strength II for catching a Fighting-type!");
        define("fire",           true,  "FIRE",                 "minecraft:fire_resistance",    0, 1800, "Fire Resistance for catching a Fire-type!");
        // Dragon and Poison both give resistance, so for a Dragon/Poison Pokémon the dragon entry
        // applies it first and the poison entry is skipped because the player already has the
        // effect.
        define("dragon",         true,  "DRAGON",               "minecraft:resistance",         0, 1800, "Resistance I for catching a Dragon-type!");
        define("flyingPsychic",  true,  "FLYING,PSYCHIC",       "minecraft:jump_boost",         1, 1800, "Jump Boost II for catching a Flying/Psychic-type!");
        define("waterBreathing", true,  "WATER",                "minecraft:water_breathing",    0, 1800, "Water Breathing for catching a Water-type!");
        define("waterGrace",     true,  "WATER",                "minecraft:dolphins_grace",     0, 1800, "Dolphin's Grace for catching a Water-type!");
        define("ghost",          true,  "GHOST",                "minecraft:night_vision",       0, 1800, "Night Vision for catching a Ghost-type!");
        define("electric",       true,  "ELECTRIC",             "minecraft:speed",              1, 1800, "Speed II for catching an Electric-type!");
        define("grassBug",       true,  "GRASS,BUG",            "minecraft:saturation",         0, 1800, "Saturation for catching a Grass/Bug-type!");
        define("fairy",          true,  "FAIRY",                "minecraft:regeneration",       0, 1800, "Regeneration I for catching a Fairy-type!");
        define("poison",         true,  "POISON",               "minecraft:resistance",         0, 1800, "Resistance I for catching a Poison-type!");
    }

    /**
     * The category becomes the section name; push and pop bracket the six values so they sit under
     * it.
     */
    private static void define(String category, boolean defaultEnabled, String defaultTypes,
                                String defaultEffectId, int defaultAmplifier, int defaultDuration,
                                String defaultMessage) {
        BUILDER.push(category);

        ModConfigSpec.BooleanValue enabled = BUILDER
                .comment("Whether this effect is active at all")
                .define("enabled", defaultEnabled);

        ModConfigSpec.ConfigValue<String> types = BUILDER
                .comment("Comma-separated Pokemon types that trigger this effect (e.g. STEEL,ROCK,GROUND)")
                .define("types", defaultTypes);

        ModConfigSpec.ConfigValue<String> effectId = BUILDER
                .comment("The status effect to apply (e.g. minecraft:haste)")
                .define("effectId", defaultEffectId);

        // Allowed range is 0 to 255; the default 1 gives level II.
        ModConfigSpec.IntValue amplifier = BUILDER
                .comment("Effect level, 0-based (0 = level I, 1 = level II, etc.)")
                .defineInRange("amplifier", defaultAmplifier, 0, 255);

        // Must be at least 1 tick; the default 1800 ticks is 90 seconds.
        ModConfigSpec.IntValue duration = BUILDER
                .comment("How long the effect lasts, in game ticks (20 ticks = 1 second)")
                .defineInRange("durationTicks", defaultDuration, 1, Integer.MAX_VALUE);

        ModConfigSpec.ConfigValue<String> message = BUILDER
                .comment("Chat message shown to the player when this effect is granted")
                .define("message", defaultMessage);

        // Must pair with the push above, or the next rule's values would nest inside this section.
        BUILDER.pop();

        // Added only after the section is closed, so list order matches call order.
        TYPE_EFFECTS.add(new EffectEntry(enabled, types, effectId, amplifier, duration, message));
    }

    /**
     * Java runs static initializers in textual order, so this build follows the static block;
     * declared above it, the spec would be built before any section was defined.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();
}
