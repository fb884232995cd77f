/*
 * Only the last colour is kept, whereas the game's buffer builder writes each vertex element into
 * its buffer.
 */
package net.minecraft;

/** Stand-in for the game's buffer builder: keeps the r g b a of the last vertex it is given. */
public class class_287 implements class_4588 {

    public final int[] color = new int[4];

    @Override
    public class_4588 method_22912(double x, double y, double z) {
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        color[0] = red;
        color[1] = green;
        color[2] = blue;
        color[3] = alpha;
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        return this;
    }

    @Override
    public class_4588 method_22917(int u, int v) {
        return this;
    }

    @Override
    public class_4588 method_22921(int u, int v) {
        return this;
    }

    @Override
    public class_4588 method_22914(float x, float y, float z) {
        return this;
    }

    @Override
    public void method_1344() {
    }

    @Override
    public void method_22901(int red, int green, int blue, int alpha) {
        method_1336(red, green, blue, alpha);
    }

    @Override
    public void method_35666() {
    }
}
