/*
 * Holds every setting as public fields on one shared instance, persisted as pretty-printed JSON in
 * hitcolor.json under the Fabric config directory. load replaces the instance from that file, or
 * writes the defaults when no file exists; save writes the current instance back. Because load
 * swaps the object, callers re-fetch get() instead of keeping a reference across a load.
 * Per-entity overrides are stored as strings and parsed lazily into a transient map that
 * invalidateEntityColors discards.
 */
package wtf.flonxi.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.awt.Color;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_7923;

public class HitColorConfig {

    // ── Singleton ─────────────────────────────────────────────────────────────
    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("hitcolor.json");
    private static final Gson GSON =
            new GsonBuilder().setPrettyPrinting().create();
    /**
     * Starts with the field defaults, so get() works before load; a successful load replaces this
     * object.
     */
    private static HitColorConfig instance = new HitColorConfig();

    public static HitColorConfig get() {
        return instance;
    }

    // ── How the flash is applied ──────────────────────────────────────────────
    public enum BlendMode {
        BLEND("Blend"),
        REPLACE("Replace"),
        MULTIPLY("Multiply");

        private final String label;

        BlendMode(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    // ── General ───────────────────────────────────────────────────────────────
    public boolean enabled = true;
    public BlendMode blendMode = BlendMode.BLEND;
    public boolean hitParticles = false;
    public float particleSize = 1.5f;

    // ── Hit ───────────────────────────────────────────────────────────────────
    public int hitColor = 0xFFFF0000;
    public float intensity = 0.85f;
    public boolean fadeOut = true;
    public boolean rainbow = false;
    /**
     * Seconds per rainbow cycle; currentRainbowColor treats values below 1 as 1.
     */
    public int rainbowSpeed = 3;

    // ── Damage type ───────────────────────────────────────────────────────────
    public boolean damageTypeColors = true;
    public int fireColor = 0xFFFF6A00;
    public int explosionColor = 0xFFE8A13A;
    public int magicColor = 0xFFAA00FF;
    public int lightningColor = 0xFFFFFF55;
    public int iceColor = 0xFF55CDFF;
    public int fallColor = 0xFF909090;

    // ── Death ─────────────────────────────────────────────────────────────────
    public boolean customDeathColor = true;
    public int deathColor = 0xFF7A00FF;
    public float deathIntensity = 0.8f;
    public boolean deathPulse = true;

    // ── Filters ───────────────────────────────────────────────────────────────
    public boolean colorPlayers = true;
    public boolean colorHostiles = true;
    public boolean colorPassive = true;

    // ── Per-entity overrides ──────────────────────────────────────────────────
    public List<String> entityColors = new ArrayList<>();
    /**
     * Gson skips transient fields, so a loaded instance starts with this null and the first lookup
     * parses entityColors.
     */
    private transient Map<String, Integer> parsedEntityColors;

    /**
     * @return rainbow color based on the current time. Speed is controlled by config.rainbowSpeed
     */
    public int currentRainbowColor() {
        // Example: rainbowSpeed 3 gives a 3000 ms cycle; 1500 ms into it the hue is 0.5, a cyan.
        // HSBtoRGB sets alpha to 0xFF.
        long cycleMs = Math.max(1, rainbowSpeed) * 1000L;
        float hue = (float) (System.currentTimeMillis() % cycleMs) / cycleMs;
        return Color.HSBtoRGB(hue, 1f, 1f);
    }

    /**
     * @return the color specified for a given entity, or null if no color
     */
    public Integer getEntityColor(class_1297 entity) {
        // Built once and reused until invalidated. Entries that do not split into exactly two
        // parts, or whose hex fails to parse, are skipped.
        if (parsedEntityColors == null) {
            parsedEntityColors = new HashMap<>();
            for (String entry : entityColors) {
                String[] parts = entry.split("\\|");
                if (parts.length != 2) continue;
                try {
                    // Alpha is forced opaque: "minecraft:creeper|#00FF00" gives 0xFF00FF00, as
                    // does the eight-digit FF00FF00. For a repeated id the later entry wins.
                    int color = Integer.parseUnsignedInt(parts[1].replace("#", "").trim(), 16)
                            | 0xFF000000;
                    parsedEntityColors.put(parts[0].trim(), color);
                } catch (NumberFormatException ignored) {

                }
            }
        }
        // Keys must be written exactly as this registry id string for method_5864 prints, for
        // example minecraft:creeper; any other entity returns null.
        return parsedEntityColors.get(class_7923.field_41177.method_10221(entity.method_5864()).toString());
    }

    /**
     * This method should be called after editing entityColors, so the parsed cache is rebuilt
     */
    public void invalidateEntityColors() {
        parsedEntityColors = null;
    }

    public static void load() {
        // On first run, the missing file is created from the current default values.
        if (Files.exists(CONFIG_PATH)) {
            try (FileReader reader = new FileReader(CONFIG_PATH.toFile())) {
                HitColorConfig read = GSON.fromJson(reader, HitColorConfig.class);
                // Gson returns null for an empty file, and the old instance is kept. Fields absent
                // from the JSON keep their initializer values.
                if (read != null) {
                    instance = read;
                }
            } catch (IOException | JsonParseException e) {
                // Malformed JSON keeps the current instance, as an unreadable file does.
                e.printStackTrace();
            }
        } else {
            save();
        }
    }

    public static void save() {
        // Writes whichever instance is current; an I/O failure only prints the trace.
        try (FileWriter writer = new FileWriter(CONFIG_PATH.toFile())) {
            GSON.toJson(instance, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
