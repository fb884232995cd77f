/*
 * Only records added particles, dropping position and velocity, where the game's client world
 * spawns them.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Stand-in for the game's client world: its entities, its random and the particles added to it. */
public class class_638 {

    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final class_5819 random = new Random()::nextDouble;
    public final List<class_2390> particles = new ArrayList<>();

    public void add(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public Iterable<class_1297> method_18112() {
        return entities.values();
    }

    public class_5819 method_8409() {
        return random;
    }

    public void method_8406(class_2390 particle, double x, double y, double z,
                            double velocityX, double velocityY, double velocityZ) {
        particles.add(particle);
    }
}
