/*
 * Swaps the vertex consumer provider argument at the start of the class_922 method, so that an
 * entity accepted by the config and HitColorLogic renders through RedTintVertexConsumer. Color and
 * strength are fixed once per call from field_6213 and field_6235. Otherwise the original provider
 * is returned unchanged.
 */
package wtf.flonxi.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import wtf.flonxi.HitColorLogic;
import wtf.flonxi.RedTintVertexConsumer;
import wtf.flonxi.config.HitColorConfig;

@Mixin(class_922.class)
public abstract class LivingEntityRendererMixin<T extends class_1309> {

    @ModifyVariable(
            method = "method_4054(Lnet/minecraft/class_1309;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
            at = @At("HEAD"),
            argsOnly = true
    )
    private class_4597 hitcolor$wrapVertexConsumerProvider(class_4597 vertexConsumers, T entity) {
        HitColorConfig cfg = HitColorConfig.get();
        if (!cfg.enabled || entity == null) return vertexConsumers;
        if (!HitColorLogic.shouldColor(entity, cfg)) return vertexConsumers;

        int color;
        float strength;

        // Checked first, so this branch wins when both counters are positive; e.g. field_6213 = 5
        // gives t = 0.5 and strength = deathIntensity * 0.7, with full intensity from 10 upward.
        if (entity.field_6213 > 0) {
            if (!cfg.customDeathColor) return vertexConsumers;
            color = cfg.deathColor;

            float t = Math.min(1.0f, entity.field_6213 / 10.0f);
            strength = cfg.deathIntensity * (0.4f + 0.6f * t);

            if (cfg.deathPulse) {
                long time = System.currentTimeMillis() % 1200;
                float phase = time / 1200.0f;
                // A 1200 ms sine cycle scales strength between 0.4 and 1.0 of its value.
                strength *= 0.7f + 0.3f * (float)Math.sin(phase * Math.PI * 2);
            }
        } else if (entity.field_6235 > 0) {
            color = HitColorLogic.resolveColor(entity);
            strength = cfg.intensity;
            // The positive check avoids dividing by zero; e.g. 3 / 10 keeps 30% of intensity.
            if (cfg.fadeOut && entity.field_6254 > 0) {
                float fade = (float) entity.field_6235 / entity.field_6254;
                strength *= fade;
            }
        } else {
            return vertexConsumers;
        }

        // strength is reassigned above, so the lambda needs this effectively final copy.
        float finalStrength = strength;

        return layer -> {
            class_4588 delegate = vertexConsumers.getBuffer(layer);
            return new RedTintVertexConsumer(delegate, color, finalStrength, cfg.blendMode);
        };
    }
}
