/*
 * JUnit tests that load the plugin from target/classes into a fresh Server and drive it with
 * moves, ticks, a fall-damage event and its reload command. Each test calls start() first, which
 * builds the world, clears the data-folder config and enables the plugin; walk, tick and steps
 * then count the TextDisplay entities tagged ocd.step. The test object is also the command sender,
 * keeping the last reply and a permission switch.
 */
package ocd.ocd_effects;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay;
import org.bukkit.event.entity.EntityDamageEvent;
import org.junit.Test;

/** Runs the built plugin on the stand-in server, and sends its commands. */
public class FootprintTest implements CommandSender {
    /**
     * loadPlugin puts the data folder beside the loaded path, under the plugin's name, so loading
     * target/classes leads here.
     */
    static final Path CONFIG = Path.of("target/OCD_Effects/config.yml");
    boolean permitted = true;
    String reply;
    Server server;
    World world;
    Player player;

    /** Stone under x 0 and 1, and the plugin enabled from an empty data folder. */
    void start() throws Exception {
        server = new Server();
        world = server.createWorld();
        world.setType(0, 0, 0, Material.STONE);
        world.setType(1, 0, 0, Material.STONE);
        // Removing the copy lets enabling write the default afresh, so an edit made by an earlier
        // test does not carry over.
        Files.deleteIfExists(CONFIG);
        Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().loadPlugin(new File("target/classes")));
        player = world.spawn(new Location(world, 0, 1, 0), Player.class);
    }

    /** Walks east by half blocks; returns the footprint count. */
    int walk(LivingEntity entity, int moves) {
        for (int i = 1; i <= moves; i++) {
            // Move i sets x to i/2 with yaw -90 toward +x, so 3 moves go to 0.5, 1.0 and 1.5; the
            // returned count covers every footprint in the world, not just this walk's.
            server.move(entity, new Location(world, i / 2.0, 1, 0).setRotation(-90, 0));
        }
        return steps().size();
    }

    int tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
        return steps().size();
    }

    List<TextDisplay> steps() {
        return world.getEntities().stream().filter(e -> e.getScoreboardTags().contains("ocd.step")).map(e -> (TextDisplay) e).toList();
    }

    public boolean hasPermission(String permission) {
        return permitted && permission.equals("ocd.reload");
    }

    public void sendMessage(String message) {
        reply = message;
    }

    @Test
    public void enablingWritesTheDefaultConfig() throws Exception {
        start();
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(CONFIG));
    }

    @Test
    public void playerLeavesFootprintsAGapApartOnAlternatingSides() throws Exception {
        start();
        assertEquals(2, walk(player, 3));
        TextDisplay first = steps().get(0);
        assertEquals("§8⬮", first.getText());
        assertEquals((byte) 200, first.getTextOpacity());
        assertEquals(-90, first.getLocation().getPitch(), 0);
        // Facing +x, z -0.15 lies to the left of the path and 0.15 to the right.
        assertEquals(-0.15, first.getLocation().getZ(), 1e-9);
        assertEquals(0.15, steps().get(1).getLocation().getZ(), 1e-9);
        // A footprint 0.75 below is outside the gap box.
        world.setType(1, 1, 0, Material.STONE);
        server.move(player, new Location(world, 1, 1.75, 0));
        assertEquals(3, steps().size());
    }

    @Test
    public void mobsLeaveFootprintsOnlyWhenNotOnlyPlayers() throws Exception {
        start();
        LivingEntity mob = world.spawn(new Location(world, 0, 1, 0), LivingEntity.class);
        assertEquals(0, walk(mob, 1));
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("only_players: true", "only_players: false"));
        server.dispatchCommand(this, "ocd_effects_reload");
        // walk restarts at x 0.5, so this repeats the same single move, which now leaves a
        // footprint.
        assertEquals(1, walk(mob, 1));
    }

    @Test
    public void landingLeavesBothFootprints() throws Exception {
        start();
        Bukkit.getPluginManager().callEvent(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL));
        assertEquals(2, steps().size());
    }

    @Test
    public void footprintFadesAfterItsLifetimeThenGoes() throws Exception {
        start();
        walk(player, 1);
        // Server.tick ages entities before the scheduler runs; after 101 ticks opacity has fallen
        // from 200 to 190, the print is still there at 120 and gone at 121.
        tick(101);
        assertEquals((byte) 190, steps().get(0).getTextOpacity());
        assertEquals(1, tick(19));
        assertEquals(0, tick(1));
    }

    @Test
    public void reloadNeedsThePermissionAndRereadsTheConfig() throws Exception {
        start();
        // The config's &8 shows as §8 in the footprint text, so switching it to &7 shows as §7
        // after a reload.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("&8", "&7"));
        permitted = false;
        server.dispatchCommand(this, "ocd_effects_reload");
        assertEquals("§cYou don't have permission to use this command!", reply);
        permitted = true;
        server.dispatchCommand(this, "ocd_effects_reload");
        assertEquals("§aOCD_Effects plugin successfully reloaded!", reply);
        walk(player, 1);
        assertEquals("§7⬮", steps().get(0).getText());
    }
}
