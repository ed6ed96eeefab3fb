// Stand-in for Bukkit's World: the members that the plug-in and the stand-in server call.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.LightningStrike;

public interface World {
    Block getBlockAt(int x, int y, int z);

    int getHighestBlockYAt(int x, int z);

    LightningStrike strikeLightning(Location loc);

    boolean createExplosion(Location loc, float power);
}
