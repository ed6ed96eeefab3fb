// Stand-in for Bukkit's ChatColor: the colour and format codes that the plug-in uses.
package org.bukkit;

public enum ChatColor {
    DARK_AQUA('3'), GOLD('6'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), STRIKETHROUGH('m');

    public static final char COLOR_CHAR = '\u00A7';
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)" + COLOR_CHAR + "[0-9a-fk-or]", "");
    }

    @Override
    public String toString() {
        return new String(new char[] {COLOR_CHAR, code});
    }
}
