package net.minecraft;

/** Stand-in for the game's render layer. */
public class class_1921 {
}
