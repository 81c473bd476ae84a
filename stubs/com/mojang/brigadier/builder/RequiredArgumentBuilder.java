// Stand-in for Brigadier: a node that takes an argument of its type in place of its name.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.StringArgumentType;

public final class RequiredArgumentBuilder<S, T> extends LiteralArgumentBuilder<S> {
	private RequiredArgumentBuilder(String name, StringArgumentType type) {
		super(name, type);
	}

	public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, StringArgumentType type) {
		return new RequiredArgumentBuilder<>(name, type);
	}
}
