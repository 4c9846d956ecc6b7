/*
 * Lays a pair of footprints when an entity lands and takes fall damage, using MoveEvent's block
 * and spacing checks but marking both feet at once instead of alternating.
 */
package ocd.ocd_effects;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class DamageEvent implements Listener {
    @EventHandler
    void OnDamage(EntityDamageEvent e) {
        Entity entity = e.getEntity();
        if (e.getCause()==EntityDamageEvent.DamageCause.FALL) {
            if (MoveEvent.hasNoNearbyFootsteps(entity.getLocation().add(0,0.015,0), entity)) {
                if (entity.isOnGround()) {
                    // Right foot then left foot; the lastFoot map is left unchanged by a landing.
                    MoveEvent.spawnFootstep(entity.getLocation().add(0,0.015,0).setRotation(entity.getYaw(), - 90), true, entity);
                    MoveEvent.spawnFootstep(entity.getLocation().add(0,0.015,0).setRotation(entity.getYaw(), - 90), false, entity);
                }
            }
        }
    }
}
