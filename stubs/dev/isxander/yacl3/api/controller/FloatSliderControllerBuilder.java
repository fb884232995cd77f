package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

/** Stand-in for YetAnotherConfigLib's float slider: a value in range, moved to the nearest step. */
public final class FloatSliderControllerBuilder implements ControllerBuilder<Float> {

    private float min;
    private float max;
    private float step;

    /**
     * The option is ignored here; YACL's builder keeps it.
     */
    public static FloatSliderControllerBuilder create(Option<Float> option) {
        return new FloatSliderControllerBuilder();
    }

    public FloatSliderControllerBuilder range(float min, float max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public FloatSliderControllerBuilder step(float step) {
        this.step = step;
        return this;
    }

    @Override
    public Float parse(String text) {
        float value = Float.parseFloat(text);
        if (value < min || value > max) {
            throw new IllegalArgumentException("from " + min + " to " + max);
        }
        return (float) (min + Math.round((value - min) / (double) step) * (double) step);
    }
}
