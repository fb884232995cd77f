package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's registry: the id each registered value has. */
public class class_7922<T> {

    private final Map<T, class_2960> ids = new HashMap<>();

    public T register(String id, T value) {
        ids.put(value, new class_2960(id));
        return value;
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }
}
