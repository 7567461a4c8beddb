// Stand-in for the game's command node factory.
package net.minecraft.commands;

import com.mojang.brigadier.builder.ArgumentBuilder;

public class Commands {
    public static ArgumentBuilder<CommandSourceStack> literal(String name) {
        return new ArgumentBuilder<>(name, true);
    }

    /**
     * The type is ignored, unlike the game, which builds a required argument that parses input
     * with it.
     */
    public static ArgumentBuilder<CommandSourceStack> argument(String name, Object type) {
        return new ArgumentBuilder<>(name, false);
    }
}
