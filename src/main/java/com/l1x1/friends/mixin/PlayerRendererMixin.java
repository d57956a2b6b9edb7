/*
 * Client-only mixin that, after class_1007's method_62604 fills a class_10055 state, overwrites
 * four of its fields for friends with stacks built by dyed.
 */
package com.l1x1.friends.mixin;

import com.l1x1.friends.FriendManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_742;
import net.minecraft.class_9282;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public abstract class PlayerRendererMixin {
    // Replaces the rendered armour of friends with dyed leather pieces in the configured colour.
    @Inject(method = "method_62604", at = @At("TAIL"))
    private void friends$fakeDyedArmor(class_742 player, class_10055 state, float partialTick, CallbackInfo ci) {
        String name = player.method_7334().getName();
        // Non-friends return here, leaving the state exactly as method_62604 set it.
        if (!FriendManager.isFriend(name)) return;

        // Read once, so all four pieces get the same colour.
        int color = FriendManager.getArmorColor();
        // Injecting at TAIL means these writes come after the target method's own, so they are the
        // values left in the state.
        state.field_55309 = dyed(class_1802.field_8267, color);
        state.field_53418 = dyed(class_1802.field_8577, color);
        state.field_53419 = dyed(class_1802.field_8570, color);
        state.field_53420 = dyed(class_1802.field_8370, color);
    }

    private static class_1799 dyed(class_1792 item, int color) {
        // A new stack is built on each call, so the four fields never share one instance.
        class_1799 stack = new class_1799(item);
        stack.method_57379(class_9334.field_49644, new class_9282(color, false));
        return stack;
    }
}
