/*
 * Runs the game's Main on typed transcripts under both loaders, with one temporary game folder
 * kept across three sessions: the first makes personal aliases, the second adds a defaults.txt and
 * checks listing, overrides, cycles and deletion, and the third uses a bad defaults.txt so loading
 * fails while plain commands still go through.
 */
package com.ixvebex.ultraeasyalias;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class StandInClientTest {
    @TempDir
    Path game;

    // The transcript's "/" lines are typed; the others are what the client prints.
    private void play(String loader, String transcript) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(transcript.getBytes(UTF_8)));
        System.setOut(new PrintStream(printed, true, UTF_8));
        try {
            Main.main(new String[] {loader, game.toString()});
        } finally {
            // Restoring output even when the client throws lets JUnit report to the real console.
            System.setOut(console);
        }
        // Dropping the typed lines leaves the expected output: the pair "/say hi" and "Sent to
        // server: /say hi" expects only the latter.
        assertEquals(transcript.replaceAll("(?m)^/.*\n", ""), printed.toString(UTF_8));
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void aliases(String loader) throws Exception {
        play(loader, """
        /alias
        No hay alias configurados.
        /alias set gm = mode creative
        Alias personal guardado o actualizado: gm = mode creative
        /alias set mode = /gamemode
        Alias personal guardado o actualizado: mode = gamemode
        /gm Steve
        Sent to server: /gamemode creative Steve
        /say hi
        Sent to server: /say hi
        /alias set gm
        Formato: nombre = comando
        """);
        // Main reads config below the game folder, so this becomes the next session's defaults,
        // beside the personal.txt the first session wrote.
        Path defaults = game.resolve("config/ultraeasyalias/defaults.txt");
        Files.createDirectories(defaults.getParent());
        Files.writeString(defaults, "# defaults\n\nhome = warp home\n");
        play(loader, """
        /alias list
        Alias disponibles:
        gm = mode creative (personal)
        home = warp home (default)
        mode = gamemode (personal)
        /alias set home = home 2
        Override personal guardado o actualizado: home = home 2
        /home
        UltraEasyAlias: Ciclo de alias: home -> home
        /alias del home
        Override eliminado; vuelve a estar activo el default 'home'.
        /home
        Sent to server: /warp home
        /alias del gm
        Alias personal eliminado: gm
        /alias del gm
        No existe el alias personal 'gm'.
        """);
        Files.writeString(defaults, "my home = spawn\n");
        // The space in "my home" makes loading fail, so /alias shows the error and /mode, a
        // personal alias before, reaches the server as typed.
        play(loader, "/alias\nNo se pudo cargar la configuración local: " + defaults
            + ", línea 1: Nombre no válido: 'my home'\n/mode\nSent to server: /mode\n");
    }
}
