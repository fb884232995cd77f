package net.minecraft;

/** Stand-in for the game's entity: its id, type, position and the one size all stand-ins share. */
public class class_1297 {

    private final class_1299<?> type;
    private final int id;
    public double x;
    public double y;
    public double z;

    public class_1297(class_1299<?> type, int id) {
        this.type = type;
        this.id = id;
    }

    public int method_5628() {
        return id;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public float method_17681() {
        return 0.6f;
    }

    public float method_17682() {
        return 1.8f;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }
}
