/*
 * Runs each job of the hit-colour mod through the one shared game client: start-up settings and
 * toggle key, toggling, hurt and death flashes as rendered, flash colour precedence, dust bursts
 * and the settings screen. Each test first calls TestGame.fresh(), which reloads default settings
 * although the mod starts only once. It then changes HitColorConfig.get() directly and reads the
 * effect back.
 */
package wtf.flonxi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.GsonBuilder;

import dev.isxander.yacl3.gui.YACLScreen;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1309;
import net.minecraft.class_2390;
import net.minecraft.class_304;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.GameClient;
import wtf.flonxi.config.HitColorConfig;

/** One test a job, through the mod as the stand-in game loads it. */
class JobsTest {

    @Test
    void startWritesDefaultsAndRegistersToggleKey() throws Exception {
        // fresh() has already rewritten the file, so this compares CONFIG_AT_START, which was read
        // when the mod first started with no file present. Start-up must therefore write the
        // defaults as pretty-printed Gson.
        TestGame.fresh();
        assertEquals(new GsonBuilder().setPrettyPrinting().create().toJson(new HitColorConfig()), TestGame.CONFIG_AT_START);
        // REGISTERED is static and filled once at start-up, so the toggle must be the first
        // binding.
        class_304 key = KeyBindingHelper.REGISTERED.get(0);
        assertEquals(List.of("key.hitcolor.toggle", GLFW.GLFW_KEY_H, "category.hitcolor"),
                List.of(key.translationKey, key.code, key.category));
    }

    @Test
    void keyPressFlipsSavesAndShowsState() throws Exception {
        GameClient game = TestGame.fresh();
        game.pressKey(GLFW.GLFW_KEY_H);
        game.tick();
        assertFalse(HitColorConfig.get().enabled);
        // §c and §a are the game's red and green format codes.
        assertEquals("HitColor: §cOFF", game.client.field_1724.actionBar.getString());
        // Pretty-printed Gson puts a space after the colon, and this match needs it.
        assertTrue(Files.readString(TestGame.CONFIG).contains("\"enabled\": false"));
        game.pressKey(GLFW.GLFW_KEY_H);
        game.tick();
        assertEquals("HitColor: §aON", game.client.field_1724.actionBar.getString());
    }

    @Test
    void hurtEntityFlashesFadingWithHurtTime() throws Exception {
        GameClient game = TestGame.fresh();
        class_1309 zombie = game.spawn("minecraft:zombie", true);
        assertArrayEquals(new int[] {255, 255, 255, 255}, game.render(zombie));
        // After the hit and a tick, the flash goes 0.765 of the way from white to red, so green
        // and blue are 255 × 0.235 ≈ 59.9, cut to 59.
        game.hit(zombie, null);
        game.tick();
        // Red at 0.85 x 9/10.
        assertArrayEquals(new int[] {255, 59, 59, 255}, game.render(zombie));
        // This takes effect at once, as rendering reads the live settings object.
        HitColorConfig.get().enabled = false;
        assertArrayEquals(new int[] {255, 255, 255, 255}, game.render(zombie));
    }

    @Test
    void dyingEntityFlashesDeathColor() throws Exception {
        GameClient game = TestGame.fresh();
        HitColorConfig.get().deathPulse = false;
        class_1309 pig = game.spawn("minecraft:pig", false);
        // The strength is 0.8 × 0.46 = 0.368, so red is 255 − 133 × 0.368 ≈ 206.1 and green is 255
        // × 0.632 ≈ 161.2, both cut down, while blue stays 255.
        pig.field_6213 = 1;
        // 0x7A00FF at 0.8 x (0.4 + 0.6 x 0.1).
        assertArrayEquals(new int[] {206, 161, 255, 255}, game.render(pig));
    }

    @Test
    void flashColorPrecedence() throws Exception {
        GameClient game = TestGame.fresh();
        HitColorConfig cfg = HitColorConfig.get();
        // An entry is an entity id and #RRGGBB joined by |, and the pig's entry must outrank its
        // fire damage colour.
        cfg.entityColors.add("minecraft:pig|#123456");
        class_1309 pig = game.spawn("minecraft:pig", false);
        class_1309 cow = game.spawn("minecraft:cow", false);
        game.hit(pig, "fire");
        game.hit(cow, "fire");
        assertEquals(0xFF123456, HitColorLogic.resolveColor(pig));
        assertEquals(cfg.fireColor, HitColorLogic.resolveColor(cow));
        cfg.damageTypeColors = false;
        // With damage-type colours off, the cow falls back to the plain hit colour.
        assertEquals(cfg.hitColor, HitColorLogic.resolveColor(cow));
        // This is checked on the pig, so rainbow must outrank even its entry.
        cfg.rainbow = true;
        // Any rainbow colour has one channel full and one empty, which #123456 has not.
        int rainbow = HitColorLogic.resolveColor(pig);
        int[] rgb = {rainbow >> 16 & 0xFF, rainbow >> 8 & 0xFF, rainbow & 0xFF};
        assertEquals(List.of(0, 255), List.of(Arrays.stream(rgb).min().getAsInt(), Arrays.stream(rgb).max().getAsInt()));
    }

    @Test
    void newHitBurstsDustOfFlashColor() throws Exception {
        GameClient game = TestGame.fresh();
        HitColorConfig.get().hitParticles = true;
        HitColorConfig.get().particleSize = 2f;
        class_1309 zombie = game.spawn("minecraft:zombie", true);
        game.hit(zombie, "freeze");
        game.tick();
        List<class_2390> dust = game.client.field_1687.particles;
        // One hit bursts 14 dust particles at the set size.
        assertEquals(14, dust.size());
        assertEquals(new Vector3f(0x55 / 255f, 0xCD / 255f, 1f), dust.get(0).color);
        assertEquals(2f, dust.get(13).scale);
        // dust is the live list, so an unchanged size shows the same hit does not burst again.
        game.tick();
        assertEquals(14, dust.size());
    }

    @Test
    void settingsScreenAppliesChangesAndSaves() throws Exception {
        GameClient game = TestGame.fresh();
        YACLScreen screen = game.openMenu();
        assertEquals("Hit Color Settings", screen.method_25440().getString());
        // set only changes pending values, and the settings stay untouched until save.
        GameClient.set(game.option("Hit Flash Color"), "#00FF00");
        GameClient.set(game.option("Blend Mode"), "Replace");
        assertEquals(0xFFFF0000, HitColorConfig.get().hitColor);
        // save applies only options whose pending value differs, here these two, then runs the
        // save function that writes the file.
        assertEquals(2, screen.save());
        assertEquals(0xFF00FF00, HitColorConfig.get().hitColor);
        String saved = Files.readString(TestGame.CONFIG);
        // -16711936 is 0xFF00FF00 as a signed int, and Blend Mode, set by its label, is stored by
        // its constant name.
        assertTrue(saved.contains("\"hitColor\": -16711936") && saved.contains("\"blendMode\": \"REPLACE\""));
    }
}
