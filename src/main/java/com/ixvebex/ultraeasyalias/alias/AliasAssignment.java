/*
 * Parses a "name = command" line at its first "=", so "a = b = c" gives command "b = c"; one
 * leading slash is cut from the command, and a missing "=", a blank or spaced name, or an empty
 * command throws IllegalArgumentException.
 */
package com.ixvebex.ultraeasyalias.alias;

public record AliasAssignment(String name, String command) {
    public static AliasAssignment parse(String definition) {
        int separator = definition.indexOf('=');
        if (separator < 0) {
            throw new IllegalArgumentException("Formato: nombre = comando");
        }
        String name = definition.substring(0, separator).trim();
        String command = definition.substring(separator + 1).trim().replaceFirst("^/", "");
        if (name.isEmpty() || name.matches(".*\\s.*")) {
            throw new IllegalArgumentException("Nombre no válido: '" + name + "'");
        }
        if (command.isEmpty()) {
            throw new IllegalArgumentException("Falta el comando.");
        }
        return new AliasAssignment(name, command);
    }
}
