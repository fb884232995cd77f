/*
 * Builds the settings screen offered through Mod Menu with YetAnotherConfigLib. The factory takes
 * the config singleton and builds four categories, whose options read and write its public fields
 * through getter and setter lambdas. The screen's save action calls HitColorConfig.save to persist
 * them. Four static helpers build boolean, color, float-slider and integer-slider options, so each
 * entry only supplies a label, description, default and accessors. The defaults passed here repeat
 * the field initializers in HitColorConfig and must be changed together with them.
 */
package wtf.flonxi.integration;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.ListOption;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.ColorControllerBuilder;
import dev.isxander.yacl3.api.controller.EnumControllerBuilder;
import dev.isxander.yacl3.api.controller.FloatSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.StringControllerBuilder;

import java.awt.Color;
import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_2561;

import wtf.flonxi.config.HitColorConfig;

public class HitColorModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The singleton is fetched each time a screen is built, so a screen opened after load
        // binds to the replaced instance rather than a stale one.
        return parent -> {
            HitColorConfig cfg = HitColorConfig.get();
            // Category order here is the order the tabs appear in; each category method only reads
            // and writes cfg through lambdas.
            return YetAnotherConfigLib.createBuilder()
                    .title(class_2561.method_43470("Hit Color Settings"))
                    .category(general(cfg))
                    .category(colors(cfg))
                    .category(effects(cfg))
                    .category(entities(cfg))
                    .save(HitColorConfig::save)
                    .build()
                    .generateScreen(parent);
        };
    }

    /**
     * Master toggle, blend mode and the particle options that HitParticles reads.
     */
    private ConfigCategory general(HitColorConfig cfg) {
        return ConfigCategory.createBuilder()
                .name(class_2561.method_43470("General"))
                .option(bool("Enable Hit Color", "Master toggle for all hit color effects.", true,
                        () -> cfg.enabled, v -> cfg.enabled = v))
                .option(Option.<HitColorConfig.BlendMode>createBuilder()
                        .name(class_2561.method_43470("Blend Mode"))
                        .description(OptionDescription.of(class_2561.method_43470(
                                "Blend — mixes the color in.\n" +
                                        "Replace — paints over the model entirely.\n" +
                                        "Multiply — dark, saturated tint.")))
                        .binding(HitColorConfig.BlendMode.BLEND, () -> cfg.blendMode, v -> cfg.blendMode = v)
                        .controller(opt -> EnumControllerBuilder.create(opt).enumClass(HitColorConfig.BlendMode.class))
                        .build())
                .option(bool("Hit Particles", "Spawns colored dust where the entity was hit.", false,
                        () -> cfg.hitParticles, v -> cfg.hitParticles = v))
                .option(floatSlider("Particle Size", "Size of the dust particles.", 1.5f, 0.5f, 5.0f, 0.25f,
                        () -> cfg.particleSize, v -> cfg.particleSize = v))
                .build();
    }

    /**
     * Base hit color, rainbow settings and the six damage-type colors that HitColorLogic picks
     * between.
     */
    private ConfigCategory colors(HitColorConfig cfg) {
        return ConfigCategory.createBuilder()
                .name(class_2561.method_43470("Colors"))
                .option(color("Hit Flash Color", "The color entities flash when taking damage.", 0xFFFF0000,
                        () -> cfg.hitColor, v -> cfg.hitColor = v))
                .option(bool("Rainbow Mode", "Cycles through the entire spectrum while entities flash.", false,
                        () -> cfg.rainbow, v -> cfg.rainbow = v))
                .option(intSlider("Rainbow Speed", "Seconds for one full color cycle.", 3, 1, 10, 1,
                        () -> cfg.rainbowSpeed, v -> cfg.rainbowSpeed = v))
                .option(bool("Damage Type Colors", "Special colors depending on damage type: fire, magic, lightning...", true,
                        () -> cfg.damageTypeColors, v -> cfg.damageTypeColors = v))
                .option(color("Fire Damage", "Flash color for fire, lava and burning.", 0xFFFF6A00,
                        () -> cfg.fireColor, v -> cfg.fireColor = v))
                .option(color("Explosion Damage", "Flash color for explosions.", 0xFFE8A13A,
                        () -> cfg.explosionColor, v -> cfg.explosionColor = v))
                .option(color("Magic Damage", "Flash color for magic and harmful potions.", 0xFFAA00FF,
                        () -> cfg.magicColor, v -> cfg.magicColor = v))
                .option(color("Lightning Damage", "Flash color for lightning.", 0xFFFFFF55,
                        () -> cfg.lightningColor, v -> cfg.lightningColor = v))
                .option(color("Freeze Damage", "Flash color for powder snow freezing.", 0xFF55CDFF,
                        () -> cfg.iceColor, v -> cfg.iceColor = v))
                .option(color("Fall Damage", "Flash color for fall damage.", 0xFF909090,
                        () -> cfg.fallColor, v -> cfg.fallColor = v))
                .build();
    }

    /**
     * Flash strength, fade and death-color options, each stored on cfg and saved along with the
     * rest.
     */
    private ConfigCategory effects(HitColorConfig cfg) {
        return ConfigCategory.createBuilder()
                .name(class_2561.method_43470("Effects"))
                .option(floatSlider("Intensity", "How strong the flash is.", 0.85f, 0f, 1f, 0.05f,
                        () -> cfg.intensity, v -> cfg.intensity = v))
                .option(bool("Smooth Fade Out", "Flash smoothly fades instead of cutting off.", true,
                        () -> cfg.fadeOut, v -> cfg.fadeOut = v))
                .option(bool("Custom Death Color", "Use a separate color while an entity is dying.", true,
                        () -> cfg.customDeathColor, v -> cfg.customDeathColor = v))
                .option(color("Death Color", "Flash color while an entity is dying.", 0xFF7A00FF,
                        () -> cfg.deathColor, v -> cfg.deathColor = v))
                .option(floatSlider("Death Intensity", "How strong the death flash is.", 0.8f, 0f, 1f, 0.05f,
                        () -> cfg.deathIntensity, v -> cfg.deathIntensity = v))
                .option(bool("Death Pulse", "Pulsing heartbeat effect while dying.", true,
                        () -> cfg.deathPulse, v -> cfg.deathPulse = v))
                .build();
    }

    /**
     * Filter flags that HitColorLogic.shouldColor reads, plus the per-entity override list.
     */
    private ConfigCategory entities(HitColorConfig cfg) {
        return ConfigCategory.createBuilder()
                .name(class_2561.method_43470("Entities"))
                .option(bool("Color Players", "Apply hit colors to players.", true,
                        () -> cfg.colorPlayers, v -> cfg.colorPlayers = v))
                .option(bool("Color Hostile Mobs", "Apply hit colors to hostile mobs.", true,
                        () -> cfg.colorHostiles, v -> cfg.colorHostiles = v))
                .option(bool("Color Passive Mobs", "Apply hit colors to passive mobs.", true,
                        () -> cfg.colorPassive, v -> cfg.colorPassive = v))
                .option(ListOption.<String>createBuilder()
                        .name(class_2561.method_43470("Per-Entity Colors"))
                        .description(OptionDescription.of(class_2561.method_43470(
                                "One entry per entity. Format: entity_id|#RRGGBB\n" +
                                        "Example: minecraft:creeper|#00FF00")))
                        .binding(new ArrayList<>(), () -> cfg.entityColors,
                                v -> {
                                    // Stores a copy of the edited list, not the list passed in.
                                    // Clearing the parsed cache makes getEntityColor reparse on
                                    // the next lookup; without it, the old overrides would stay in
                                    // effect.
                                    cfg.entityColors = new ArrayList<>(v);
                                    cfg.invalidateEntityColors();
                                })
                        .controller(StringControllerBuilder::create)
                        .initial("minecraft:creeper|#00FF00")
                        .build())
                .build();
    }

    /**
     * Shared builder for on/off options. def is the value the option resets to; get and set bind
     * it to a config field.
     */
    private static Option<Boolean> bool(String name, String desc, boolean def,
                                        Supplier<Boolean> get, Consumer<Boolean> set) {
        return Option.<Boolean>createBuilder()
                .name(class_2561.method_43470(name))
                .description(OptionDescription.of(class_2561.method_43470(desc)))
                .binding(def, get, set)
                .controller(BooleanControllerBuilder::create)
                .build();
    }

    /**
     * Colors are stored as ints but edited as java.awt.Color. new Color(int, true) keeps the alpha
     * byte and getRGB returns packed ARGB, so 0xFFFF6A00 round-trips unchanged.
     */
    private static Option<Color> color(String name, String desc, int def,
                                       Supplier<Integer> get, Consumer<Integer> set) {
        return Option.<Color>createBuilder()
                .name(class_2561.method_43470(name))
                .description(OptionDescription.of(class_2561.method_43470(desc)))
                .binding(new Color(def, true),
                        () -> new Color(get.get(), true),
                        v -> set.accept(v.getRGB()))
                .controller(ColorControllerBuilder::create)
                .build();
    }

    /**
     * min, max and step shape only the slider; def is the value the option resets to.
     */
    private static Option<Float> floatSlider(String name, String desc, float def,
                                             float min, float max, float step,
                                             Supplier<Float> get, Consumer<Float> set) {
        return Option.<Float>createBuilder()
                .name(class_2561.method_43470(name))
                .description(OptionDescription.of(class_2561.method_43470(desc)))
                .binding(def, get, set)
                .controller(opt -> FloatSliderControllerBuilder.create(opt).range(min, max).step(step))
                .build();
    }

    /**
     * Integer counterpart of floatSlider; only the rainbow speed option uses it.
     */
    private static Option<Integer> intSlider(String name, String desc, int def,
                                             int min, int max, int step,
                                             Supplier<Integer> get, Consumer<Integer> set) {
        return Option.<Integer>createBuilder()
                .name(class_2561.method_43470(name))
                .description(OptionDescription.of(class_2561.method_43470(desc)))
                .binding(def, get, set)
                .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(min, max).step(step))
                .build();
    }
}
