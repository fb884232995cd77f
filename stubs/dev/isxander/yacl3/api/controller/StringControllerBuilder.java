package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

/** Stand-in for YetAnotherConfigLib's text controller. */
public interface StringControllerBuilder extends ControllerBuilder<String> {

    /**
     * Ignores the option YACL's builder keeps.
     */
    static StringControllerBuilder create(Option<String> option) {
        return text -> text;
    }
}
