/*
 * Spawns footprint text displays under walking entities. Both move handlers flip the entity's
 * entry in the plugin's lastFoot map and pass the new value to spawnFootstep, so steps alternate
 * feet. hasNoNearbyFootsteps gates every spawn by the block lists and by either spacing or tick
 * timing. Settings are read from the plugin's config on each call, so a reload applies on the next
 * move. Each display gets the ocd.step tag, which the spacing check and the plugin's fade task use
 * to find footprints.
 */
package ocd.ocd_effects;

import io.papermc.paper.event.entity.EntityMoveEvent;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.TextDisplay;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Transformation;
import org.joml.Vector3f;

public class MoveEvent implements Listener {
    @EventHandler
    public void OnMove(EntityMoveEvent e) {
        // Non-player entities are handled only when only_players is false; players always come
        // through the PlayerMoveEvent handler.
        if (!Ocd_effects.getInstance().config.getBoolean("effects.steps.behavior.only_players", true)) {
            Entity entity = e.getEntity();
            if (entity instanceof LivingEntity) {
                if (hasNoNearbyFootsteps(entity.getLocation().add(0, 0.015, 0), entity)) {
                    if (entity.isOnGround()) {
                        boolean rightFoot = Ocd_effects.getInstance().isRightFoot(entity.getUniqueId().toString());
                        // The foot is flipped before spawning, so an entity with no entry (read as
                        // false) steps first with the right foot.
                        Ocd_effects.getInstance().lastFoot.put(entity.getUniqueId().toString(), !rightFoot);

                        spawnFootstep(entity.getLocation().add(0, 0.015, 0).setRotation(entity.getYaw(), -90), Ocd_effects.getInstance().isRightFoot(entity.getUniqueId().toString()), entity);
                    }
                }
            }
        }
    }

    @EventHandler
    public void OnMove(PlayerMoveEvent e) {
        Entity entity = e.getPlayer();
        if (hasNoNearbyFootsteps(entity.getLocation().add(0,0.015,0), entity)) {
            if (entity.isOnGround()) {
            boolean rightFoot = Ocd_effects.getInstance().isRightFoot(e.getPlayer().getUniqueId().toString());
            Ocd_effects.getInstance().lastFoot.put(e.getPlayer().getUniqueId().toString(), !rightFoot);

            spawnFootstep(entity.getLocation().add(0,0.015,0).setRotation(entity.getYaw(), -90), Ocd_effects.getInstance().isRightFoot(e.getPlayer().getUniqueId().toString()), entity);
            }
        }
    }

    public static boolean hasNoNearbyFootsteps(Location loc, Entity e) {
        FileConfiguration config = Ocd_effects.getInstance().config;
        // The block 0.2 below is matched by its namespaced key; a blacklist hit always rejects,
        // and an empty whitelist admits every block not blacklisted.
        boolean allowedBlock = !config.getStringList("effects.steps.behavior.blocks_display.blacklist").contains(loc.clone().add(0,-0.2,0).getBlock().getType().key().asString()) && (config.getStringList("effects.steps.behavior.blocks_display.whitelist").contains(loc.clone().add(0,-0.2,0).getBlock().getType().key().asString()) || config.getStringList("effects.steps.behavior.blocks_display.whitelist").isEmpty());
        boolean noNearbyStep = false;
        if (config.getInt("effects.steps.appearance.spawn_type", 1) == 1) {
            double gap = config.getDouble("effects.steps.appearance.gap_type_1.gap", 0.8);
            // These are half-extents: with gap 0.8 the search spans 1.6 blocks in X and Z and 1
            // block vertically around loc.
            noNearbyStep = loc.getWorld().getNearbyEntities(loc, gap, 0.5, gap, entity -> entity.getScoreboardTags().contains("ocd.step")).isEmpty();
        } else {
            double interval = config.getDouble("effects.steps.appearance.time_interval_type_2.interval", 20.0);
            // Timed mode ignores distance: with interval 20 a step passes only when ticksLived is
            // 1, 21, 41 and so on.
            noNearbyStep = e.getTicksLived() % interval == 1;
        }

        return noNearbyStep && allowedBlock;
    }

    public static void spawnFootstep(Location loc, boolean isRightFoot, Entity entity) {
        Location stepLoc = loc.clone();

        // The left foot uses the yaw minus 180, so the two feet are offset in opposite directions
        // from loc.
        float offsetAngle = loc.getYaw() + (isRightFoot ? 0 : -180);

        double width = entity.getBoundingBox().getWidthX();
        double depth = entity.getBoundingBox().getWidthZ();
        double averageWidth = (width + depth) / 2.0;
        // Example: a 0.6 by 0.6 box gives averageWidth 0.6 and an offset of 0.15 blocks.
        double offsetDistance = averageWidth / 4;

        double radianAngle = Math.toRadians(offsetAngle);
        double dx = Math.cos(radianAngle) * offsetDistance;
        double dz = Math.sin(radianAngle) * offsetDistance;

        stepLoc.add(dx, 0, dz);

        // Nothing is spawned unless the block 0.1 below the unshifted point is collidable, so air
        // and other non-collidable blocks get no footprint.
        if (loc.clone().add(0, -0.1, 0).getBlock().getType().isCollidable()) {
            TextDisplay display = stepLoc.getWorld().spawn(stepLoc, TextDisplay.class);
            display.setText(Ocd_effects.getInstance().config.getString("effects.steps.appearance.symbol").replace("&", "§"));
            display.setShadowed(false);
            // The cast to a signed byte stores config values 128 to 255 as negatives; the fade
            // task maps them back.
            display.setTextOpacity((byte) Ocd_effects.getInstance().config.getInt("effects.steps.appearance.opacity"));
            display.addScoreboardTag("ocd.step");
            display.setBackgroundColor(Color.fromARGB(0, 0, 0, 0));

            // Scales relative to a width of 0.6: averageWidth 0.6 with scale 1 gives 1.0,
            // averageWidth 1.2 gives 2.0.
            float scale = (float) (averageWidth * Ocd_effects.getInstance().config.getDouble("effects.steps.appearance.scale") / 0.6f);
            display.setTransformation(new Transformation(display.getTransformation().getTranslation(), display.getTransformation().getLeftRotation(), new Vector3f(scale, scale, scale), display.getTransformation().getRightRotation()));
            // The portal cooldown serves as the step's remaining lifetime in ticks
            display.setPortalCooldown(Ocd_effects.getInstance().config.getInt("effects.steps.disappear.time"));
            display.setAlignment(TextDisplay.TextAlignment.CENTER);
        }
    }
}
