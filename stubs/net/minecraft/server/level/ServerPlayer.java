// Stand-in for the game's online player: its data, its effects and its chat, printed.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public class ServerPlayer {
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    private final String name;
    private final CompoundTag persistentData = new CompoundTag();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();

    public ServerPlayer(String name) {
        this.name = name;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void restoreFrom(ServerPlayer old) {
        persistentData.put(PERSISTED_NBT_TAG, old.persistentData.getCompound(PERSISTED_NBT_TAG));
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public void addEffect(MobEffectInstance instance) {
        // Any instance of the same effect is replaced outright, unlike the game, which merges the
        // new instance into an active one and fires effect events.
        effects.put(instance.effect(), instance);
        System.out.println("[" + name + "] effect " + instance.effect().getRegisteredName() + " level "
                + (instance.amplifier() + 1) + ", " + instance.duration() + " ticks");
    }

    public void sendSystemMessage(Component message) {
        // The message is only printed to standard output; nothing is sent to a client.
        System.out.println("[" + name + "] " + message.getString());
    }
}
