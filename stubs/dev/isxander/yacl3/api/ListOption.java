package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

/** Stand-in for YetAnotherConfigLib's list option: typed as entries separated by commas. */
public interface ListOption<T> extends Option<List<T>> {

    static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    class Bound<T> extends Option.Bound<List<T>> implements ListOption<T> {
        Bound(class_2561 name, OptionDescription description, List<T> defaultValue,
              Supplier<List<T>> getter, Consumer<List<T>> setter, ControllerBuilder<T> entry) {
            super(name, description, defaultValue, getter, setter, option -> text -> Arrays.stream(text.split(","))
                    .map(String::trim)
                    .filter(s -> !s.isEmpty())
                    .map(entry::parse)
                    .toList());
        }
    }

    final class Builder<T> {
        private class_2561 name;
        private OptionDescription description;
        private List<T> defaultValue;
        private Supplier<List<T>> getter;
        private Consumer<List<T>> setter;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            this.description = description;
            return this;
        }

        public Builder<T> binding(List<T> defaultValue, Supplier<List<T>> getter, Consumer<List<T>> setter) {
            this.defaultValue = defaultValue;
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        /** The entry the game's list editor adds; entries are typed whole here, so it goes unused. */
        public Builder<T> initial(T initial) {
            return this;
        }

        public ListOption<T> build() {
            // Entries are typed text with no option of their own.
            return new Bound<>(name, description, defaultValue, getter, setter, controller.apply(null));
        }
    }
}
