// Paper server stand-in.
package io.papermc.paper.event.entity;

import org.bukkit.entity.LivingEntity;

public record EntityMoveEvent(LivingEntity getEntity) {
}
