// Stand-in for Bukkit's PlayerCommandPreprocessEvent: a player types a /command, before it runs.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Holds a fixed message and lacks Bukkit's setMessage for rewriting the command.
 */
public class PlayerCommandPreprocessEvent extends PlayerEvent implements Cancellable {
    private boolean cancel;
    private final String message;

    public PlayerCommandPreprocessEvent(Player player, String message) {
        super(player);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
