// Stand-in for the Pokemon mod's Pokemon: only its types.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.Holder;

public class Pokemon {
    private final List<Holder<Type>> types;

    public Pokemon(String... typeNames) {
        types = Stream.of(typeNames).map(name -> new Holder<Type>("pixelmon:" + name.toLowerCase())).toList();
    }

    public List<Holder<Type>> getTypes() {
        return types;
    }
}
