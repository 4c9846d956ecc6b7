// Paper server stand-in.
package org.bukkit.util;

public record BoundingBox(double getWidthX, double getWidthZ) {
}
