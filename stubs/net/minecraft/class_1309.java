package net.minecraft;

/** Stand-in for the game's living entity: hurt time, max hurt time, death time, last damage. */
public class class_1309 extends class_1297 {

    public int field_6235;
    public int field_6254;
    public int field_6213;
    public class_1282 recentDamageSource;

    public class_1309(class_1299<?> type, int id) {
        super(type, id);
    }

    public class_1282 method_6081() {
        return recentDamageSource;
    }
}
