package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

/** Stand-in for YetAnotherConfigLib's on/off controller. */
public interface BooleanControllerBuilder extends ControllerBuilder<Boolean> {

    /**
     * Ignores the option, which YACL's builder keeps.
     */
    static BooleanControllerBuilder create(Option<Boolean> option) {
        return text -> {
            if (!text.equals("true") && !text.equals("false")) {
                throw new IllegalArgumentException("true or false, not " + text);
            }
            return Boolean.valueOf(text);
        };
    }
}
