package net.minecraft;

/** Stand-in for the game's damage type tags: the six the mod asks a damage source about. */
public final class class_8103 {

    public static final class_6862 field_42246 = new class_6862("fire");
    public static final class_6862 field_42249 = new class_6862("explosion");
    public static final class_6862 field_42248 = new class_6862("magic");
    public static final class_6862 field_42253 = new class_6862("lightning");
    public static final class_6862 field_42252 = new class_6862("freeze");
    public static final class_6862 field_42250 = new class_6862("fall");
}
