// Stand-in for Bukkit's BlockIterator: walks the blocks along an entity's line of sight.
package org.bukkit.util;

import java.util.Iterator;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;

public class BlockIterator implements Iterator<Block> {
    private final World world;
    private final int maxDistance;
    private final int[] cell = new int[3], step = new int[3];
    // Distance along the ray to the next border on each axis, and between two borders.
    private final double[] border = new double[3], delta = new double[3];
    private boolean started;

    public BlockIterator(LivingEntity entity, int maxDistance) {
        Location eye = entity.getEyeLocation();
        world = eye.getWorld();
        this.maxDistance = maxDistance;
        double yaw = Math.toRadians(eye.getYaw()), pitch = Math.toRadians(eye.getPitch());
        // Yaw 0 faces +z and yaw 90 faces -x; pitch 90 faces straight down.
        double[] dir = {-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch)};
        double[] pos = {eye.getX(), eye.getY(), eye.getZ()};
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(pos[i]);
            step[i] = dir[i] > 0 ? 1 : -1;
            delta[i] = Math.abs(1 / dir[i]);
            double edge = dir[i] > 0 ? cell[i] + 1 - pos[i] : pos[i] - cell[i];
            border[i] = dir[i] == 0 ? Double.POSITIVE_INFINITY : edge * delta[i];
        }
    }

    private int nearestAxis() {
        int axis = border[0] < border[1] ? 0 : 1;
        return border[2] < border[axis] ? 2 : axis;
    }

    public boolean hasNext() {
        return !started || border[nearestAxis()] <= maxDistance;
    }

    public Block next() {
        if (started) {
            int axis = nearestAxis();
            cell[axis] += step[axis];
            border[axis] += delta[axis];
        }
        started = true;
        return world.getBlockAt(cell[0], cell[1], cell[2]);
    }
}
