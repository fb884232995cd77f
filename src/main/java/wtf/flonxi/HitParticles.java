/*
 * Spawns a burst of colored dust on living entities as they are hit, driven once per client tick.
 * tick scans every entity in the client world and filters them through HitColorLogic.shouldColor.
 * It uses LAST_HURT, keyed by entity id, so a hit fires spawnBurst once rather than on every tick
 * it lasts. spawnBurst turns the resolved color into float RGB and scatters 14 dust particles
 * around the entity.
 */
package wtf.flonxi;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2390;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_638;

import org.joml.Vector3f;

import wtf.flonxi.config.HitColorConfig;

public final class HitParticles {

    /**
     * Last field_6235 value seen for each entity id (method_5628); read and written only by tick.
     */
    private static final Map<Integer, Integer> LAST_HURT = new HashMap<>();

    private HitParticles() {
    }

    public static void tick(class_310 client) {
        HitColorConfig cfg = HitColorConfig.get();
        class_638 world = client.field_1687;

        // Clearing here means entries from an earlier world or session can never match, and hide,
        // a hit after re-enabling.
        if (!cfg.enabled || !cfg.hitParticles || world == null) {
            LAST_HURT.clear();
            return;
        }

        // Drops ids that world.method_8469 no longer resolves, so the map only holds entities
        // still present.
        LAST_HURT.keySet().removeIf(id -> world.method_8469(id) == null);

        for (class_1297 e : world.method_18112()) {
            if (!(e instanceof class_1309 entity)) continue;
            if (!HitColorLogic.shouldColor(entity, cfg)) continue;

            int hurtTime = entity.field_6235;
            // Example: with field_6254 10, field_6235 10 and nothing stored (-1), a burst spawns.
            // If field_6235 is 9 next tick, the equality fails. If it is still 10, the stored 10
            // blocks a second burst.
            boolean freshHit = entity.field_6254 > 0
                    && hurtTime == entity.field_6254
                    && LAST_HURT.getOrDefault(entity.method_5628(), -1) != hurtTime;

            if (freshHit) {
                spawnBurst(entity, world, cfg);
            }

            // Stored on every tick, not only on bursts, so the freshness test always compares
            // against the previous tick's value.
            LAST_HURT.put(entity.method_5628(), hurtTime);
        }
    }

    private static void spawnBurst(class_1309 entity, class_638 world, HitColorConfig cfg) {
        int color = HitColorLogic.resolveColor(entity);
        // Alpha is dropped. For example, 0xFFFF6A00 gives r 1.0, g 106/255 ≈ 0.416 and b 0.
        float rf = ((color >> 16) & 0xFF) / 255f;
        float gf = ((color >> 8) & 0xFF) / 255f;
        float bf = (color & 0xFF) / 255f;

        class_2390 dust = new class_2390(new Vector3f(rf, gf, bf), cfg.particleSize);
        class_5819 random = world.method_8409();

        for (int i = 0; i < 14; i++) {
            // Positions fall within ±half of method_17681 on x and z, and between 0 and
            // method_17682 on y, from the entity's coordinates.
            double dx = (random.method_43058() - 0.5) * entity.method_17681();
            double dy = random.method_43058() * entity.method_17682();
            double dz = (random.method_43058() - 0.5) * entity.method_17681();

            // Velocity is ±0.1 on x and z and between 0.05 and 0.2 on positive y.
            world.method_8406(
                    dust,
                    entity.method_23317() + dx, entity.method_23318() + dy, entity.method_23321() + dz,
                    (random.method_43058() - 0.5) * 0.2,
                    0.05 + random.method_43058() * 0.15,
                    (random.method_43058() - 0.5) * 0.2
            );
        }
    }
}
