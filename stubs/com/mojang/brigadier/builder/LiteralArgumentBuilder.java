// Stand-in for Brigadier: a node of the command tree, which takes its name as one word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.*;
import java.util.function.ToIntFunction;

public class LiteralArgumentBuilder<S> {
	private final String name;
	private final StringArgumentType type;
	private final List<LiteralArgumentBuilder<S>> children = new ArrayList<>();
	private ToIntFunction<CommandContext<S>> command;

	LiteralArgumentBuilder(String name, StringArgumentType type) {
		this.name = name;
		this.type = type;
	}

	public static <S> LiteralArgumentBuilder<S> literal(String name) {
		return new LiteralArgumentBuilder<>(name, null);
	}

	public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
		children.add(child);
		return this;
	}

	public LiteralArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
		this.command = command;
		return this;
	}

	/**
	 * A child matches when it parses the whole word, so an argument child matches any word;
	 * Brigadier's getChild looks children up by name.
	 */
	public LiteralArgumentBuilder<S> getChild(String word) {
		return children.stream().filter(child -> "".equals(child.parse(word, new HashMap<>()))).findFirst().orElse(null);
	}

	public int run(String input, S source, Map<String, String> arguments) {
		if (input.isEmpty() && command != null) {
			return command.applyAsInt(new CommandContext<>(source, arguments));
		}
		for (LiteralArgumentBuilder<S> child : children) {
			String rest = child.parse(input, arguments);
			if (rest != null) {
				return child.run(rest, source, arguments);
			}
		}
		// Brigadier throws CommandSyntaxException here instead.
		throw new IllegalArgumentException("Unknown or incomplete command: " + input);
	}

	// Returns the rest of input, or null when input does not start with this node.
	private String parse(String input, Map<String, String> arguments) {
		int end = type != null ? type.length(input) : input.equals(name) || input.startsWith(name + " ") ? name.length() : 0;
		if (end > 0 && type != null) {
			arguments.put(name, input.substring(0, end));
		}
		return end > 0 ? input.substring(end).stripLeading() : null;
	}
}
