// Stand-in for a Minecraft server's console: starts the stand-in server with the plug-in, then reads
// lines in which a person types as the players.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Location;

public class Console {
    private static final String USAGE = "Input: op NAME | NAME: TEXT | /COMMAND | move NAME X Y Z [YAW PITCH] | tick N";

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.out::println);
        server.load();
        for (String name : args) {
            server.join(name);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            String[] words = line.trim().split(" +");
            try {
                if (words[0].endsWith(":")) {
                    player(server, words[0].substring(0, words[0].length() - 1)).chat(line.substring(line.indexOf(':') + 2));
                } else if (words[0].startsWith("/")) {
                    server.dispatchCommand(server.getConsoleSender(), line.trim().substring(1));
                } else if (words[0].equals("op")) {
                    player(server, words[1]).setOp(true);
                } else if (words[0].equals("move")) {
                    StandInPlayer player = player(server, words[1]);
                    Location at = player.getLocation();
                    // Yaw and pitch change only when both are given.
                    server.move(player, new Location(at.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                            Double.parseDouble(words[4]), words.length > 6 ? Float.parseFloat(words[5]) : at.getYaw(),
                            words.length > 6 ? Float.parseFloat(words[6]) : at.getPitch()));
                } else if (words[0].equals("tick")) {
                    server.tick(Integer.parseInt(words[1]));
                } else {
                    System.out.println(USAGE);
                }
            } catch (RuntimeException ex) {
                System.out.println("(" + ex.getMessage() + ") " + USAGE);
            }
        }
    }

    private static StandInPlayer player(StandInServer server, String name) {
        StandInPlayer player = (StandInPlayer) server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }
}
