/*
 * Listens for Pixelmon's Pokémon-received event and gives the receiving player every enabled
 * configured effect whose type list shares a type with that Pokémon. onReceived checks the player
 * and grant flag, then reduces the Pokémon's types to upper-case names without a namespace, once,
 * and hands that set to applyEntry for each config rule in list order. The event's cause is only
 * logged, not used to filter.
 */
package com.example.TypeHastePixelmon;

import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.bus.api.SubscribeEvent;

public class TypeHasteHandler {

    @SubscribeEvent
    public void onReceived(PokemonReceivedEvent event) {
        TypeHastePixelmon.LOGGER.info("TypeHaste-DEBUG: PokemonReceivedEvent fired! cause={}, internal={}", event.getCause(), event.isInternal());

        ServerPlayer player = event.getPlayer();
        // With no player there is nobody to give effects to, so the event is ignored.
        if (player == null) {
            TypeHastePixelmon.LOGGER.info("TypeHaste-DEBUG: player was null, aborting");
            return;
        }

        boolean granted = TypeHastePixelmon.isGranted(player);
        TypeHastePixelmon.LOGGER.info("TypeHaste-DEBUG: player={} granted={}", player.getName().getString(), granted);
        // The grant flag lives in the player's persisted data and is set by the typehaste command.
        if (!granted) return;

        Pokemon pokemon = event.getPokemon();

        // A set, so a type listed twice counts once and lookups per rule are cheap.
        Set<String> pokemonTypes = new HashSet<>();
        for (Holder<Type> typeHolder : pokemon.getTypes()) {
            String raw = typeHolder.getRegisteredName().toUpperCase();
            // A name like ns:steel becomes STEEL, matching the bare names used in the config.
            String name = raw.contains(":") ? raw.substring(raw.indexOf(':') + 1) : raw;
            pokemonTypes.add(name);
        }
        TypeHastePixelmon.LOGGER.info("TypeHaste-DEBUG: pokemon types = {}", pokemonTypes);

        // Every rule is checked, so one Pokémon can trigger several effects.
        for (Config.EffectEntry entry : Config.TYPE_EFFECTS) {
            applyEntry(player, pokemonTypes, entry);
        }
    }

    private void applyEntry(ServerPlayer player, Set<String> pokemonTypes, Config.EffectEntry entry) {
        if (!entry.enabled().get()) return;

        boolean matches = false;
        // Each config entry is trimmed and upper-cased, so " rock" matches ROCK; one matching type
        // is enough.
        for (String type : entry.types().get().split(",")) {
            if (pokemonTypes.contains(type.trim().toUpperCase())) {
                matches = true;
                break;
            }
        }
        if (!matches) return;

        TypeHastePixelmon.LOGGER.info("TypeHaste-DEBUG: matched entry effectId={}", entry.effectId().get());

        String effectId = entry.effectId().get().trim();
        // tryParse yields null for a malformed id instead of throwing.
        ResourceLocation id = ResourceLocation.tryParse(effectId);
        Holder<MobEffect> effect = id == null ? null : BuiltInRegistries.MOB_EFFECT.getHolder(id).orElse(null);
        // Malformed or unregistered ids are logged and skipped, leaving the other entries to run.
        if (effect == null) {
            TypeHastePixelmon.LOGGER.warn("TypeHaste: unknown effect id '{}' in config, skipping", effectId);
            return;
        }

        // An effect the player already has is neither refreshed nor overwritten, and a later rule
        // using the same effect is skipped too.
        if (player.hasEffect(effect)) {
            TypeHastePixelmon.LOGGER.info("TypeHaste-DEBUG: player already has effect, skipping");
            return;
        }

        // Duration is in ticks and the amplifier is 0-based, as the config defines them.
        player.addEffect(new MobEffectInstance(effect, entry.duration().get(), entry.amplifier().get()));
        player.sendSystemMessage(Component.literal("§7[TypeHaste] §f" + entry.message().get()));
    }
}
