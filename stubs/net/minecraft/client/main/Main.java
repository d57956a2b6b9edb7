// Stand-in for Minecraft's client main: the console game.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import java.util.Scanner;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_1269;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_742;

public class Main {

    public static void main(String[] args) throws Exception {
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        FabricClientCommandSource source = new FabricClientCommandSource();

        Scanner input = new Scanner(System.in);
        // Reads scripted lines from standard input, where the game's main opens a window and runs
        // its game loop.
        while (input.hasNextLine()) {
            String line = input.nextLine();
            String[] words = line.split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            class_742 player = new class_742(new GameProfile(rest));
            switch (words[0]) {
                case "tab" -> System.out.println(String.join(" ", dispatcher.getCompletionSuggestions(rest.replaceFirst("^/", ""), source)));
                case "message", "actionbar" -> {
                    System.out.println(rest);
                    ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(class_2561.method_43470(rest), words[0].equals("actionbar"));
                }
                case "attack" -> System.out.println(AttackEntityCallback.EVENT.invoker().interact(null, null, null, player, null)
                        == class_1269.field_5814 ? "attack cancelled" : "attack went through");
                case "render" -> {
                    class_10055 state = new class_10055();
                    new class_1007().method_62604(player, state, 0);
                    System.out.println(state.field_55309 + ", " + state.field_53418 + ", " + state.field_53419 + ", " + state.field_53420);
                }
                default -> {
                    if (!line.startsWith("/")) continue;
                    String command = line.substring(1);
                    if (dispatcher.getRoot().getChild(words[0].substring(1)) == null) {
                        class_310.method_1551().method_1562().method_45730(command);
                    } else {
                        try {
                            dispatcher.execute(command, source);
                        } catch (IllegalArgumentException e) {
                            System.out.println(e.getMessage());
                        }
                    }
                }
            }
        }
    }
}
