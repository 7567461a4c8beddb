/*
 * Drives the mod's TypeHastePixelmon class through the stubs. A one-time setup writes a server
 * TOML config into a temporary folder, builds the mod on it and posts the command-registration
 * event, so the shared dispatcher gains the typehaste commands. Tests run commands through run,
 * which gathers the replies, and fake catches by posting PokemonReceivedEvent on the Pixelmon bus.
 * They then read the resulting effects off the player. The dispatcher and the config stay static
 * across tests.
 */
package com.example.TypeHastePixelmon;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TypeHastePixelmonTest {
    @TempDir
    static Path configDir;
    static final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    /**
     * JUnit makes a new instance for each test, so every test starts with a fresh player and an
     * empty reply list, while the dispatcher and the mod stay shared.
     */
    final ServerPlayer steve = new ServerPlayer("Steve");
    final List<String> replies = new ArrayList<>();

    @BeforeAll
    static void load() throws Exception {
        // The file must exist before the mod is built, since the stub container loads the config
        // as soon as the mod registers it. Each section edits one entry for configEditsTakeEffect:
        // an amplifier in range, one far out of range, a disabled entry, an effect id missing from
        // the registry and a types list.
        Files.writeString(configDir.resolve("typehastemod-server.toml"), """
                [fire]
                amplifier = 2
                [fighting]
                amplifier = 300
                [ghost]
                enabled = false
                [fairy]
                effectId = "minecraft:nothing_here"
                [electric]
                types = "ice, electric"
                """);
        new TypeHastePixelmon(BusBuilder.builder().build(), new ModContainer(TypeHastePixelmon.MODID, configDir));
        // This must come after construction, so that the mod's command handler is already on the
        // game bus; it fills the static dispatcher once for all tests.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    String run(String command, int level) throws CommandSyntaxException {
        // Only Steve is online for name lookups, and level is the permission level the command
        // requirements check; the result is the latest reply gathered so far.
        dispatcher.execute(command, new CommandSourceStack(level, Map.of("Steve", steve), reply -> replies.add(reply.getString())));
        return replies.get(replies.size() - 1);
    }

    void catchPokemon(ServerPlayer player, String... types) {
        Pixelmon.EVENT_BUS.post(new PokemonReceivedEvent(player, new Pokemon(types), "catch", false));
    }

    static Holder<MobEffect> holder(String id) {
        // A bare id such as "haste" parses as minecraft:haste; an id the registry lacks makes get
        // throw NoSuchElementException.
        return BuiltInRegistries.MOB_EFFECT.getHolder(ResourceLocation.tryParse(id)).get();
    }

    MobEffectInstance effect(String id) {
        return steve.getEffect(holder(id));
    }

    @Test
    void grantRevokeAndStatus() throws Exception {
        // At level 0 a requirement on the command path fails, so no node matches and the
        // dispatcher throws.
        assertThrows(CommandSyntaxException.class, () -> run("typehaste grant Steve", 0));
        // Nobody is not in the source's player map, so the player argument throws.
        assertThrows(CommandSyntaxException.class, () -> run("typehaste grant Nobody", 2));
        assertEquals("TypeHaste for Steve: §cNOT GRANTED", run("typehaste status Steve", 2));
        assertEquals("TypeHaste for Steve: §aGRANTED", run("typehaste grant Steve", 2));
        // The grant survives restoreFrom, which copies only the persisted compound, so the mod
        // must keep it there.
        ServerPlayer respawned = new ServerPlayer("Steve");
        respawned.restoreFrom(steve);
        assertTrue(TypeHastePixelmon.isGranted(respawned));
        assertEquals("TypeHaste for Steve: §aGRANTED", run("typehaste status Steve", 2));
        assertEquals("TypeHaste for Steve: §cREVOKED", run("typehaste revoke Steve", 2));
        assertFalse(TypeHastePixelmon.isGranted(steve));
    }

    @Test
    void catchRewardsGrantedPlayerWithEveryMatchingEntry() throws Exception {
        catchPokemon(steve, "Steel");
        // Neither a catch before the grant nor a catch with no player may add an effect.
        catchPokemon(null, "Steel");
        assertNull(effect("haste"));
        run("typehaste grant Steve", 2);
        catchPokemon(steve, "Steel", "Water");
        // Record equality checks the effect, 1800 ticks and amplifier 1 together.
        assertEquals(new MobEffectInstance(holder("haste"), 1800, 1), effect("haste"));
        assertNotNull(effect("water_breathing"));
        assertNotNull(effect("dolphins_grace"));
    }

    @Test
    void activeEffectIsLeftAsItIs() throws Exception {
        run("typehaste grant Steve", 2);
        MobEffectInstance active = new MobEffectInstance(holder("resistance"), 5, 3);
        steve.addEffect(active);
        catchPokemon(steve, "Dragon", "Poison");
        // assertSame shows that the running 5-tick, amplifier-3 instance was not replaced.
        assertSame(active, effect("resistance"));
    }

    @Test
    void configEditsTakeEffect() throws Exception {
        run("typehaste grant Steve", 2);
        catchPokemon(steve, "Fire", "Fighting", "Ghost", "Fairy", "Poison", "Electric");
        assertEquals(2, effect("fire_resistance").amplifier());
        // 300 is out of range, so the entry falls back to the amplifier of 1 that the test
        // expects.
        assertEquals(1, effect("strength").amplifier());
        assertNull(effect("night_vision"));
        assertNotNull(effect("resistance"));
        assertNotNull(effect("speed"));
        // Sections missing from the file are written back with their defaults and comments when
        // the spec saves the file.
        assertTrue(Files.readString(configDir.resolve("typehastemod-server.toml")).contains("[miningTypes]\n\t#Whether this effect is active at all"));
    }
}
