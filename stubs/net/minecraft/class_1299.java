package net.minecraft;

/** Stand-in for the game's entity type; its id is kept by the registry class_7923.field_41177. */
public final class class_1299<T extends class_1297> {
}
