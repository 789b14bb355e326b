/*
 * Forwards game-mode changes and joins to the plugin's list-name updater, passing the event's new
 * mode on a change and the player's current mode on join.
 */
package quasario.prefixedplayerlist;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;

public class PPPlayerListener extends PlayerListener {

	private final PrefixedPlayerlist plugin;

	public PPPlayerListener(PrefixedPlayerlist instance) {
		plugin = instance;
	}

	@Override
	public void onPlayerGameModeChange (PlayerGameModeChangeEvent event) {
		plugin.updatePlayerlistEntry(event.getPlayer(),event.getNewGameMode());
	}
	@Override
	public void onPlayerJoin (PlayerJoinEvent event) {
		plugin.updatePlayerlistEntry(event.getPlayer(),event.getPlayer().getGameMode());

		final Player player = event.getPlayer();
		String playerName = player.getName();
		// Only one hard-coded player name gets the plugin name and version, read from pdfFile,
		// which onEnable must set first.
		if (playerName.equals("ExamplePlayer")) {player.sendMessage("§4-§c!§4- §eServer pouziva plugin §9"+plugin.pdfFile.getName()+" §everze §9"+plugin.pdfFile.getVersion());}
	}
}
