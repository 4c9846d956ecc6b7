// Paper server stand-in.
package org.bukkit.scheduler;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Runnable, long[]> tasks = new HashMap<>();
    private long tick;

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // Scheduling one Runnable twice replaces the first; Bukkit keeps both tasks.
        tasks.put(task, new long[] {tick + delay, period});
        return tasks.size();
    }

    public void tick() {
        tick++;
        tasks.forEach((task, time) -> {
            if (time[0] < tick) {
                time[0] += time[1];
                task.run();
            }
        });
    }
}
