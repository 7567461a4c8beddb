// Stand-in for the game's player argument: resolves a word to an online player.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.builder.ArgumentBuilder.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument {
    public static EntityArgument player() {
        return new EntityArgument();
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        // Only an exact name in the source's player map resolves here; the game's player argument
        // also takes selectors such as @p.
        ServerPlayer player = context.getSource().players().get(context.arguments().get(name));
        if (player == null) throw new CommandSyntaxException("No player was found");
        return player;
    }
}
