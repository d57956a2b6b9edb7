/*
 * Each expect call starts a separate JVM on the test's classpath with Knot as main class, feeds it
 * the given lines on standard input and matches its standard output line by line. The JUnit
 * temporary directory is that JVM's working directory, so what one call saves is read by the next
 * call in the same test, and each test starts empty.
 */
package com.l1x1.friends;

import static org.junit.jupiter.api.Assertions.assertLinesMatch;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs through the stand-in game; expected lines may be patterns. */
class FriendsTest {

    @TempDir
    Path dir;

    void expect(String expected, String... lines) throws Exception {
        Process game = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Knot")
                .directory(dir.toFile()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        game.getOutputStream().write(String.join("\n", lines).getBytes());
        // Closing standard input ends the game's read loop, so the process exits and the read
        // below does not block.
        game.getOutputStream().close();
        // Section signs and the character after each, the game's formatting codes, are dropped
        // before comparing.
        String out = new String(game.getInputStream().readAllBytes()).replaceAll("§.", "");
        // A line must equal or regex-match its expected line, so ".*" accepts any one line.
        assertLinesMatch(expected.lines(), out.lines());
    }

    @Test
    void startLoadsWhatEarlierRunsSaved() throws Exception {
        // The helmet shows #123456 only if the second run loads the colour saved by the first.
        expect(".*", "/friend setcolor 123456");
        expect(".*\nleather_helmet #123456.*", "/friend add Steve", "render Steve");
        expect("Друзья: Steve", "/friend list");
    }

    @Test
    void startReadsBareArrayAndDropsUnreadableFile() throws Exception {
        Path config = Files.createDirectories(dir.resolve("config")).resolve("friends.json");
        Files.writeString(config, "[\"Steve\"]");
        expect("Друзья: Steve", "/friend list");
        // A colour that is not a hex code drops the whole file: the list comes out empty and the
        // colour reverts to #7CFC00.
        Files.writeString(config, "{\"friends\":[\"Steve\"],\"armorColor\":\"red\"}");
        expect("Список друзей пуст.\n.*\nleather_helmet #7CFC00.*", "/friend list", "/friend add Steve", "render Steve");
    }

    @Test
    void addRefusesSameNickInAnyCase() throws Exception {
        expect("Steve добавлен.*\nsteve уже.*", "/friend add Steve", "/friend add steve");
    }

    @Test
    void removeInAnyCaseWithTabAndUnknownNick() throws Exception {
        expect(".*\nSteve\nSTEVE удалён.*\nSTEVE не найден.*", "/friend add Steve", "tab /friend remove st", "/friend remove STEVE", "/friend remove STEVE");
        expect("Список друзей пуст.", "/friend list");
    }

    @Test
    void listShowsFriendsOrEmpty() throws Exception {
        expect("Список друзей пуст.\n.*\nДрузья: Steve", "/friend list", "/friend add Steve", "/friend list");
    }

    @Test
    void damageCancelsAttacksOnFriendsWhileOn() throws Exception {
        expect(".*\nattack went through\n.*\nattack cancelled\nattack went through",
                "/friend add Steve", "attack Steve", "/friend damage", "attack Steve", "attack Alex");
    }

    @Test
    void tpaAcceptsFriendsChatRequestsWhileOn() throws Exception {
        String request = "Steve просит телепортироваться к Вам";
        // Only friend Steve's requests, in both wordings, get "-> /tpaccept"; after the /friend
        // tpa toggle the same request gets none.
        expect(".*\n.*\n-> /tpaccept\n.*\n-> /tpaccept\n.*\n.*\n.*\n.*\n.*", "/friend add Steve", "message " + request,
                "message Steve хочет к вам телепортироваться", "message " + request.replace("Steve", "Alex"), "message <Alex> " + request,
                "actionbar " + request, "/friend tpa", "message " + request);
    }

    @Test
    void setColorDyesFriendsArmourAndRejectsBadCodes() throws Exception {
        expect(".*\n.*#1E90FF\nleather_helmet #1E90FF.*leather_boots #1E90FF\nempty, empty, empty, empty\nНекорректный.*\nНекорректный.*",
                "/friend add Steve", "/friend setcolor #1e90ff", "render Steve", "render Alex", "/friend setcolor 12345", "/friend setcolor GGGGGG");
    }

    @Test
    void helpOnBareCommandAndHelp() throws Exception {
        String help = "--- Friend Manager ---" + "\n/friend .* - .*".repeat(7);
        expect(help + "\n" + help, "/friend", "/friend help");
    }
}
