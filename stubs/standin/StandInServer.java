// Stand-in for the mod loader and the game server: loads the mod, then runs console lines.
package standin;

import com.example.TypeHastePixelmon.TypeHastePixelmon;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class StandInServer {
    public static void main(String[] playerNames) throws IOException {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        Map<String, ServerPlayer> players = new HashMap<>();
        for (String name : playerNames) players.put(name, new ServerPlayer(name));
        Files.createDirectories(Path.of("serverconfig"));
        new TypeHastePixelmon(BusBuilder.builder().build(), new ModContainer(TypeHastePixelmon.MODID, Path.of("serverconfig")));
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            int colon = line.indexOf(": ");
            if (words[0].equals("catch") && words.length > 1) {
                Pokemon pokemon = new Pokemon(Arrays.copyOfRange(words, 2, words.length));
                Pixelmon.EVENT_BUS.post(new PokemonReceivedEvent(players.get(words[1]), pokemon, "catch", false));
            } else if (!line.isBlank()) {
                boolean asPlayer = colon > 0;
                // A line written as "name: command" runs at permission 0 whatever the player is,
                // and its runner is not that player; other lines run as the console at level 4.
                CommandSourceStack source = new CommandSourceStack(asPlayer ? 0 : 4, players, reply -> System.out.println(reply.getString()));
                try {
                    dispatcher.execute(asPlayer ? line.substring(colon + 2) : line, source);
                } catch (CommandSyntaxException e) {
                    System.out.println(e.getMessage());
                }
            }
        }
    }
}
