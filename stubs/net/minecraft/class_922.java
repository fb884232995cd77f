package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Stand-in for the game's living-entity renderer: method_4054 draws one opaque white vertex. The
 * stand-in start puts the mixin handlers aimed at its head into HEAD, as Mixin would merge them.
 */
public class class_922<T extends class_1309> {

    public static final List<BiFunction<class_4597, class_1309, class_4597>> HEAD = new ArrayList<>();
    private static final class_1921 LAYER = new class_1921();

    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices,
                            class_4597 vertexConsumers, int light) {
        for (BiFunction<class_4597, class_1309, class_4597> handler : HEAD) {
            vertexConsumers = handler.apply(vertexConsumers, entity);
        }
        vertexConsumers.getBuffer(LAYER).method_22912(0, 0, 0).method_1336(255, 255, 255, 255).method_1344();
    }
}
