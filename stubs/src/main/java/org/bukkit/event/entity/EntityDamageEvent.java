// Paper server stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * No damage amount, and FALL is the only cause.
 */
public record EntityDamageEvent(Entity getEntity, DamageCause getCause) {
    public enum DamageCause {
        FALL
    }
}
