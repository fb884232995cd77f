package net.minecraft;

/** Stand-in for the game's random source. */
public interface class_5819 {

    double method_43058();
}
