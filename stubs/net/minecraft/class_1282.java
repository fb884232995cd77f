package net.minecraft;

import java.util.Set;

/** Stand-in for the game's damage source: the damage type tags it carries. */
public class class_1282 {

    private final Set<class_6862> tags;

    public class_1282(Set<class_6862> tags) {
        this.tags = tags;
    }

    public boolean method_48789(class_6862 tag) {
        return tags.contains(tag);
    }
}
