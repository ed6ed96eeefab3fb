// Stand-in for a Minecraft world: flat and in memory, stone below y 64 and air above, plus every
// block set.
package standin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.LightningStrike;

/**
 * Records set blocks in a map and reports block changes, lightning and explosions as text through
 * the server's out consumer.
 */
public class StandInWorld implements World {
    private final StandInServer server;
    private final Map<List<Integer>, Material> blocks = new HashMap<List<Integer>, Material>();

    StandInWorld(StandInServer server) {
        this.server = server;
    }

    public Block getBlockAt(final int x, final int y, final int z) {
        final List<Integer> key = Arrays.asList(x, y, z);
        return new Block() {
            public Material getType() {
                Material set = blocks.get(key);
                return set != null ? set : y < 64 ? Material.STONE : Material.AIR;
            }

            public void setType(Material type) {
                blocks.put(key, Objects.requireNonNull(type, "type"));
                server.out.accept("block " + x + " " + y + " " + z + " set to " + type);
            }

            public Location getLocation() {
                return new Location(StandInWorld.this, x, y, z);
            }
        };
    }

    // The y just above the highest block that is not air.
    public int getHighestBlockYAt(int x, int z) {
        int y = 63;
        for (List<Integer> key : blocks.keySet()) {
            if (key.get(0) == x && key.get(2) == z) {
                y = Math.max(y, key.get(1));
            }
        }
        while (y >= 0 && getBlockAt(x, y, z).getType() == Material.AIR) {
            y--;
        }
        return y + 1;
    }

    public LightningStrike strikeLightning(Location loc) {
        server.out.accept("lightning at " + loc);
        return new LightningStrike() {
        };
    }

    /**
     * Unlike Bukkit, this stub breaks no blocks and always returns true.
     */
    public boolean createExplosion(Location loc, float power) {
        server.out.accept("explosion of power " + power + " at " + loc);
        return true;
    }
}
