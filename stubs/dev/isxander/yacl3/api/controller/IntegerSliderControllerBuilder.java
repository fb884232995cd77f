package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

/** Stand-in for YetAnotherConfigLib's integer slider: a value in range, moved to the nearest step. */
public final class IntegerSliderControllerBuilder implements ControllerBuilder<Integer> {

    private int min;
    private int max;
    private int step;

    /**
     * The option is ignored here; YACL's builder keeps it.
     */
    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        return new IntegerSliderControllerBuilder();
    }

    public IntegerSliderControllerBuilder range(int min, int max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public IntegerSliderControllerBuilder step(int step) {
        this.step = step;
        return this;
    }

    @Override
    public Integer parse(String text) {
        int value = Integer.parseInt(text);
        if (value < min || value > max) {
            throw new IllegalArgumentException("from " + min + " to " + max);
        }
        return min + Math.round((value - min) / (float) step) * step;
    }
}
