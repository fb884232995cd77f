/*
 * Pins down the rules under the jobs, one test each: loading a missing, empty, partial or
 * malformed settings file, which per-entity entries count, blend arithmetic and the strength
 * clamp, hurt fade and death ramp, group filters, which damage tag wins, when particles burst, and
 * toggling with no player. Tests call the mod's classes directly and use the shared game only to
 * spawn, render and tick.
 */
package wtf.flonxi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.isxander.yacl3.gui.YACLScreen;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2390;
import net.minecraft.class_287;
import net.minecraft.class_8103;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.GameClient;
import wtf.flonxi.config.HitColorConfig;
import wtf.flonxi.config.HitColorConfig.BlendMode;

/** The rules the jobs rest on: settings file, entries, blending, fade, death, filters, tags, ticks. */
class RulesTest {

    @Test
    void loadWritesMissingKeepsOnEmptyOrMalformedAndFillsPartial() throws Exception {
        TestGame.fresh();
        HitColorConfig.get().intensity = 0.3f;
        // With the file gone, load writes the settings held in memory, so the 0.3 set above
        // reaches the new file.
        Files.delete(TestGame.CONFIG);
        HitColorConfig.load();
        assertTrue(Files.readString(TestGame.CONFIG).contains("\"intensity\": 0.3"));

        HitColorConfig before = HitColorConfig.get();
        // An empty file changes nothing, and the same settings object stays current.
        Files.writeString(TestGame.CONFIG, "");
        HitColorConfig.load();
        assertSame(before, HitColorConfig.get());

        // A partial file yields a new object: the given field is read and the rest keep their
        // defaults, such as the red hit colour.
        Files.writeString(TestGame.CONFIG, "{\"intensity\": 0.5}");
        HitColorConfig.load();
        assertNotSame(before, HitColorConfig.get());
        assertEquals(0.5f, HitColorConfig.get().intensity);
        assertEquals(0xFFFF0000, HitColorConfig.get().hitColor);

        // Malformed JSON is ignored, so the 0.5 loaded before stays.
        Files.writeString(TestGame.CONFIG, "{\"intensity\": 0.7");
        HitColorConfig.load();
        assertEquals(0.5f, HitColorConfig.get().intensity);
    }

    @Test
    void entityColorEntries() throws Exception {
        GameClient game = TestGame.fresh();
        HitColorConfig cfg = HitColorConfig.get();
        // All of the pig's entries are refused: one has three fields, one has a non-hex digit and
        // one has no colour. The cow's two valid entries disagree, and the later one wins.
        cfg.entityColors = new ArrayList<>(List.of("minecraft:pig|#00FF00|x", "minecraft:pig|#00FF0G",
                "minecraft:pig", "minecraft:cow|#112233", "minecraft:cow|#445566"));
        class_1309 pig = game.spawn("minecraft:pig", false);
        class_1309 cow = game.spawn("minecraft:cow", false);
        assertNull(cfg.getEntityColor(pig));
        assertEquals(0xFF445566, cfg.getEntityColor(cow));

        // Edited in place the parsed entries still hold; set through the screen they are read anew.
        cfg.entityColors.add("minecraft:pig|#010203");
        assertNull(cfg.getEntityColor(pig));
        YACLScreen screen = game.openMenu();
        // The typed text replaces the whole list, split on commas, so only this entry remains and
        // the pig now matches.
        GameClient.set(game.option("Per-Entity Colors"), "minecraft:pig|#010203");
        screen.save();
        assertEquals(0xFF010203, cfg.getEntityColor(pig));
    }

    /**
     * Tints one vertex of (200, 100, 0) with flash colour 0xFF804020, that is (128, 64, 32), and
     * returns what reached the buffer.
     */
    private static int[] tint(BlendMode mode, float strength, int alpha) {
        class_287 buffer = new class_287();
        new RedTintVertexConsumer(buffer, 0xFF804020, strength, mode).method_1336(200, 100, 0, alpha);
        return buffer.color;
    }

