package net.minecraft;

/** Stand-in for the game's identifier: namespace:path, minecraft when no namespace is given. */
public final class class_2960 {

    private final String id;

    public class_2960(String id) {
        this.id = id.contains(":") ? id : "minecraft:" + id;
    }

    @Override
    public String toString() {
        return id;
    }
}
