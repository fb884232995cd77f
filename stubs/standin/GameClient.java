/*
 * Loads the mod as fabric.mod.json names it, then plays the game's side from typed lines on
 * standard input. Each line goes through act, and a runtime error from a line is printed while the
 * loop goes on.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.bytebuddy.ByteBuddy;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_287;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_6862;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_8103;
import net.minecraft.class_922;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Stand-in for the game client, the Fabric loader, Mixin and Mod Menu: loads the mod as
 * fabric.mod.json names it, then plays the game's side on typed lines (see the README).
 */
public final class GameClient {

    private static final Map<String, class_6862> DAMAGE_TAGS = Map.of("fire", class_8103.field_42246,
            "explosion", class_8103.field_42249, "magic", class_8103.field_42248,
            "lightning", class_8103.field_42253, "freeze", class_8103.field_42252, "fall", class_8103.field_42250);

    public final class_310 client = new class_310();
    private final JsonObject mod = read("fabric.mod.json");
    private final Map<String, class_1299<?>> types = new HashMap<>();
    private int nextId;
    private YACLScreen screen;

    /** The loader's part: the mixins are merged before the client entrypoint runs. */
    public void start() throws ReflectiveOperationException {
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            applyMixins(read(config.getAsString()));
        }
        ((ClientModInitializer) entrypoint("client")).onInitializeClient();
    }

    private static void applyMixins(JsonObject config) throws ReflectiveOperationException {
        // Only the client list of each mixin config is read, while Mixin also applies the mixins
        // and server lists where they apply.
        for (JsonElement name : config.getAsJsonArray("client")) {
            Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
            // A concrete subclass of the abstract mixin stands in for the renderer it merges into.
            Object merged = new ByteBuddy().subclass(mixin).make().load(mixin.getClassLoader())
                    .getLoaded().getConstructor().newInstance();
            for (Method handler : mixin.getDeclaredMethods()) {
                // The one injection the stand-in renderer runs: at the head of method_4054.
                ModifyVariable injection = handler.getAnnotation(ModifyVariable.class);
                // Only ModifyVariable handlers aimed at method_4054 are kept, and they run at its
                // head whatever their injection point says, while Mixin applies every injector
                // where its target points.
                if (injection == null || !injection.method()[0].startsWith("method_4054(")) continue;
                handler.setAccessible(true);
                class_922.HEAD.add((consumers, entity) -> {
                    try {
                        return (class_4597) handler.invoke(merged, consumers, entity);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
    }

    private Object entrypoint(String key) throws ReflectiveOperationException {
        // Only the first class under the key is loaded, and it is built with its no-argument
        // constructor, while the Fabric loader runs every entrypoint listed under a key.
        String name = mod.getAsJsonObject("entrypoints").getAsJsonArray(key).get(0).getAsString();
        return Class.forName(name).getConstructor().newInstance();
    }

    private static JsonObject read(String resource) {
        try (Reader reader = new InputStreamReader(
                GameClient.class.getResourceAsStream("/" + resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void join() {
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(type("minecraft:player"), nextId++);
        client.field_1687.add(client.field_1724);
    }

    public class_1309 spawn(String typeId, boolean hostile) {
        if (client.field_1687 == null) throw new IllegalStateException("no world: join first");
        class_1309 entity = hostile
                ? new class_1588(type(typeId), nextId++)
                : new class_1309(type(typeId), nextId++);
        client.field_1687.add(entity);
        return entity;
    }

    private class_1299<?> type(String id) {
        return types.computeIfAbsent(id, key -> class_7923.field_41177.register(key, new class_1299<>()));
    }

    /** @param damage one of the DAMAGE_TAGS words, or null for a plain source */
    public void hit(class_1309 entity, String damage) {
        if (damage != null && !DAMAGE_TAGS.containsKey(damage)) {
            throw new IllegalArgumentException("damage is one of " + DAMAGE_TAGS.keySet());
        }
        entity.field_6235 = entity.field_6254 = 10;
        entity.recentDamageSource = new class_1282(damage == null ? Set.of() : Set.of(DAMAGE_TAGS.get(damage)));
    }

    public void pressKey(int code) {
        for (class_304 key : KeyBindingHelper.REGISTERED) {
            if (key.code == code) key.press();
        }
    }

    /** One client tick: the end-of-tick handlers run, then each living entity ages. */
    public void tick() {
        // The end-of-tick handlers run here before entities age, while the game fires them after
        // its world has ticked.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        if (client.field_1687 == null) return;
        for (class_1297 entity : client.field_1687.method_18112()) {
            if (entity instanceof class_1309 living) {
                living.field_6235 = Math.max(0, living.field_6235 - 1);
                if (living.field_6213 > 0) living.field_6213++;
            }
        }
    }

    /** @return the r g b a that reach the buffer for one opaque white vertex of the entity */
    public int[] render(class_1309 entity) {
        class_287 buffer = new class_287();
        new class_922<>().method_4054(entity, 0f, 1f, new class_4587(), layer -> buffer, 0xF000F0);
        return buffer.color;
    }

    /** What Mod Menu does when the mod's config button is clicked. */
    public YACLScreen openMenu() throws ReflectiveOperationException {
        screen = (YACLScreen) ((ModMenuApi) entrypoint("modmenu")).getModConfigScreenFactory().create(null);
        return screen;
    }

    public Option<?> option(String name) {
        return screen.config.categories().stream().flatMap(category -> category.options().stream())
                .filter(option -> option.name().getString().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no option named " + name));
    }

    public static <T> void set(Option<T> option, String text) {
        option.requestSet(option.controller().parse(text));
    }

    private class_1309 entity(String number) {
        if (client.field_1687 != null
                && client.field_1687.method_8469(Integer.parseInt(number)) instanceof class_1309 living) {
            return living;
        }
        throw new IllegalArgumentException("no living entity " + number);
    }

    private static String format(Object value) {
        return value instanceof Color color ? String.format("#%06X", color.getRGB() & 0xFFFFFF) : String.valueOf(value);
    }

    /** Plays one typed line; returns false on quit. */
    private boolean act(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split("\\s+", 2);
        String arg = words.length > 1 ? words[1] : "";
        String[] args = arg.split("\\s+");
        if (screen == null && (words[0].equals("set") || words[0].equals("save"))) {
            throw new IllegalStateException("open the menu first");
        }
        switch (words[0]) {
            case "" -> { }
            case "join" -> {
                join();
                System.out.println("joined a world as entity " + client.field_1724.method_5628());
            }
            case "spawn" -> System.out.println("entity " + spawn(args[0], args[1].equals("hostile")).method_5628());
            case "hit" -> hit(entity(args[0]), args.length > 1 ? args[1] : null);
            case "die" -> entity(args[0]).field_6213 = 1;
            case "key" -> pressKey(GLFW.GLFW_KEY_H);
            case "tick" -> {
                class_638 world = client.field_1687;
                if (world != null) world.particles.clear();
                if (client.field_1724 != null) client.field_1724.actionBar = null;
                tick();
                if (client.field_1724 != null && client.field_1724.actionBar != null) {
                    System.out.println("action bar: " + client.field_1724.actionBar.getString());
                }
                if (world != null) {
                    world.particles.stream().collect(Collectors.groupingBy(dust -> String.format("dust #%02X%02X%02X size %s",
                                    Math.round(dust.color.x() * 255), Math.round(dust.color.y() * 255),
                                    Math.round(dust.color.z() * 255), dust.scale), LinkedHashMap::new, Collectors.counting()))
                            .forEach((dust, count) -> System.out.println("particles: " + count + " " + dust));
                }
            }
            case "render" -> System.out.println("rgba " + Arrays.toString(render(entity(args[0]))));
            case "menu" -> {
                System.out.println(openMenu().method_25440().getString());
                for (ConfigCategory category : screen.config.categories()) {
                    System.out.println("[" + category.name().getString() + "]");
                    for (Option<?> option : category.options()) {
                        System.out.println("  " + option.name().getString() + " = " + format(option.pendingValue()));
                    }
                }
            }
            case "set" -> {
                Option<?> option = option(arg.substring(0, arg.indexOf('=')).trim());
                set(option, arg.substring(arg.indexOf('=') + 1).trim());
                System.out.println(option.name().getString() + " = " + format(option.pendingValue()));
            }
            case "save" -> System.out.println("saved, " + screen.save() + " changed options applied");
            case "quit" -> {
                return false;
            }
            default -> System.out.println("actions: join, spawn <type id> <hostile|passive>, hit <n> [damage], "
                    + "die <n>, key, tick, render <n>, menu, set <option>=<value>, save, quit");
        }
        return true;
    }

    public static void main(String[] args) throws Exception {
        GameClient game = new GameClient();
        game.start();
        JsonObject lang = read("assets/" + game.mod.get("id").getAsString() + "/lang/en_us.json");
        for (class_304 key : KeyBindingHelper.REGISTERED) {
            System.out.println("controls: " + lang.get(key.translationKey).getAsString() + " = "
                    + (char) key.code + " (" + lang.get(key.category).getAsString() + ")");
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!game.act(line)) break;
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }
}
