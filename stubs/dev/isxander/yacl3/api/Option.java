package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

/**
 * Stand-in for YetAnotherConfigLib's option: a pending value, taken from the binding when built,
 * that the binding's setter receives only on applyValue.
 */
public interface Option<T> {

    class_2561 name();

    OptionDescription description();

    T defaultValue();

    ControllerBuilder<T> controller();

    T pendingValue();

    void requestSet(T value);

    boolean changed();

    void applyValue();

    static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    class Bound<T> implements Option<T> {
        private final class_2561 name;
        private final OptionDescription description;
        private final T defaultValue;
        private final Supplier<T> getter;
        private final Consumer<T> setter;
        private final ControllerBuilder<T> controller;
        private T pendingValue;

        Bound(class_2561 name, OptionDescription description, T defaultValue, Supplier<T> getter,
              Consumer<T> setter, Function<Option<T>, ControllerBuilder<T>> controller) {
            this.name = name;
            this.description = description;
            this.defaultValue = defaultValue;
            this.getter = getter;
            this.setter = setter;
            this.controller = controller.apply(this);
            this.pendingValue = getter.get();
        }

        public class_2561 name() {
            return name;
        }

        public OptionDescription description() {
            return description;
        }

        public T defaultValue() {
            return defaultValue;
        }

        public ControllerBuilder<T> controller() {
            return controller;
        }

        public T pendingValue() {
            return pendingValue;
        }

        public void requestSet(T value) {
            pendingValue = value;
        }

        public boolean changed() {
            return !Objects.equals(pendingValue, getter.get());
        }

        public void applyValue() {
            setter.accept(pendingValue);
        }
    }

    final class Builder<T> {
        private class_2561 name;
        private OptionDescription description;
        private T defaultValue;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            this.description = description;
            return this;
        }

        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.defaultValue = defaultValue;
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            return new Bound<>(name, description, defaultValue, getter, setter, controller);
        }
    }
}
