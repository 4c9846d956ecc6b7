// Paper server stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import io.papermc.paper.event.entity.EntityMoveEvent;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    final List<World> worlds = new ArrayList<>();

    public Server() { Bukkit.server = this; }

    public World createWorld() {
        World world = new World();
        worlds.add(world);
        return world;
    }

    public void tick() {
        worlds.forEach(world -> world.entities.forEach(e -> e.setTicksLived(e.getTicksLived() + 1)));
        scheduler.tick();
    }

    public void move(LivingEntity entity, Location to) {
        entity.teleport(to);
        pluginManager.callEvent(entity instanceof Player player ? new PlayerMoveEvent(player) : new EntityMoveEvent(entity));
    }

    /**
     * The whole string is the label, with no arguments; Bukkit splits the line at spaces.
     */
    public boolean dispatchCommand(CommandSender sender, String label) {
        Command command = pluginManager.getCommand(label);
        return command != null && command.execute(sender, label, new String[0]);
    }
}
