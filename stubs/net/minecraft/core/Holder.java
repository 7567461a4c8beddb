// Stand-in for the game's registry holder: a registered value named by its id.
package net.minecraft.core;

public record Holder<T>(String getRegisteredName) {}
