package com.ixvebex.ultraeasyalias.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.brigadier.CommandDispatcher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AliasCommandsTest {
    @TempDir
    Path config;
    private final List<String> chat = new ArrayList<>();
    private final CommandDispatcher<String> dispatcher = new CommandDispatcher<>();

    @BeforeEach
    void register() {
        AliasRuntime.initialize(config);
        AliasCommands.register(dispatcher, (source, text) -> chat.add(text), (source, text) -> chat.add("! " + text));
    }

    private List<String> type(String command) {
        chat.clear();
        dispatcher.execute(command, "player");
        return chat;
    }

    private void loadDefault() throws IOException {
        Files.createDirectories(config.resolve("ultraeasyalias"));
        Files.writeString(config.resolve("ultraeasyalias/defaults.txt"), "# defaults\n\nhome = warp home\n");
        AliasRuntime.initialize(config);
    }

    @Test
    void list() throws IOException {
        assertEquals(List.of("No hay alias configurados."), type("alias"));
        loadDefault();
        type("alias set gm = gamemode creative");
        assertEquals(List.of("Alias disponibles:", "gm = gamemode creative (personal)", "home = warp home (default)"),
            type("alias list"));
    }

    @Test
    void set() throws IOException {
        loadDefault();
        assertEquals(List.of("Alias personal guardado o actualizado: gm = gamemode creative"),
            type("alias set gm = /gamemode creative"));
        assertEquals(List.of("Override personal guardado o actualizado: home = tp 0 64 0"),
            type("alias set home = tp 0 64 0"));
        assertEquals(List.of("! Formato: nombre = comando"), type("alias set gm gamemode"));
    }

    @Test
    void del() throws IOException {
        loadDefault();
        type("alias set gm = gamemode creative");
        type("alias set home = tp 0 64 0");
        assertEquals(List.of("Alias personal eliminado: gm"), type("alias del gm"));
        assertEquals(List.of("Override eliminado; vuelve a estar activo el default 'home'."), type("alias del home"));
        assertEquals(List.of("! No hay ningún alias personal llamado 'home'."), type("alias del home"));
    }
}
