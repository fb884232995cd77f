/*
 * Wraps another vertex consumer so that it can tint a mesh with one fixed color. Calls that set
 * position, texture, overlay, light and normal are passed straight to the wrapped consumer, as are
 * the end-vertex and method_35666 calls. Both per-vertex and fixed color calls are rewritten
 * according to the blend mode and the strength. The chaining methods return this wrapper, so later
 * calls in a chain keep going through it.
 */
package wtf.flonxi;

import net.minecraft.class_3532;
import net.minecraft.class_4588;

import wtf.flonxi.config.HitColorConfig;

public class RedTintVertexConsumer implements class_4588 {

    private final class_4588 delegate;
    private final int tintR;
    private final int tintG;
    private final int tintB;
    private final float strength;
    private final HitColorConfig.BlendMode mode;

    public RedTintVertexConsumer(class_4588 delegate, int argbColor, float strength, HitColorConfig.BlendMode mode) {
        this.delegate = delegate;
        // Only the red, green and blue bytes are kept and the alpha byte is dropped, so 0x80FF2010
        // gives 255, 32 and 16.
        this.tintR = (argbColor >> 16) & 0xFF;
        this.tintG = (argbColor >> 8) & 0xFF;
        this.tintB = argbColor & 0xFF;
        // Strength is passed through method_15363 with the bounds 0 and 1 before lerp uses it as a
        // blend factor.
        this.strength = class_3532.method_15363(strength, 0f, 1f);
        this.mode = mode;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        // REPLACE drops the incoming RGB and scales alpha by strength. MULTIPLY blends each
        // channel toward channel*tint/255. Any other mode blends toward the tint itself, so red
        // 200, tintR 255 and strength 0.5 give 200+55*0.5=227.5, which truncates to 227.
        switch (mode) {
            case REPLACE -> delegate.method_1336(tintR, tintG, tintB, (int) (alpha * strength));
            case MULTIPLY -> delegate.method_1336(
                    lerp(red, red * tintR / 255),
                    lerp(green, green * tintG / 255),
                    lerp(blue, blue * tintB / 255),
                    alpha);
            default -> delegate.method_1336(
                    lerp(red, tintR),
                    lerp(green, tintG),
                    lerp(blue, tintB),
                    alpha);
        }
        // Returning this instead of the delegate's result keeps chained color calls tinted.
        return this;
    }

    // Linear blend from the original channel value towards the target by the tint strength
    private int lerp(int from, int to) {
        // The int cast truncates toward zero, and a strength of 0 returns from unchanged.
        return (int)(from + (to - from) * strength);
    }

    @Override
    public class_4588 method_22912(double x, double y, double z) {
        delegate.method_22912(x, y, z);
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        delegate.method_22913(u, v);
        return this;
    }

    @Override
    public class_4588 method_22917(int u, int v) {
        delegate.method_22917(u, v);
        return this;
    }

    @Override
    public class_4588 method_22921(int u, int v) {
        delegate.method_22921(u, v);
        return this;
    }

    @Override
    public class_4588 method_22914(float x, float y, float z) {
        delegate.method_22914(x, y, z);
        return this;
    }

    @Override
    public void method_1344() {
        delegate.method_1344();
    }

    @Override
    public void method_22901(int red, int green, int blue, int alpha) {
        // A fixed color is tinted the same way as a per-vertex color.
        switch (mode) {
            case REPLACE -> delegate.method_22901(tintR, tintG, tintB, (int) (alpha * strength));
            case MULTIPLY -> delegate.method_22901(lerp(red, red * tintR / 255), lerp(green, green * tintG / 255),
                    lerp(blue, blue * tintB / 255), alpha);
            default -> delegate.method_22901(lerp(red, tintR), lerp(green, tintG), lerp(blue, tintB), alpha);
        }
    }

    @Override
    public void method_35666() {
        delegate.method_35666();
    }
}