    @Test
    void blendModesAndStrengthClamp() {
        // Blend at 0.5 moves each channel halfway, so red is 200 + (128 − 200) × 0.5 = 164.
        assertArrayEquals(new int[] {164, 82, 16, 255}, tint(BlendMode.BLEND, 0.5f, 255));
        // Replace takes the flash colour whatever the strength, while alpha 200 comes out as 100.
        assertArrayEquals(new int[] {128, 64, 32, 100}, tint(BlendMode.REPLACE, 0.5f, 200));
        // 200 x 128 / 255 = 100 by integer division, halfway from 200: 150.
        assertArrayEquals(new int[] {150, 62, 0, 255}, tint(BlendMode.MULTIPLY, 0.5f, 255));
        // Strength 1.5 clamps to 1, giving the flash colour outright, and −1 clamps to 0, leaving
        // the vertex unchanged.
        assertArrayEquals(new int[] {128, 64, 32, 255}, tint(BlendMode.BLEND, 1.5f, 255));
        assertArrayEquals(new int[] {200, 100, 0, 255}, tint(BlendMode.BLEND, -1f, 255));
    }

    @Test
    void fadeNeedsPositiveMaxHurtTime() throws Exception {
        GameClient game = TestGame.fresh();
        class_1309 zombie = game.spawn("minecraft:zombie", true);
        // With max hurt time 0 the fade is skipped and the full 0.85 red remains, so green and
        // blue are 255 × 0.15 = 38.25, cut to 38.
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
        // By death time 10 the ramp is at its full deathIntensity of 0.5, so red is 255 − 133 ×
        // 0.5 = 188.5 and green 127.5, both cut down. At 30 it stays there.
        pig.field_6213 = 10;
        assertArrayEquals(new int[] {188, 127, 255, 255}, game.render(pig));
        pig.field_6213 = 30;
        assertArrayEquals(new int[] {188, 127, 255, 255}, game.render(pig));
        // With the custom death colour off, the dying pig gets no tint, even right after a hit.
        cfg.customDeathColor = false;
        game.hit(pig, null);
        assertArrayEquals(new int[] {255, 255, 255, 255}, game.render(pig));
    }

    @Test
    void eachFilterSwitchesItsGroup() throws Exception {
        GameClient game = TestGame.fresh();
        HitColorConfig cfg = HitColorConfig.get();
        // With players and hostiles off and passive on, only the pig passes. Flipping two flags
        // then shows each one governs its own group.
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
        // Set.of has no fixed order, so the winner comes from the mod's own check order. With all
        // three tags the explosion colour wins, and without the third tag the ice colour does.
        cow.recentDamageSource = new class_1282(Set.of(class_8103.field_42250, class_8103.field_42252, class_8103.field_42249));
        assertEquals(cfg.explosionColor, HitColorLogic.resolveColor(cow));
        cow.recentDamageSource = new class_1282(Set.of(class_8103.field_42250, class_8103.field_42252));
        assertEquals(cfg.iceColor, HitColorLogic.resolveColor(cow));
    }

    @Test
    void oneBurstPerHitAndTrackingDroppedWhileOff() throws Exception {
        GameClient game = TestGame.fresh();
        HitColorConfig cfg = HitColorConfig.get();
        cfg.hitParticles = true;
        class_1309 zombie = game.spawn("minecraft:zombie", true);
        List<class_2390> dust = game.client.field_1687.particles;
        game.hit(zombie, null);
        // Two ticks after one hit still give one burst.
        HitParticles.tick(game.client);
        HitParticles.tick(game.client);
        assertEquals(14, dust.size());

        // Hit again while off: the hurt time matches the one seen before, yet it is a new hit.
        cfg.hitParticles = false;
        // This tick while off forgets the hurt time last seen, so once particles are back on the
        // new hit bursts again, making 28.
        HitParticles.tick(game.client);
        game.hit(zombie, null);
        cfg.hitParticles = true;
        HitParticles.tick(game.client);
        assertEquals(28, dust.size());
    }

    @Test
    void toggleWithNoPlayerStillFlipsAndSaves() throws Exception {
        GameClient game = TestGame.fresh();
        // With no player and no world, the key must still flip and save the setting.
        game.client.field_1724 = null;
        game.client.field_1687 = null;
        game.pressKey(GLFW.GLFW_KEY_H);
        game.tick();
        assertFalse(HitColorConfig.get().enabled);
        assertTrue(Files.readString(TestGame.CONFIG).contains("\"enabled\": false"));
    }
}
