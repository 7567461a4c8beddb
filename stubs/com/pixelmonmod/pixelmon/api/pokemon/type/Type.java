// Stand-in for the Pokemon mod's element type.
package com.pixelmonmod.pixelmon.api.pokemon.type;

public class Type {}
