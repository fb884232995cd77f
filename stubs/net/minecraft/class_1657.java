package net.minecraft;

/** Stand-in for the game's player: keeps the message last shown on the action bar. */
public class class_1657 extends class_1309 {

    public class_2561 actionBar;

    public class_1657(class_1299<?> type, int id) {
        super(type, id);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) actionBar = message;
    }
}
