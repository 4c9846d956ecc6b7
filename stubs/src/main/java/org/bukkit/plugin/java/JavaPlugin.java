// Paper server stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private File config;
    private FileConfiguration values;
    private boolean enabled;

    public void setDataFolder(File dataFolder) { config = new File(dataFolder, "config.yml"); }

    public abstract void onEnable();

    public void setEnabled(boolean enabled) {
        // Runs onEnable on each call, even for false; Bukkit runs it only on a change to enabled.
        this.enabled = enabled;
        onEnable();
    }

    public boolean isEnabled() { return enabled; }

    public Logger getLogger() { return Logger.getLogger(getClass().getName()); }

    /** Copies the jar's config.yml into the data folder, unless one is there. */
    public void saveDefaultConfig() {
        if (!config.exists()) {
            config.getParentFile().mkdirs();
            try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
                Files.copy(in, config.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * Sets no jar config.yml defaults for missing keys, unlike Bukkit.
     */
    public void reloadConfig() {
        try (InputStream in = Files.newInputStream(config.toPath())) {
            values = new FileConfiguration(new Yaml().load(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() { return values; }
    public Command getCommand(String name) { return Bukkit.getPluginManager().getCommand(name); }
}
