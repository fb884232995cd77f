package net.minecraft;

/** Stand-in for the game's matrix stack. */
public class class_4587 {
}
