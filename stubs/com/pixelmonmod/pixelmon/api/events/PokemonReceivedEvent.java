// Stand-in for the Pokemon mod's event fired when a player receives a Pokemon.
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

public class PokemonReceivedEvent extends Event {
    private final ServerPlayer player;
    private final Pokemon pokemon;
    private final String cause;
    private final boolean internal;

    public PokemonReceivedEvent(ServerPlayer player, Pokemon pokemon, String cause, boolean internal) {
        this.player = player;
        this.pokemon = pokemon;
        this.cause = cause;
        this.internal = internal;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public String getCause() {
        return cause;
    }

    public boolean isInternal() {
        return internal;
    }
}
