// Stand-in for Brigadier's dispatcher: walks the registered tree word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(ArgumentBuilder<S> node) {
        roots.add(node);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        List<ArgumentBuilder<S>> nodes = roots;
        ArgumentBuilder<S> at = null;
        Map<String, String> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            // Any word matches an argument node, with no parsing, unlike Brigadier, whose argument
            // types parse the word and may reject it.
            at = nodes.stream().filter(node -> node.requirement.test(source) && (!node.literal || node.name.equals(word)))
                    .findFirst().orElse(null);
            if (at == null) break;
            if (!at.literal) arguments.put(at.name, word);
            nodes = at.children;
        }
        if (at == null || at.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return at.command.run(new ArgumentBuilder.CommandContext<>(source, arguments));
    }
}
