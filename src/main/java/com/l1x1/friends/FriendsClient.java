/*
 * Client entry point that loads the saved friend state and registers the /friend commands before
 * hooking two events. An attack on a class_1657 whose name is a friend returns
 * class_1269.field_5814 while blocking is on. A non-overlay game message recognised as a friend's
 * teleport request passes "tpaccept" to method_45730 when auto-accept is enabled.
 */
package com.l1x1.friends;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class FriendsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        FriendManager.load();
        FriendCommands.register();

        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (entity instanceof class_1657 target) {
                String name = target.method_7334().getName();
                if (FriendManager.isBlockDamage() && FriendManager.isFriend(name)) {
                    return class_1269.field_5814;
                }
            }
            return class_1269.field_5811;
        });

        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            // Messages with the overlay flag are ignored, and both cheap flag checks run before
            // the regex scan, which compiles two patterns per friend.
            if (overlay) return;
            if (!FriendManager.isAutoTpaAccept()) return;

            String text = message.getString();
            if (FriendManager.isTpaRequest(text)) {
                class_310.method_1551().method_1562().method_45730("tpaccept");
            }
        });
    }
}
