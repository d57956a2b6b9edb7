/*
 * Registers the client-side /friend command tree and routes each subcommand to FriendManager, then
 * reports the outcome as chat feedback built with class_2561.method_43470 and § formatting codes.
 * Brigadier parses the input, picks the matching literal branch and passes the CommandContext to a
 * static handler here. The handler reads its argument by name, calls the manager and sends the
 * message. The handlers keep no state; the list, the toggles and the color all live in
 * FriendManager.
 */
package com.l1x1.friends;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2172;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class FriendCommands {

    /**
     * FriendManager.getFriends() is called inside the lambda, so each completion request offers
     * the set as it is at that moment, including names added since registration; only the remove
     * branch uses it, because add takes new names.
     */
    private static final SuggestionProvider<FabricClientCommandSource> FRIEND_SUGGESTIONS =
            (ctx, builder) -> class_2172.method_9265(FriendManager.getFriends(), builder);

    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // StringArgumentType.word() takes one unquoted token, so a nick cannot contain spaces;
            // the bare /friend executes at the end of the chain fall back to help, the same as
            // /friend help.
            dispatcher.register(ClientCommandManager.literal("friend")

                    .then(ClientCommandManager.literal("add")
                            .then(ClientCommandManager.argument("nick", StringArgumentType.word())
                                    .executes(FriendCommands::add)))

                    .then(ClientCommandManager.literal("remove")
                            .then(ClientCommandManager.argument("nick", StringArgumentType.word())
                                    .suggests(FRIEND_SUGGESTIONS)
                                    .executes(FriendCommands::remove)))

                    .then(ClientCommandManager.literal("list")
                            .executes(FriendCommands::list))

                    .then(ClientCommandManager.literal("damage")
                            .executes(FriendCommands::toggleDamage))

                    .then(ClientCommandManager.literal("tpa")
                            .executes(FriendCommands::toggleTpa))

                    .then(ClientCommandManager.literal("setcolor")
                            .then(ClientCommandManager.argument("hex", StringArgumentType.word())
                                    .executes(FriendCommands::setColor)))

                    .then(ClientCommandManager.literal("help")
                            .executes(FriendCommands::help))

                    .executes(FriendCommands::help)
            );
        });
    }

    private static int add(CommandContext<FabricClientCommandSource> ctx) {
        String nick = StringArgumentType.getString(ctx, "nick");
        FabricClientCommandSource source = ctx.getSource();
        // FriendManager.add returns false when the set already holds the name in any letter case,
        // e.g. adding "steve" after "Steve" reports a duplicate and keeps the stored spelling
        // "Steve".
        if (FriendManager.add(nick)) {
            source.sendFeedback(class_2561.method_43470("§a" + nick + " добавлен в друзья."));
        } else {
            source.sendFeedback(class_2561.method_43470("§e" + nick + " уже в списке друзей."));
        }
        return 1;
    }

    private static int remove(CommandContext<FabricClientCommandSource> ctx) {
        String nick = StringArgumentType.getString(ctx, "nick");
        FabricClientCommandSource source = ctx.getSource();
        // Removal ignores case, so "/friend remove STEVE" deletes "Steve"; the feedback echoes the
        // name as typed, not the stored spelling.
        if (FriendManager.remove(nick)) {
            source.sendFeedback(class_2561.method_43470("§c" + nick + " удалён из друзей."));
        } else {
            source.sendFeedback(class_2561.method_43470("§e" + nick + " не найден в списке друзей."));
        }
        return 1;
    }

    private static int list(CommandContext<FabricClientCommandSource> ctx) {
        FabricClientCommandSource source = ctx.getSource();
        if (FriendManager.getFriends().isEmpty()) {
            source.sendFeedback(class_2561.method_43470("§7Список друзей пуст."));
        } else {
            // The set is ordered case-insensitively, so the joined list is alphabetical regardless
            // of letter case, e.g. "alex, Bob, steve".
            source.sendFeedback(class_2561.method_43470("§bДрузья: §f" + String.join(", ", FriendManager.getFriends())));
        }
        return 1;
    }

    private static int toggleDamage(CommandContext<FabricClientCommandSource> ctx) {
        // The toggle returns the new value, so true means attacks on friends are now blocked;
        // FriendManager.save() does not write this flag, so it falls back to false on the next
        // start.
        boolean enabled = FriendManager.toggleBlockDamage();
        ctx.getSource().sendFeedback(class_2561.method_43470(
                enabled ? "§aУдар по друзьям заблокирован." : "§cУдар по друзьям разблокирован."
        ));
        return 1;
    }

    private static int toggleTpa(CommandContext<FabricClientCommandSource> ctx) {
        // Same pattern as toggleDamage; the auto-accept flag starts as true and is not saved
        // either.
        boolean enabled = FriendManager.toggleAutoTpaAccept();
        ctx.getSource().sendFeedback(class_2561.method_43470(
                enabled ? "§aАвто-принятие телепортов от друзей включено."
                        : "§cАвто-принятие телепортов от друзей выключено."
        ));
        return 1;
    }

    private static int setColor(CommandContext<FabricClientCommandSource> ctx) {
        String hex = StringArgumentType.getString(ctx, "hex");
        // parseHexColor gives -1 for anything but six hex digits with an optional leading '#', and
        // no six-digit value is negative, so the sign test separates errors from colors.
        int color = FriendManager.parseHexColor(hex);
        FabricClientCommandSource source = ctx.getSource();
        if (color < 0) {
            source.sendFeedback(class_2561.method_43470("§cНекорректный hex-код. Пример: /friend setcolor FFFFFF"));
            // Returning 0 reports the command as unsuccessful, and the stored color stays
            // unchanged.
            return 0;
        }
        FriendManager.setArmorColor(color);
        // Echoes the normalised input, e.g. "#7cfc00" is shown as "#7CFC00", matching the value
        // 0x7CFC00 just saved.
        source.sendFeedback(class_2561.method_43470("§aЦвет брони друзей установлен: §f#" +
                hex.toUpperCase().replace("#", "")));
        return 1;
    }

    private static int help(CommandContext<FabricClientCommandSource> ctx) {
        FabricClientCommandSource source = ctx.getSource();
        source.sendFeedback(class_2561.method_43470("§6--- Friend Manager ---"));
        source.sendFeedback(class_2561.method_43470("§e/friend add <nick> §7- добавить друга"));
        source.sendFeedback(class_2561.method_43470("§e/friend remove <nick> §7- удалить друга"));
        source.sendFeedback(class_2561.method_43470("§e/friend list §7- список друзей"));
        source.sendFeedback(class_2561.method_43470("§e/friend damage §7- вкл/выкл блокировку удара по другу"));
        source.sendFeedback(class_2561.method_43470("§e/friend tpa §7- вкл/выкл авто-tpaccept от друзей"));
        source.sendFeedback(class_2561.method_43470("§e/friend setcolor <hex> §7- задать свой цвет брони"));
        source.sendFeedback(class_2561.method_43470("§e/friend help §7- эта справка"));
        return 1;
    }
}
