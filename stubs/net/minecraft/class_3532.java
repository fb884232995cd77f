package net.minecraft;

/** Stand-in for the game's math helper: the float clamp. */
public final class class_3532 {

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
