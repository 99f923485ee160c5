package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

/** Stand-in for Brigadier's literal builder. */
public final class LiteralArgumentBuilder {
	private final String literal;
	/**
	 * Keeps only the command, no children, unlike Brigadier.
	 */
	private Command command;

	public LiteralArgumentBuilder(String literal) {
		this.literal = literal;
	}

	public LiteralArgumentBuilder executes(Command command) {
		this.command = command;
		return this;
	}

	public String getLiteral() {
		return this.literal;
	}

	public Command getCommand() {
		return this.command;
	}
}
