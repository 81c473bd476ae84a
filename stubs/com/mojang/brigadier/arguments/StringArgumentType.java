// Stand-in for Brigadier: one word, or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public record StringArgumentType(boolean greedy) {
	public static StringArgumentType word() {
		return new StringArgumentType(false);
	}

	public static StringArgumentType greedyString() {
		return new StringArgumentType(true);
	}

	public static String getString(CommandContext<?> context, String name) {
		// A missing argument gives null here; Brigadier throws IllegalArgumentException.
		return context.arguments().get(name);
	}

	public int length(String input) {
		int space = input.indexOf(' ');
		return greedy || space < 0 ? input.length() : space;
	}
}
