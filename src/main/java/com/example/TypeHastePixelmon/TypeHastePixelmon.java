/*
 * Mod entry point that registers the catch handler on Pixelmon's event bus, the rules as a
 * server-type config, and a typehaste command with grant, revoke and status subcommands. Whether a
 * player gets effects is a boolean in their persisted NBT compound: setGranted writes it for the
 * grant and revoke commands, and isGranted reads it both for the status command and for the
 * handler before each event is processed.
 */
package com.example.TypeHastePixelmon;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;
import com.pixelmonmod.pixelmon.Pixelmon;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;

@Mod(TypeHastePixelmon.MODID)
public class TypeHastePixelmon {
    public static final String MODID = "typehastemod";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Kept in the player's persisted data, which respawn carries over; if the key is absent it
     * reads as false, so nobody is granted by default.
     */
    private static final String GRANTED_TAG_KEY = "TypeHasteGranted";

    /**
     * Called by the mod loader; the command listener goes on the NeoForge game bus, since
     * RegisterCommandsEvent is fired there.
     */
    public TypeHastePixelmon(IEventBus modEventBus, ModContainer modContainer) {
        Pixelmon.EVENT_BUS.register(new TypeHasteHandler());
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SPEC);
        NeoForge.EVENT_BUS.addListener(this::registerCommands);
    }

    public static boolean isGranted(ServerPlayer player) {
        // Reads the flag from the compound nested under the persisted key rather than from the
        // top-level data.
        return player.getPersistentData().getCompound(ServerPlayer.PERSISTED_NBT_TAG).getBoolean(GRANTED_TAG_KEY);
    }

    private static void setGranted(ServerPlayer player, boolean granted) {
        // When the nested compound doesn't exist yet, the one returned here is not stored in the
        // player data, so the put below is what attaches it; without it a first grant would be
        // lost.
        CompoundTag persisted = player.getPersistentData().getCompound(ServerPlayer.PERSISTED_NBT_TAG);
        persisted.putBoolean(GRANTED_TAG_KEY, granted);
        player.getPersistentData().put(ServerPlayer.PERSISTED_NBT_TAG, persisted);
    }

    private void registerCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        dispatcher.register(
                Commands.literal("typehaste")
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.literal("grant")
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> setGrantedCommand(ctx.getSource(), EntityArgument.getPlayer(ctx, "player"), true))
                                )
                        )
                        .then(Commands.literal("revoke")
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> setGrantedCommand(ctx.getSource(), EntityArgument.getPlayer(ctx, "player"), false))
                                )
                        )
                        .then(Commands.literal("status")
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> showStatus(ctx.getSource(), EntityArgument.getPlayer(ctx, "player")))
                                )
                        )
        );
    }

    private int setGrantedCommand(CommandSourceStack source, ServerPlayer target, boolean granted) throws CommandSyntaxException {
        setGranted(target, granted);
        String status = granted ? "§aGRANTED" : "§cREVOKED";
        source.sendSuccess(
                () -> Component.literal("TypeHaste for " + target.getName().getString() + ": " + status),
                true
        );
        // The target is told directly, even when an operator changed their own flag.
        target.sendSystemMessage(Component.literal(granted
                ? "§7[TypeHaste] §aYou now receive status effects when catching Pokémon!"
                : "§7[TypeHaste] §cYour TypeHaste effects have been revoked."
        ));
        // Returns 1 as the command's success count, as does showStatus.
        return 1;
    }

    private int showStatus(CommandSourceStack source, ServerPlayer target) {
        // A player who was never granted reads as NOT GRANTED, the same as one who was revoked.
        boolean granted = isGranted(target);
        source.sendSuccess(
                () -> Component.literal("TypeHaste for " + target.getName().getString() + ": "
                        + (granted ? "§aGRANTED" : "§cNOT GRANTED")),
                false
        );
        return 1;
    }
}
