package net.minecraft;

/** Stand-in for the game's hostile mob. */
public class class_1588 extends class_1309 {

    public class_1588(class_1299<?> type, int id) {
        super(type, id);
    }
}
