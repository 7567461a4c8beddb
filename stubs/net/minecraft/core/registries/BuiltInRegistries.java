// Stand-in for the game's built-in registries: the status effects only.
package net.minecraft.core.registries;

import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

public class BuiltInRegistries {
    public static final Registry MOB_EFFECT = new Registry(Stream.of("speed", "slowness", "haste", "mining_fatigue",
            "strength", "instant_health", "instant_damage", "jump_boost", "nausea", "regeneration", "resistance",
            "fire_resistance", "water_breathing", "invisibility", "blindness", "night_vision", "hunger", "weakness",
            "poison", "wither", "health_boost", "absorption", "saturation", "glowing", "levitation", "luck", "unluck",
            "slow_falling", "conduit_power", "dolphins_grace", "bad_omen", "hero_of_the_village", "darkness")
            .collect(Collectors.toMap(ResourceLocation::tryParse, id -> new Holder<MobEffect>("minecraft:" + id))));

    public record Registry(Map<ResourceLocation, Holder<MobEffect>> holders) {
        /**
         * Lookups use only this fixed map, so any id outside the list gives an empty Optional,
         * including effects that mods register in the game.
         */
        public Optional<Holder<MobEffect>> getHolder(ResourceLocation id) {
            return Optional.ofNullable(holders.get(id));
        }
    }
}
