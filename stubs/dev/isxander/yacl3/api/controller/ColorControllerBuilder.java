package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.awt.Color;

/** Stand-in for YetAnotherConfigLib's colour controller: #RRGGBB, opaque. */
public interface ColorControllerBuilder extends ControllerBuilder<Color> {

    /**
     * Ignores the option YACL's builder keeps.
     */
    static ColorControllerBuilder create(Option<Color> option) {
        return text -> new Color(Integer.parseInt(text.replace("#", ""), 16));
    }
}
