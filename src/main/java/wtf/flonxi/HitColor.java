/*
 * Client entry point for hit coloring. It loads the saved config, registers a toggle key through
 * KeyBindingHelper (GLFW H by default), and adds an end-of-client-tick callback. On each tick the
 * callback first handles the toggle key: it flips and saves the enabled flag and reports the new
 * state when field_1724 is non-null. It then passes the client to HitParticles.tick.
 */
package wtf.flonxi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import wtf.flonxi.config.HitColorConfig;

public class HitColor implements ClientModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("HitColorMod");
    public static final String MOD_ID = "hitcolor";

    private static class_304 toggleKey;

    @Override
    public void onInitializeClient() {
        // Loading comes first, so every later HitColorConfig.get() sees the file's values rather
        // than the field defaults.
        HitColorConfig.load();

        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hitcolor.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                "category.hitcolor"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // This is a while, not an if. Each time method_1436 reports true within one tick, the
            // flag flips and is saved, so two reports in one tick end where they began.
            while (toggleKey.method_1436()) {
                HitColorConfig cfg = HitColorConfig.get();
                cfg.enabled = !cfg.enabled;
                HitColorConfig.save();
                // Without field_1724 the toggle and save still happen; only the message is
                // skipped.
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(
                            class_2561.method_43470("HitColor: " + (cfg.enabled ? "§aON" : "§cOFF")),
                            true
                    );
                }
            }

            // Runs every tick whether or not the key fired; HitParticles.tick makes its own
            // enabled check.
            HitParticles.tick(client);
        });

        LOGGER.info("HitColorMod initialized!");
    }
}
