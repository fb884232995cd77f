package wtf.flonxi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_287;
import net.minecraft.class_8103;

import org.junit.jupiter.api.Test;

import standin.GameClient;
import wtf.flonxi.config.HitColorConfig;
import wtf.flonxi.config.HitColorConfig.BlendMode;

class FlashTest {

    private static int[] tint(BlendMode mode, float strength, int alpha) {
        class_287 buffer = new class_287();
        new RedTintVertexConsumer(buffer, 0xFF804020, strength, mode).method_1336(200, 100, 0, alpha);
        return buffer.color;
    }

    @Test
    void blendModesAndStrengthClamp() {
        assertArrayEquals(new int[] {164, 82, 16, 255}, tint(BlendMode.BLEND, 0.5f, 255));
        assertArrayEquals(new int[] {128, 64, 32, 100}, tint(BlendMode.REPLACE, 0.5f, 200));
        // 200 x 128 / 255 = 100 by integer division, halfway from 200: 150.
        assertArrayEquals(new int[] {150, 62, 0, 255}, tint(BlendMode.MULTIPLY, 0.5f, 255));
        assertArrayEquals(new int[] {128, 64, 32, 255}, tint(BlendMode.BLEND, 1.5f, 255));
        assertArrayEquals(new int[] {200, 100, 0, 255}, tint(BlendMode.BLEND, -1f, 255));
    }

    @Test
    void fadeNeedsPositiveMaxHurtTime() throws Exception {
        GameClient game = TestGame.fresh();
        class_1309 zombie = game.spawn("minecraft:zombie", true);
        zombie.field_6235 = 5;
        zombie.field_6254 = 0;
        assertArrayEquals(new int[] {255, 38, 38, 255}, game.render(zombie));
    }

    @Test
    void deathRampsToFullAndIsSkippedWithoutCustomColor() throws Exception {
        GameClient game = TestGame.fresh();
        HitColorConfig cfg = HitColorConfig.get();
        cfg.deathPulse = false;
        cfg.deathIntensity = 0.5f;
        class_1309 pig = game.spawn("minecraft:pig", false);
        pig.field_6213 = 10;
        assertArrayEquals(new int[] {188, 127, 255, 255}, game.render(pig));
        pig.field_6213 = 30;
        assertArrayEquals(new int[] {188, 127, 255, 255}, game.render(pig));
        cfg.customDeathColor = false;
        game.hit(pig, null);
        assertArrayEquals(new int[] {255, 255, 255, 255}, game.render(pig));
    }

    @Test
    void filtersMatchPlayersFirstThenHostiles() throws Exception {
        GameClient game = TestGame.fresh();
        HitColorConfig cfg = HitColorConfig.get();
        cfg.colorPlayers = false;
        cfg.colorHostiles = false;
        assertFalse(HitColorLogic.shouldColor(game.client.field_1724, cfg));
        assertFalse(HitColorLogic.shouldColor(game.spawn("minecraft:zombie", true), cfg));
        assertTrue(HitColorLogic.shouldColor(game.spawn("minecraft:pig", false), cfg));
        cfg.colorPassive = false;
        cfg.colorPlayers = true;
        assertTrue(HitColorLogic.shouldColor(game.client.field_1724, cfg));
    }

    @Test
    void firstDamageTagInOrderWins() throws Exception {
        GameClient game = TestGame.fresh();
        HitColorConfig cfg = HitColorConfig.get();
        class_1309 cow = game.spawn("minecraft:cow", false);
        cow.recentDamageSource = new class_1282(Set.of(class_8103.field_42250, class_8103.field_42252, class_8103.field_42249));
        assertEquals(cfg.explosionColor, HitColorLogic.resolveColor(cow));
        cow.recentDamageSource = new class_1282(Set.of(class_8103.field_42250, class_8103.field_42252));
        assertEquals(cfg.iceColor, HitColorLogic.resolveColor(cow));
    }
}
