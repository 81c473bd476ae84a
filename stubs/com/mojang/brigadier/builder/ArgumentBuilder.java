// Stand-in for Brigadier's ArgumentBuilder; each builder is also its node in the command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final String name;
    private final StringArgumentType type;
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;

    /**
     * A literal has no type; it matches its name as one word.
     */
    ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return (T) this;
    }

    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    public ArgumentBuilder<S, ?> getChild(String word) {
        return children.stream().filter(child -> "".equals(child.parse(word, new HashMap<>()))).findFirst().orElse(null);
    }

    /**
     * Throws IllegalArgumentException when input is an unknown or incomplete command.
     */
    public int run(String input, S source, Map<String, String> arguments) {
        if (input.isEmpty() && command != null) {
            return command.run(new CommandContext<>(source, arguments));
        }
        for (ArgumentBuilder<S, ?> child : children) {
            String rest = child.parse(input, arguments);
            if (rest != null) {
                return child.run(rest, source, arguments);
            }
        }
        throw new IllegalArgumentException("Unknown or incomplete command: " + input);
    }

    /**
     * Returns what follows this node's part of input, or null when input does not start with it.
     */
    private String parse(String input, Map<String, String> arguments) {
        int end = type != null ? type.length(input)
            : input.equals(name) || input.startsWith(name + " ") ? name.length() : 0;
        if (end == 0) {
            return null;
        }
        if (type != null) {
            arguments.put(name, input.substring(0, end));
        }
        return input.substring(end).stripLeading();
    }
}
