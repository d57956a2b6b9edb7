// Stand-in for Minecraft's ItemStack.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {

    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;
    private final Map<Object, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public <T> T method_57379(Object type, T value) {
        return (T) components.put(type, value);
    }

    /**
     * Gives item and dye hex; ItemStack's own text is count then item.
     */
    public String toString() {
        class_9282 dye = (class_9282) components.get(class_9334.field_49644);
        return item == null ? "empty" : item + (dye == null ? "" : String.format(" #%06X", dye.rgb()));
    }
}
