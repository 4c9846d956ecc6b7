/*
 * Handles the reload command: after the permission and plugin-state checks it calls Reload on the
 * running instance, which re-reads config.yml; any failure is rethrown unchecked.
 */
package ocd.ocd_effects;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class ReloadPluginCommand implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("ocd.reload")) {
            sender.sendMessage("§cYou don't have permission to use this command!");
            return true;
        }
        // The plugin is looked up by the name OCD_Effects, so null means nothing is registered
        // under that exact name.
        Plugin plugin = Bukkit.getPluginManager().getPlugin("OCD_Effects");
        if (plugin == null) {
            sender.sendMessage("§cOCD_Effects plugin not found!");
            return true;
        }
        if (!plugin.isEnabled()) {
            sender.sendMessage("§cOCD_Effects plugin is already disabled!");
            return true;
        }

        try {
            Ocd_effects.getInstance().Reload();
            sender.sendMessage("§aOCD_Effects plugin successfully reloaded!");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return true;
    }
}
