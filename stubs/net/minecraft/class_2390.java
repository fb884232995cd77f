package net.minecraft;

import org.joml.Vector3f;

/** Stand-in for the game's dust particle: its colour and size. */
public class class_2390 {

    public final Vector3f color;
    public final float scale;

    public class_2390(Vector3f color, float scale) {
        this.color = color;
        this.scale = scale;
    }
}
