package com.ixvebex.ultraeasyalias.alias;

/**
 * One "name = command" definition; the command is kept without a leading slash.
 */
public record AliasAssignment(String name, String command) {
    public static AliasAssignment parse(String definition) {
        int separator = definition.indexOf('=');
        if (separator < 0) {
            throw new IllegalArgumentException("Formato: nombre = comando");
        }
        String name = definition.substring(0, separator).trim();
        String command = definition.substring(separator + 1).trim().replaceFirst("^/", "");
        if (name.isEmpty() || name.matches(".*\\s.*")) {
            throw new IllegalArgumentException("El nombre no puede estar vacío ni tener espacios.");
        }
        if (command.isEmpty()) {
            throw new IllegalArgumentException("El comando no puede estar vacío.");
        }
        return new AliasAssignment(name, command);
    }
}
