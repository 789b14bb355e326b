package ru.tehkode.permissions;

/** Stand-in for PermissionsEx's PermissionUser: the prefix that PermissionsEx keeps for a player. */
public class PermissionUser {
	private String prefix = "";

	public String getPrefix() { return prefix; }
	public void setPrefix(String prefix) { this.prefix = prefix; }
}
