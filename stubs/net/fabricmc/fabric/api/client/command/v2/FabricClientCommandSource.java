// Stand-in for Fabric API's FabricClientCommandSource.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2561;

public class FabricClientCommandSource {

    public void sendFeedback(class_2561 message) {
        // Prints to standard output; Fabric adds the message to the chat HUD.
        System.out.println(message.getString());
    }
}
