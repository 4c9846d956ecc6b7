// Paper server stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.bukkit.entity.Entity;

public class World {
    final Map<List<Integer>, Material> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    public void setType(int x, int y, int z, Material type) { blocks.put(List.of(x, y, z), type); }
    public List<Entity> getEntities() { return new ArrayList<>(entities); }

    /**
     * Tests each entity's position, edges included; Bukkit tests entity bounding boxes against the
     * box.
     */
    public List<Entity> getNearbyEntities(Location loc, double x, double y, double z, Predicate<? super Entity> filter) {
        return entities.stream().filter(e -> {
            Location at = e.getLocation();
            return Math.abs(at.x - loc.x) <= x && Math.abs(at.y - loc.y) <= y && Math.abs(at.z - loc.z) <= z && filter.test(e);
        }).toList();
    }

    public <T extends Entity> T spawn(Location loc, Class<T> type) {
        try {
            T entity = type.getDeclaredConstructor().newInstance();
            entity.teleport(loc);
            entities.add(entity);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
