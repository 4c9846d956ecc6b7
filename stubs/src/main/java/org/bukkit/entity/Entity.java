// Paper server stand-in.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.util.BoundingBox;

public class Entity {
    private final UUID uniqueId = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    private Location location;
    private int ticksLived;
    private int portalCooldown;

    public Location getLocation() { return location.clone(); }
    public void teleport(Location to) { location = to.clone(); }
    public UUID getUniqueId() { return uniqueId; }
    /**
     * Probes one point 0.01 below the feet; Bukkit reports the game's own ground flag.
     */
    public boolean isOnGround() { return getLocation().add(0, -0.01, 0).getBlock().getType().isCollidable(); }
    public float getYaw() { return location.getYaw(); }
    public int getTicksLived() { return ticksLived; }
    public void setTicksLived(int ticksLived) { this.ticksLived = ticksLived; }
    /**
     * Fixed for every entity, with no position.
     */
    public BoundingBox getBoundingBox() { return new BoundingBox(0.6, 0.6); }
    public Set<String> getScoreboardTags() { return tags; }
    public boolean addScoreboardTag(String tag) { return tags.add(tag); }
    public int getPortalCooldown() { return portalCooldown; }
    public void setPortalCooldown(int portalCooldown) { this.portalCooldown = portalCooldown; }
    public void remove() { location.getWorld().entities.remove(this); }
}
