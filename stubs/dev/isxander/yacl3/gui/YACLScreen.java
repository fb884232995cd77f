package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import net.minecraft.class_437;

/** Stand-in for YetAnotherConfigLib's screen: Save applies changed options, then saves. */
public class YACLScreen extends class_437 {

    public final YetAnotherConfigLib config;

    public YACLScreen(YetAnotherConfigLib config) {
        super(config.title());
        this.config = config;
    }

    /** @return how many options were changed and applied */
    public int save() {
        int applied = 0;
        for (ConfigCategory category : config.categories()) {
            for (Option<?> option : category.options()) {
                if (option.changed()) {
                    option.applyValue();
                    applied++;
                }
            }
        }
        config.saveFunction().run();
        return applied;
    }
}
