// Stand-in for Bukkit's Material: a few blocks with their legacy numeric ids.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), BEDROCK(7), STATIONARY_LAVA(11), LOG(17), LEAVES(18), GLASS(20);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
