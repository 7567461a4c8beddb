// Stand-in for the game's command source: who runs a command, and where its replies go.
package net.minecraft.commands;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(int permissionLevel, Map<String, ServerPlayer> players, Consumer<Component> replies) {
    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        replies.accept(message.get());
    }
}
