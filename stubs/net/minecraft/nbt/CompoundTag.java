// Stand-in for the game's tag compound: named flags.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Boolean> flags = new HashMap<>();

    public boolean getBoolean(String key) {
        return flags.getOrDefault(key, false);
    }

    public void putBoolean(String key, boolean value) {
        flags.put(key, value);
    }
}
