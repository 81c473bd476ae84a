// Stand-in for Brigadier: parses a typed line against the command tree and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.HashMap;

public final class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

	public void register(LiteralArgumentBuilder<S> command) {
		root.then(command);
	}

	public int execute(String input, S source) {
		return root.run(input, source, new HashMap<>());
	}

	public LiteralArgumentBuilder<S> getRoot() {
		return root;
	}
}
