package wtf.flonxi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.isxander.yacl3.gui.YACLScreen;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;

import org.junit.jupiter.api.Test;

import standin.GameClient;
import wtf.flonxi.config.HitColorConfig;

class ConfigTest {

    @Test
    void loadWritesMissingKeepsOnEmptyAndFillsPartial() throws Exception {
        TestGame.fresh();
        HitColorConfig.get().intensity = 0.3f;
        Files.delete(TestGame.CONFIG);
        HitColorConfig.load();
        assertTrue(Files.readString(TestGame.CONFIG).contains("\"intensity\": 0.3"));

        HitColorConfig before = HitColorConfig.get();
        Files.writeString(TestGame.CONFIG, "");
        HitColorConfig.load();
        assertSame(before, HitColorConfig.get());

        Files.writeString(TestGame.CONFIG, "{\"intensity\": 0.5}");
        HitColorConfig.load();
        assertNotSame(before, HitColorConfig.get());
        assertEquals(0.5f, HitColorConfig.get().intensity);
        assertEquals(0xFFFF0000, HitColorConfig.get().hitColor);
    }

    @Test
    void entityColorEntries() throws Exception {
        GameClient game = TestGame.fresh();
        HitColorConfig cfg = HitColorConfig.get();
        cfg.entityColors = new ArrayList<>(List.of("minecraft:pig|#00FF00|x", "minecraft:pig|#FF00FF00",
                "minecraft:pig", "minecraft:cow|#112233", "minecraft:cow|#445566"));
        class_1309 pig = game.spawn("minecraft:pig", false);
        class_1309 cow = game.spawn("minecraft:cow", false);
        assertNull(cfg.getEntityColor(pig));
        assertEquals(0xFF445566, cfg.getEntityColor(cow));

        // Edited in place the parsed entries still hold; set through the screen they are read anew.
        cfg.entityColors.add("minecraft:pig|#010203");
        assertNull(cfg.getEntityColor(pig));
        YACLScreen screen = game.openMenu();
        GameClient.set(game.option("Per-Entity Colors"), "minecraft:pig|#010203");
        screen.save();
        assertEquals(0xFF010203, cfg.getEntityColor(pig));
    }
}
