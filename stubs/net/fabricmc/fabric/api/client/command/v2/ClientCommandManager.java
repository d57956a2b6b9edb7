// Stand-in for Fabric API's ClientCommandManager.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandNode;
import com.mojang.brigadier.arguments.StringArgumentType;

public class ClientCommandManager {

    /**
     * Fabric's literal and argument return builders; these return built nodes.
     */
    public static CommandNode<FabricClientCommandSource> literal(String name) {
        return new CommandNode<>(name, null);
    }

    public static CommandNode<FabricClientCommandSource> argument(String name, StringArgumentType type) {
        return new CommandNode<>(name, type);
    }
}
