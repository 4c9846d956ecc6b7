// Paper server stand-in.
package org.bukkit;

import net.kyori.adventure.key.Key;

public enum Material {
    /**
     * Only two of Bukkit's many materials.
     */
    AIR, STONE;

    public boolean isCollidable() { return this != AIR; }
    public Key key() { return Key.key(name().toLowerCase()); }
}
