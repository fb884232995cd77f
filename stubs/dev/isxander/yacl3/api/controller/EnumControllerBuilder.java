package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.util.Arrays;

/** Stand-in for YetAnotherConfigLib's enum controller: a constant by its name or its label. */
public final class EnumControllerBuilder<E extends Enum<E>> implements ControllerBuilder<E> {

    private Class<E> enumClass;

    /**
     * The option is ignored here; YACL's builder keeps it.
     */
    public static <E extends Enum<E>> EnumControllerBuilder<E> create(Option<E> option) {
        return new EnumControllerBuilder<>();
    }

    public EnumControllerBuilder<E> enumClass(Class<E> enumClass) {
        this.enumClass = enumClass;
        return this;
    }

    @Override
    public E parse(String text) {
        for (E constant : enumClass.getEnumConstants()) {
            if (constant.name().equalsIgnoreCase(text) || constant.toString().equalsIgnoreCase(text)) {
                return constant;
            }
        }
        throw new IllegalArgumentException("one of " + Arrays.toString(enumClass.getEnumConstants()));
    }
}
