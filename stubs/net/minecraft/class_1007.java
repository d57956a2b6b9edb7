// Stand-in for Minecraft's PlayerEntityRenderer.
package net.minecraft;

public class class_1007 {

    public void method_62604(class_742 player, class_10055 state, float tickDelta) {
        // no one wears armour here
        state.field_55309 = state.field_53418 = state.field_53419 = state.field_53420 = class_1799.field_8037;
    }
}
