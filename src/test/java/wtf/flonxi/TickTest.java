package wtf.flonxi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_2390;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.GameClient;
import wtf.flonxi.config.HitColorConfig;

class TickTest {

    @Test
    void oneBurstPerHitAndTrackingDroppedWhileOff() throws Exception {
        GameClient game = TestGame.fresh();
        HitColorConfig cfg = HitColorConfig.get();
        cfg.hitParticles = true;
        class_1309 zombie = game.spawn("minecraft:zombie", true);
        List<class_2390> dust = game.client.field_1687.particles;
        game.hit(zombie, null);
        HitParticles.tick(game.client);
        HitParticles.tick(game.client);
        assertEquals(14, dust.size());

        // Hit again while off: the hurt time matches the one seen before, yet it is a new hit.
        cfg.hitParticles = false;
        HitParticles.tick(game.client);
        game.hit(zombie, null);
        cfg.hitParticles = true;
        HitParticles.tick(game.client);
        assertEquals(28, dust.size());
    }

    @Test
    void toggleWithNoPlayerStillFlipsAndSaves() throws Exception {
        GameClient game = TestGame.fresh();
        game.client.field_1724 = null;
        game.client.field_1687 = null;
        game.pressKey(GLFW.GLFW_KEY_H);
        game.tick();
        assertFalse(HitColorConfig.get().enabled);
        assertTrue(Files.readString(TestGame.CONFIG).contains("\"enabled\": false"));
    }
}
