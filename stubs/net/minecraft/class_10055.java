// Stand-in for Minecraft's PlayerEntityRenderState.
package net.minecraft;

public class class_10055 {
    public class_1799 field_55309;
    public class_1799 field_53418;
    public class_1799 field_53419;
    public class_1799 field_53420;
}
