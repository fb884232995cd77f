package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

/** Stand-in for YetAnotherConfigLib's list option: an option holding the list, typed as entries separated by commas. */
public interface ListOption<T> {

    static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    final class Builder<T> {
        private final Option.Builder<List<T>> option = Option.createBuilder();

        public Builder<T> name(class_2561 name) {
            option.name(name);
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            option.description(description);
            return this;
        }

        public Builder<T> binding(List<T> defaultValue, Supplier<List<T>> getter, Consumer<List<T>> setter) {
            option.binding(defaultValue, getter, setter);
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            // Entries are typed text with no option of their own.
            ControllerBuilder<T> entry = controller.apply(null);
            option.controller(list -> text -> Arrays.stream(text.split(","))
                    .map(String::trim)
                    .filter(s -> !s.isEmpty())
                    .map(entry::parse)
                    .toList());
            return this;
        }

        /** The entry the game's list editor adds; entries are typed whole here. */
        public Builder<T> initial(T initial) {
            return this;
        }

        public Option<List<T>> build() {
            return option.build();
        }
    }
}
