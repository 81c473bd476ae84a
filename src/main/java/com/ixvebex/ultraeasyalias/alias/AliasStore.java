package com.ixvebex.ultraeasyalias.alias;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Default aliases come from defaults.txt, which the mod never writes; personal ones are kept in
 * personal.txt and shadow a default of the same name.
 */
public final class AliasStore {
    public record AliasEntry(String name, String command, boolean personal) {
    }

    public record Expansion(boolean matched, String command) {
    }

    private final Path personalFile;
    private final Map<String, String> defaults;
    private final Map<String, String> personal;

    private AliasStore(Path personalFile, Map<String, String> defaults) throws IOException {
        this.personalFile = personalFile;
        this.defaults = defaults;
        this.personal = read(personalFile);
    }

    public static AliasStore load(Path configDirectory) throws IOException {
        Path directory = configDirectory.resolve("ultraeasyalias");
        return new AliasStore(directory.resolve("personal.txt"), read(directory.resolve("defaults.txt")));
    }

    /**
     * A missing file holds no aliases; blank lines and lines starting with # are skipped.
     */
    private static Map<String, String> read(Path file) throws IOException {
        Map<String, String> aliases = new TreeMap<>();
        List<String> lines = Files.exists(file) ? Files.readAllLines(file) : List.of();
        for (int index = 0; index < lines.size(); index++) {
            String line = lines.get(index).trim();
            try {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    AliasAssignment assignment = AliasAssignment.parse(line);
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
        personal.forEach((name, command) -> active.put(name, new AliasEntry(name, command, true)));
        return new ArrayList<>(active.values());
    }

    public boolean isDefault(String name) {
        return defaults.containsKey(name);
    }

    public void edit(AliasAssignment assignment) throws IOException {
        personal.put(assignment.name(), assignment.command());
        save();
    }

    public void delete(String name) throws IOException {
        if (personal.remove(name) == null) {
            throw new IllegalArgumentException("No hay ningún alias personal llamado '" + name + "'.");
        }
        save();
    }

    private void save() throws IOException {
        List<String> lines = new ArrayList<>();
        personal.forEach((name, command) -> lines.add(name + " = " + command));
        Files.createDirectories(personalFile.getParent());
        Files.write(personalFile, lines);
    }

    /**
     * Replaces the first word while it names an alias, personal before default, and keeps the
     * rest of the line.
     */
    public Expansion expandCommand(String command) {
        Set<String> chain = new LinkedHashSet<>();
        String current = command;
        while (true) {
            String[] parts = current.split(" ", 2);
            String alias = personal.getOrDefault(parts[0], defaults.get(parts[0]));
            if (alias == null) {
                return new Expansion(!chain.isEmpty(), current);
            }
            if (!chain.add(parts[0])) {
                throw new AliasExpansionException("Ciclo de alias: " + String.join(" -> ", chain) + " -> " + parts[0]);
            }
            current = parts.length > 1 ? alias + " " + parts[1] : alias;
        }
    }
}
