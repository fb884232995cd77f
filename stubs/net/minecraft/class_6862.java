package net.minecraft;

/** Stand-in for the game's tag key. */
public record class_6862(String id) {
}
