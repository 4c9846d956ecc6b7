/*
 * Drives the plugin jar through one run on the in-process Server: a floor, a walk east, a printout
 * of each footprint, ticking until the footprints are gone, then the reload command. The Server
 * constructor registers itself with Bukkit, so the plugin's Bukkit calls reach this world and
 * scheduler.
 */
import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay;

/** The host's part: the plugin from plugins/ on a server, a walk, the fading, a reload. */
public class Example implements CommandSender {
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        World world = server.createWorld();
        // Stone at y 0 for x 0 to 6 keeps the whole walk, which ends at x 5.5, over ground.
        for (int x = 0; x < 7; x++) {
            world.setType(x, 0, 0, Material.STONE);
        }
        Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().loadPlugin(new File("plugins/ocd_effects-1.0.jar")));
        Player player = world.spawn(new Location(world, 0, 1, 0), Player.class);
        for (int i = 1; i < 12; i++) {
            // Move i goes to x = i/2, so from 0.5 up to 5.5, and yaw -90 faces +x.
            server.move(player, new Location(world, i / 2.0, 1, 0).setRotation(-90, 0));
        }
        for (Entity entity : world.getEntities()) {
            if (entity instanceof TextDisplay step) {
                Location at = step.getLocation();
                // Opacity is a signed byte, so & 255 prints a stored -56 as 200.
                System.out.printf("%.2f %.3f %.2f %s %d%n", at.getX(), at.getY(), at.getZ(), step.getText(), step.getTextOpacity() & 255);
            }
        }
        // All but the player are footprints.
        for (int tick = 1; world.getEntities().size() > 1; tick++) {
            server.tick();
            // The second test also prints the tick on which the last footprint goes.
            if (tick % 20 == 0 || world.getEntities().size() == 1) {
                System.out.println("tick " + tick + ": " + (world.getEntities().size() - 1) + " left");
            }
        }
        server.dispatchCommand(new Example(), "ocd_effects_reload");
    }

    public boolean hasPermission(String permission) {
        return true;
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }
}
