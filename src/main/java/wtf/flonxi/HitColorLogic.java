/*
 * Decides which living entities get hit coloring and which packed ARGB color they flash.
 * shouldColor maps the entity's class to one of three filter flags. resolveColor applies a fixed
 * priority: rainbow, then a per-entity override, then a color for the entity's last damage source,
 * then plain hitColor. Both read HitColorConfig; resolveColor fetches the singleton itself.
 */
package wtf.flonxi;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_8103;

import wtf.flonxi.config.HitColorConfig;

public final class HitColorLogic {

    private HitColorLogic() {
    }

    public static boolean shouldColor(class_1309 entity, HitColorConfig cfg) {
        // Checks run in order, so an entity matching both class_1657 and class_1588 uses
        // colorPlayers; an entity matching neither uses colorPassive.
        if (entity instanceof class_1657) return cfg.colorPlayers;
        if (entity instanceof class_1588) return cfg.colorHostiles;
        return cfg.colorPassive;
    }

    public static int resolveColor(class_1309 entity) {
        HitColorConfig cfg = HitColorConfig.get();

        // Rainbow outranks everything, including per-entity overrides and damage-type colors.
        if (cfg.rainbow) {
            return cfg.currentRainbowColor();
        }

        Integer entityColor = cfg.getEntityColor(entity);
        if (entityColor != null) {
            return entityColor;
        }

        // A null source, or one damageColor does not match, falls through to hitColor.
        if (cfg.damageTypeColors) {
            class_1282 source = entity.method_6081();
            if (source != null) {
                Integer typeColor = damageColor(source, cfg);
                if (typeColor != null) {
                    return typeColor;
                }
            }
        }

        return cfg.hitColor;
    }

    /**
     * @return a color based on the damage source, or null if the source is not recognized
     */
    private static Integer damageColor(class_1282 source, HitColorConfig cfg) {
        // The first matching tag wins, so a source matching both field_42246 and field_42249 gets
        // fireColor.
        if (source.method_48789(class_8103.field_42246)) return cfg.fireColor;
        if (source.method_48789(class_8103.field_42249)) return cfg.explosionColor;
        if (source.method_48789(class_8103.field_42248)) return cfg.magicColor;
        if (source.method_48789(class_8103.field_42253)) return cfg.lightningColor;
        if (source.method_48789(class_8103.field_42252)) return cfg.iceColor;
        if (source.method_48789(class_8103.field_42250)) return cfg.fallColor;
        return null;
    }
}
