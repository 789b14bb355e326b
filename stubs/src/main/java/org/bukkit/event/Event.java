package org.bukkit.event;

/** Stand-in for Bukkit's Event of the old event system. */
public abstract class Event {
	/**
	 * Bukkit has many more types and priorities.
	 */
	public enum Type { PLAYER_JOIN, PLAYER_GAME_MODE_CHANGE }
	public enum Priority { Monitor }

	public abstract Type getType();
}
