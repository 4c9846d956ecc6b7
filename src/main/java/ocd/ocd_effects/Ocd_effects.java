/*
 * Plugin entry point: loads config.yml, registers the reload command and, when steps are enabled,
 * the move and damage listeners plus an optional per-tick task that ages and fades every ocd.step
 * display. Listeners reach the shared config and the lastFoot map through the static instance. The
 * steps and disappear switches are read only in onEnable, so a reload changes other settings but
 * not whether the listeners or the task run.
 */
package ocd.ocd_effects;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.TextDisplay;
import org.bukkit.plugin.java.JavaPlugin;

public final class Ocd_effects extends JavaPlugin {
    /**
     * Maps an entity UUID string to the foot used last; a missing entry reads as false through
     * isRightFoot.
     */
    Map<String, Boolean> lastFoot = new HashMap<>();
    public static Ocd_effects instance;
    public FileConfiguration config;
    Logger logger = getLogger();
    @Override
    public void onEnable() {
        saveDefaultConfig();
        reloadConfig();
        getCommand("ocd_effects_reload").setExecutor(new ReloadPluginCommand());
        config = getConfig();
        if (config.getBoolean("effects.steps.enabled")) {
            enableSteps();
        }
        instance = this;
    }

    private void enableSteps() {
        Bukkit.getPluginManager().registerEvents(new MoveEvent(), this);
        Bukkit.getPluginManager().registerEvents(new DamageEvent(), this);
        if (config.getBoolean("effects.steps.disappear.enabled")) {
            // Runs with no delay and a period of one tick, scanning every entity in every world.
            Bukkit.getScheduler().scheduleSyncRepeatingTask(this, () -> {
                for (World w : Bukkit.getWorlds()) {
                    for (Entity e : w.getEntities()) {
                        if (e.getScoreboardTags().contains("ocd.step")) {
                            TextDisplay td = (TextDisplay) e;

                            if (td.getPortalCooldown() > 0) {
                                td.setPortalCooldown(td.getPortalCooldown()-1);
                            } else {
                                if (config.getBoolean("effects.steps.disappear.animation.enabled")) {

                                    double opacity = td.getTextOpacity();
                                    // getTextOpacity returns a signed byte, so negatives are
                                    // shifted back into the 0 to 255 range; for example -56
                                    // becomes 200.
                                    if (opacity < 1) {
                                        opacity=256+opacity;
                                    }
                                    // Each tick subtracts the configured opacity divided by the
                                    // animation time: opacity 200 over time 20 drops by 10 per
                                    // tick, floored at 5.
                                    td.setTextOpacity((byte) atLeastFive(opacity - config.getDouble("effects.steps.appearance.opacity") / config.getDouble("effects.steps.disappear.animation.time") ));
                                // This tests the value read before subtracting, so the display is
                                // removed on the tick after it reaches the floor of 5.
                                if (opacity <=5) {
                                       e.remove();
                                    }
                                } else {
                                    e.remove();
                                }
                            }
                        }
                    }
                }
            }, 0L, 1L);
        }
    }

    private double atLeastFive(double n) {
        if (n<5) return 5;
        return n;
    }

    public static Ocd_effects getInstance() {
        return instance;
    }

    public void Reload() {
        saveDefaultConfig();
        reloadConfig();
        instance = this;
        config = getConfig();
    }

    public boolean isRightFoot(String uuid) {
        return lastFoot.getOrDefault(uuid, false);
    }
}
