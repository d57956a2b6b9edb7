/*
 * Holds the friend list and friend-related settings in static fields and keeps the list and armor
 * color in friends.json under the Fabric config directory. load() replaces the in-memory state
 * from disk. add, remove and setArmorColor call save() after a change, so the file follows each
 * edit, while the two toggles stay in memory only. Name lookups ignore letter case, and
 * isTpaRequest matches chat text against per-friend regex templates.
 */
package com.l1x1.friends;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class FriendManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("friends.json");

    /** Дефолтный цвет брони (#7CFC00) */
    private static final int DEFAULT_COLOR = 0x7CFC00;

    /**
     * Case-insensitive ordering makes names that differ only in case count as one entry; the first
     * spelling added is the one kept and saved.
     */
    private static Set<String> friends = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    private static boolean blockDamage = false;
    private static boolean autoTpaAccept = true;

    /** Цвет брони в формате 0xRRGGBB */
    private static int armorColor = DEFAULT_COLOR;

    public static void load() {
        // State is reset before reading, so a missing file yields an empty list and the default
        // color rather than whatever was held before.
        friends = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        armorColor = DEFAULT_COLOR;

        if (!Files.exists(FILE)) return;

        try (Reader reader = Files.newBufferedReader(FILE, StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            // Two layouts are accepted: a bare array of names, or an object with "friends" and
            // "armorColor"; save() always writes the object form.
            if (root.isJsonArray()) {
                for (JsonElement el : root.getAsJsonArray()) {
                    friends.add(el.getAsString());
                }
            } else if (root.isJsonObject()) {
                JsonObject obj = root.getAsJsonObject();
                if (obj.has("friends") && obj.get("friends").isJsonArray()) {
                    for (JsonElement el : obj.getAsJsonArray("friends")) {
                        friends.add(el.getAsString());
                    }
                }
                if (obj.has("armorColor")) {
                    armorColor = obj.get("armorColor").getAsInt();
                }
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Discards anything read before the failure, so a half-parsed file does not leave a
            // partial list or color in memory.
            friends = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            armorColor = DEFAULT_COLOR;
        }
    }

    public static void save() {
        try {
            Files.createDirectories(FILE.getParent());

            JsonObject obj = new JsonObject();
            JsonArray arr = new JsonArray();
            for (String f : friends) {
                arr.add(f);
            }
            obj.add("friends", arr);
            obj.addProperty("armorColor", armorColor);

            try (Writer writer = Files.newBufferedWriter(FILE, StandardCharsets.UTF_8)) {
                GSON.toJson(obj, writer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean add(String nick) {
        boolean added = friends.add(nick);
        if (added) save();
        return added;
    }

    public static boolean remove(String nick) {
        // Matching with equalsIgnoreCase lets any letter case remove the stored entry; the file is
        // rewritten only when something was removed.
        boolean removed = friends.removeIf(f -> f.equalsIgnoreCase(nick));
        if (removed) save();
        return removed;
    }

    public static boolean isFriend(String nick) {
        if (nick == null) return false;
        return friends.stream().anyMatch(f -> f.equalsIgnoreCase(nick));
    }

    /**
     * {nick} is replaced per friend; Pattern.CASE_INSENSITIVE on its own folds only ASCII letters,
     * so the Cyrillic capital and small forms are spelled out as [Вв].
     */
    private static final String[] TPA_REQUEST_PATTERNS = {
            "\\b{nick}\\b\\s*(просит|хочет)\\s+телепортироваться\\s+к\\s+[Вв]ам",
            "\\b{nick}\\b\\s*(просит|хочет)\\s+к\\s+[Вв]ам\\s+телепортироваться"
    };

    public static boolean isTpaRequest(String text) {
        if (text == null || text.isEmpty()) return false;

        for (String friend : friends) {
            // Quoting makes every character of the name match literally; lookingAt anchors the
            // match at the start of the text, e.g. for "Steve", "steve хочет к Вам
            // телепортироваться" matches but "[Chat] Steve просит…" does not.
            String nick = Pattern.quote(friend);
            for (String template : TPA_REQUEST_PATTERNS) {
                Pattern pattern = Pattern.compile(template.replace("{nick}", nick), Pattern.CASE_INSENSITIVE);
                if (pattern.matcher(text).lookingAt()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Set<String> getFriends() {
        // Returns the live set, not a copy, so the command list and tab completion read the
        // current contents.
        return friends;
    }

    public static boolean isBlockDamage() {
        return blockDamage;
    }

    public static boolean toggleBlockDamage() {
        blockDamage = !blockDamage;
        return blockDamage;
    }

    public static boolean isAutoTpaAccept() {
        return autoTpaAccept;
    }

    public static boolean toggleAutoTpaAccept() {
        autoTpaAccept = !autoTpaAccept;
        return autoTpaAccept;
    }

    public static int getArmorColor() {
        return armorColor;
    }

    public static void setArmorColor(int color) {
        armorColor = color;
        save();
    }

    /**
     * Парсит hex-строку вида "FFFFFF" или "#FFFFFF" в int.
     * Возвращает -1 при ошибке.
     */
    public static int parseHexColor(String hex) {
        String cleaned = hex.startsWith("#") ? hex.substring(1) : hex;
        // Exactly six digits are required, so "#FFF" and "##FFFFFF" give -1; the largest value,
        // FFFFFF, is 16777215 and fits in an int.
        if (!cleaned.matches("[0-9a-fA-F]{6}")) return -1;
        try {
            return Integer.parseInt(cleaned, 16);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
