// Stand-in for Minecraft's Items.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8267 = new class_1792("leather_helmet");
    public static final class_1792 field_8577 = new class_1792("leather_chestplate");
    public static final class_1792 field_8570 = new class_1792("leather_leggings");
    public static final class_1792 field_8370 = new class_1792("leather_boots");
}
