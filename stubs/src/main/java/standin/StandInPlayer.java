// Stand-in for a player on a Minecraft server: the state that the plug-in reads and changes.
package standin;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Keeps one player's place, op flag, health, food and fire ticks in memory, and writes each
 * message and change as a line to the server's output. Every permission check returns the op flag,
 * whatever the name.
 */
public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private Location location;
    private boolean op;
    private double health = 20;
    private int foodLevel = 20;
    private int fireTicks;

    StandInPlayer(StandInServer server, String name) {
        this.server = server;
        this.name = name;
        location = new Location(server.world, 0.5, 64, 0.5);
    }

    public void setOp(boolean value) {
        op = value;
    }

    public boolean hasPermission(String name) {
        return op;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        server.out.accept("[" + name + "] " + ChatColor.stripColor(message));
    }

    public void chat(String msg) {
        server.chat(this, msg);
    }

    public Location getLocation() {
        return location.clone();
    }

    public Location getEyeLocation() {
        return getLocation().add(0, 1.62, 0);
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location to) {
        moveTo(to, "teleported");
        return true;
    }

    void moveTo(Location to, String how) {
        location = to.clone();
        server.out.accept(name + " " + how + " to " + to + " facing " + to.getYaw() + " " + to.getPitch());
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        if (health < 0 || health > 20) {
            throw new IllegalArgumentException("Health must be between 0 and 20, but was " + health);
        }
        this.health = health;
        server.out.accept(name + " health " + health);
    }

    public double getHealthScale() {
        return 20;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int value) {
        foodLevel = value;
        server.out.accept(name + " food level " + value);
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
        server.out.accept(name + " fire ticks " + ticks);
    }
}
