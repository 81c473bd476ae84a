/*
 * Loads two alias maps from the ultraeasyalias folder under a config directory: defaults, read
 * once, and personal aliases, which edit and delete change in memory and then rewrite to
 * personal.txt in full. Both are TreeMaps, so listing and saving go in name order. expandCommand
 * keeps replacing the first word, trying personal aliases before defaults, until that word names
 * no alias.
 */
package com.ixvebex.ultraeasyalias.alias;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Defaults come from defaults.txt, which the mod never writes; personal aliases from personal.txt.
 */
public final class AliasStore {
    public record AliasEntry(String name, String command, boolean personal) {
    }

    public record Expansion(boolean matched, String command) {
    }

    private final Path personalFile;
    private final Map<String, String> defaults;
    private final Map<String, String> personal;

    private AliasStore(Path directory) throws IOException {
        personalFile = directory.resolve("personal.txt");
        defaults = read(directory.resolve("defaults.txt"));
        personal = read(personalFile);
    }

    public static AliasStore load(Path configDirectory) throws IOException {
        return new AliasStore(configDirectory.resolve("ultraeasyalias"));
    }

    // A missing file holds no aliases.
    private static Map<String, String> read(Path file) throws IOException {
        Map<String, String> aliases = new TreeMap<>();
        List<String> lines = Files.exists(file) ? Files.readAllLines(file) : List.of();
        for (int index = 0; index < lines.size(); index++) {
            String line = lines.get(index).trim();
            try {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    AliasAssignment assignment = AliasAssignment.parse(line);
                    // A repeated name keeps the command of its last line.
                    aliases.put(assignment.name(), assignment.command());
                }
            } catch (IllegalArgumentException exception) {
                throw new IOException(file + ", línea " + (index + 1) + ": " + exception.getMessage());
            }
        }
        return aliases;
    }

    public List<AliasEntry> list() {
        Map<String, AliasEntry> active = new TreeMap<>();
        defaults.forEach((name, command) -> active.put(name, new AliasEntry(name, command, false)));
        // Personal entries go in last, so a name in both maps is listed once, as personal.
        personal.forEach((name, command) -> active.put(name, new AliasEntry(name, command, true)));
        return List.copyOf(active.values());
    }

    public boolean isDefault(String name) {
        return defaults.containsKey(name);
    }

    public void edit(AliasAssignment assignment) throws IOException {
        personal.put(assignment.name(), assignment.command());
        save();
    }

    public void delete(String name) throws IOException {
        // Removing a personal override of a default brings the default back, since defaults still
        // holds it.
        if (personal.remove(name) == null) {
            throw new IllegalArgumentException("No existe el alias personal '" + name + "'.");
        }
        save();
    }

    private void save() throws IOException {
        Files.createDirectories(personalFile.getParent());
        // Writes lines that read parses back; comments and blank lines of the old file are lost.
        Files.write(personalFile, personal.entrySet().stream()
            .map(alias -> alias.getKey() + " = " + alias.getValue()).toList());
    }

    // A personal alias shadows a default one.
    public Expansion expandCommand(String command) {
        Set<String> chain = new LinkedHashSet<>();
        String current = command;
        while (true) {
            // The limit of 2 keeps the rest of the arguments whole, to be appended after the
            // expansion.
            String[] parts = current.split(" ", 2);
            String alias = personal.getOrDefault(parts[0], defaults.get(parts[0]));
            if (alias == null) {
                return new Expansion(!chain.isEmpty(), current);
            }
            // With gm = mode creative and mode = gamemode, "gm Steve" becomes "mode creative
            // Steve", then "gamemode creative Steve"; with home = home 2, expansion fails at the
            // second home, giving "home -> home".
            if (!chain.add(parts[0])) {
                String cycle = String.join(" -> ", chain) + " -> " + parts[0];
                throw new AliasExpansionException("Ciclo de alias: " + cycle);
            }
            current = parts.length > 1 ? alias + " " + parts[1] : alias;
        }
    }
}
