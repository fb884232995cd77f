package net.minecraft;

/** Stand-in for the game client: its player and world, both null until a world is joined. */
public class class_310 {

    public class_746 field_1724;
    public class_638 field_1687;
}
