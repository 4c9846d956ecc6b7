// Paper server stand-in; nothing is drawn, so looks are not kept.
package org.bukkit.entity;

import org.bukkit.Color;
import org.bukkit.util.Transformation;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class TextDisplay extends Entity {
    private String text;
    private byte textOpacity = -1;
    private Transformation transformation = new Transformation(new Vector3f(), new Quaternionf(), new Vector3f(1, 1, 1), new Quaternionf());

    /**
     * Only CENTER; Bukkit also has LEFT and RIGHT.
     */
    public enum TextAlignment {
        CENTER
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public byte getTextOpacity() { return textOpacity; }
    public void setTextOpacity(byte textOpacity) { this.textOpacity = textOpacity; }
    public Transformation getTransformation() { return transformation; }
    public void setTransformation(Transformation transformation) { this.transformation = transformation; }
    public void setShadowed(boolean shadowed) { }
    public void setBackgroundColor(Color color) { }
    public void setAlignment(TextAlignment alignment) { }
}
