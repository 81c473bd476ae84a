package com.ixvebex.ultraeasyalias.alias;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AliasStoreTest {
    @TempDir
    Path config;

    private AliasStore load(String personal) throws IOException {
        Files.createDirectories(config.resolve("ultraeasyalias"));
        Files.writeString(config.resolve("ultraeasyalias/personal.txt"), personal);
        return AliasStore.load(config);
    }

    @Test
    void loadRejectsBadLines() {
        for (String line : List.of("gm", " = say", "my gm = say", "gm = /")) {
            IOException error = assertThrows(IOException.class, () -> load("a = b\n" + line));
            assertEquals(config.resolve("ultraeasyalias/personal.txt") + ", línea 2", error.getMessage().split(": ")[0]);
        }
    }

    @Test
    void personalAliasesPersist() throws IOException {
        AliasStore store = AliasStore.load(config);
        store.edit(new AliasAssignment("gm", "gamemode creative"));
        store.edit(new AliasAssignment("day", "time set day"));
        store.delete("day");
        assertEquals(List.of(new AliasStore.AliasEntry("gm", "gamemode creative", true)), AliasStore.load(config).list());
    }

    @Test
    void expandsChainsWithArguments() throws IOException {
        AliasStore store = load("gm = mode creative\nmode = gamemode\n");
        assertEquals(new AliasStore.Expansion(true, "gamemode creative Steve"), store.expandCommand("gm Steve"));
        assertEquals(new AliasStore.Expansion(false, "say gm"), store.expandCommand("say gm"));
    }

    @Test
    void reportsCycles() throws IOException {
        AliasStore store = load("a = b 1\nb = a 2\ntp = tp @s\n");
        assertEquals("Ciclo de alias: a -> b -> a",
            assertThrows(AliasExpansionException.class, () -> store.expandCommand("a")).getMessage());
        assertThrows(AliasExpansionException.class, () -> store.expandCommand("tp 0 64 0"));
    }
}
