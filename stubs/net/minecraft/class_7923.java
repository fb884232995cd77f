package net.minecraft;

/** Stand-in for the game's registries: the entity type registry. */
public final class class_7923 {

    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>();
}
