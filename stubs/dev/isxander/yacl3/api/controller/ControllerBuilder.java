package dev.isxander.yacl3.api.controller;

/** Stand-in for YetAnotherConfigLib's controller builder: turns typed text into an option's value. */
@FunctionalInterface
public interface ControllerBuilder<T> {

    T parse(String text);
}
