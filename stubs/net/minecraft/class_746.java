package net.minecraft;

/** Stand-in for the game's client player. */
public class class_746 extends class_1657 {

    public class_746(class_1299<?> type, int id) {
        super(type, id);
    }
}
