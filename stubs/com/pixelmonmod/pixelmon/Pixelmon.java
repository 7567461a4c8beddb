// Stand-in for the Pokemon mod's main class and its event bus.
package com.pixelmonmod.pixelmon;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class Pixelmon {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
