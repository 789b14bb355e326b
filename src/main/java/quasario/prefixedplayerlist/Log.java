/*
 * Wraps the shared "Minecraft" logger so each info and warning message carries the plugin's
 * bracketed prefix.
 */
package quasario.prefixedplayerlist;

import java.util.logging.Logger;

public class Log {
	public Logger log = Logger.getLogger("Minecraft");
	private static String logPrefix = "[PrefixedPlayerlist]: ";
	public void info(String msg) {
		log.info(logPrefix+msg);
	}
	public void warning(String msg) {
		log.warning(logPrefix+msg);
	}
}
