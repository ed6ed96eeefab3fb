package me.aldania.trollz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInPlayer;
import standin.StandInServer;

/**
 * One test a troll, run as the stand-in server loads the plug-in: alice is an operator, bob is not.
 */
public class TrollzTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Every line the server writes, in order: messages as [name] text or [console] text, and state
	 * changes such as bob health 0.0.
	 */
	private final List<String> lines = new ArrayList<String>();
	private StandInServer server;
	private StandInPlayer alice, bob;

	@Before
	public void setUp() throws Exception {
		// Constructing the server makes it Bukkit's static server, so the plug-in's Bukkit calls
		// reach this instance. load then enables the plug-in, which writes its config under the
		// temporary folder.
		server = new StandInServer(folder.getRoot(), lines::add);
		server.load();
		alice = server.join("alice");
		// As operator, alice passes every permission check, while bob fails them all.
		alice.setOp(true);
		bob = server.join("bob");
	}

	/**
	 * Slash text passes the command preprocess event before it runs, and other text is broadcast
	 * as chat.
	 */
	private void type(StandInPlayer player, String text) {
		lines.clear();
		player.chat(text);
	}

	/**
	 * Both players share the server's one world and join at (0.5, 64, 0.5), so block (0, 64, 0)
	 * holds their feet.
	 */
	private Material block(int x, int y, int z) {
		return bob.getWorld().getBlockAt(x, y, z).getType();
	}

	/**
	 * Goes through the move event, so a freeze can cancel it.
	 */
	private void walk(StandInPlayer player, double x, double y, double z) {
		server.move(player, new Location(player.getWorld(), x, y, z));
	}

	@Test
	public void enablingSavesTheConfigAndRegistersTrollz() throws Exception {
		File config = new File(folder.getRoot(), "plugins/Trollz/config.yml");
		assertEquals("do-not-change: true\n", new String(Files.readAllBytes(config.toPath()), "UTF-8"));
		assertNotNull(server.getPluginCommand("trollz"));
	}

	@Test
	public void helpNeedsPermission() {
		type(alice, "/trollz");
		assertTrue(lines.contains("[alice] /trollz - Display's Help Information."));
		type(bob, "/trollz");
		assertEquals(Arrays.asList("[bob] Insufficient Permission!"), lines);
	}

	@Test
	public void listAndItsUsage() {
		type(alice, "/trollz list");
		assertTrue(lines.contains("[alice] CrazyHealth - Toggle - Messes with the targetplayer's Health/Hunger Bars."));
		type(alice, "/trollz list x");
		assertEquals(Arrays.asList("[alice] /trollz list"), lines);
	}

	@Test
	public void version() {
		type(alice, "/trollz version");
		assertTrue(lines.contains("[alice] Version: 1.0"));
	}

	@Test
	public void murderKillsOnlineTargetsWithTheRightArguments() {
		type(alice, "/trollz murder bob");
		assertEquals(0, bob.getHealth(), 0);
		assertTrue(lines.contains("[alice] bob was Killed."));
		type(alice, "/trollz murder carol");
		assertEquals(Arrays.asList("[alice] carol is Offline."), lines);
		type(alice, "/trollz murder");
		assertEquals(Arrays.asList("[alice] Correct Usage: /Trollz Murder [Player]"), lines);
		// These lines are cleared by hand because this step uses the console instead of type. The
		// health change is written before the console's reply.
		lines.clear();
		server.dispatchCommand(server.getConsoleSender(), "trollz murder alice");
		assertEquals(Arrays.asList("alice health 0.0", "[console] alice was Killed."), lines);
	}

	@Test
	public void cageClosesTheTargetInOrRejectsTheId() {
		type(alice, "/trollz cage bob 20");
		// bob stands in block (0, 64, 0). Glass goes on all four sides at feet and head height, on
		// the roof at 66 and on the floor at 63.
		int[][] cage = {{-1, 64, 0}, {1, 64, 0}, {0, 64, -1}, {0, 64, 1}, {-1, 65, 0}, {1, 65, 0}, {0, 65, -1},
				{0, 65, 1}, {0, 66, 0}, {0, 63, 0}};
		for (int[] at : cage) {
			assertEquals(Material.GLASS, block(at[0], at[1], at[2]));
		}
		assertEquals(10, lines.size());
		type(alice, "/trollz cage bob glass");
		assertEquals(Arrays.asList("[alice] Incorrect Block Value"), lines);
		// A non-numeric value and an id with no Material entry both get the same refusal.
		type(alice, "/trollz cage bob 999");
		assertEquals(Arrays.asList("[alice] Incorrect Block Value"), lines);
	}

	@Test
	public void igniteSetsTheTargetOnFire() {
		type(alice, "/trollz ignite bob");
		assertEquals(10000, bob.getFireTicks());
	}

	@Test
	public void consoleMessageReachesTheTargetAlone() {
		type(alice, "/trollz consolemessage bob you are banned");
		// Only bob sees it, and each word is followed by a space, including the last.
		assertEquals(Arrays.asList("[bob] you are banned "), lines);
	}

	@Test
	public void smiteStrikesTheTarget() {
		type(alice, "/trollz smite bob");
		assertEquals(Arrays.asList("lightning at 0.5 64.0 0.5", "[alice] bob has been smited!"), lines);
	}

	@Test
	public void blowupIsCappedAtFifteen() {
		type(alice, "/trollz blowup bob 4");
		assertEquals(Arrays.asList("explosion of power 4.0 at 0.5 64.0 0.5"), lines);
		type(alice, "/trollz blowup bob 16");
		// Power above 15 is refused, not clamped, so no explosion line appears.
		assertEquals(Arrays.asList("[alice] Max Power: 15"), lines);
	}

	@Test
	public void randomTpLandsOnTheSurfaceWithinTheRadius() {
		// bob starts at y 70 but ends at y 64, so the height comes from the world's surface, not
		// from his position.
		walk(bob, 100, 70, 100);
		type(alice, "/trollz randomtp bob 10");
		Location at = bob.getLocation();
		assertTrue(at.getX() >= 100 && at.getX() < 110 && at.getZ() >= 100 && at.getZ() < 110);
		assertEquals(64, at.getY(), 0);
		assertTrue(lines.contains("[bob] You have been teleported to a mysterious new land."));
	}

	@Test
	public void lavaFillsFeetAndHead() {
		type(alice, "/trollz lava bob");
		assertEquals(Material.STATIONARY_LAVA, block(0, 64, 0));
		assertEquals(Material.STATIONARY_LAVA, block(0, 65, 0));
	}

	@Test
	public void treeGrowsWhereTheTargetLooks() {
		// Yaw 0 faces +z and pitch 45 looks down. From the eye at y 65.62, the sight line drops
		// 1.62 by z 2.12 and reaches y 64 above block (0, 63, 2), where the asserted trunk starts.
		server.move(bob, new Location(bob.getWorld(), 0.5, 64, 0.5, 0, 45));
		type(alice, "/trollz tree bob");
		for (int y = 63; y <= 66; y++) {
			assertEquals(Material.LOG, block(0, y, 2));
		}
		assertEquals(Material.LEAVES, block(0, 68, 2));
	}

	@Test
	public void launchSendsTheTarget300BlocksUp() {
		type(alice, "/trollz launch bob");
		// Join height 64 plus 300 gives 364.
		assertEquals(364, bob.getLocation().getY(), 0);
		assertTrue(lines.contains("[bob] To infinity and beyond!"));
	}

	@Test
	public void fakeMessageSpeaksAsTheTargetButRunsNoCommand() {
		type(alice, "/trollz fakemessage bob hello all");
		// Every player gets the line in join order, as bob's chat with a trailing space.
		assertEquals(Arrays.asList("[alice] <bob> hello all ", "[bob] <bob> hello all "), lines);
		type(alice, "/trollz fakemessage bob /trollz");
		assertEquals(Arrays.asList("[alice] A Fake Message can't be a command."), lines);
	}

	@Test
	public void freezeStopsWalkingAndTpUntilToggledOff() {
		type(alice, "/trollz freeze bob");
		assertTrue(lines.contains("[alice] bob is now Frozen"));
		walk(bob, 5, 64, 5);
		assertEquals(0.5, bob.getLocation().getX(), 0);
		type(bob, "/tpa alice");
		// The check matches any message starting with /tp, so /tpa is blocked too.
		assertEquals(Arrays.asList("[bob] [KS] You can't use tp commands while Frozen!"), lines);
		type(bob, "/trollz");
		// /trollz is not a tp command, so it gets past the freeze and fails only on permission.
		assertEquals(Arrays.asList("[bob] Insufficient Permission!"), lines);
		walk(alice, 5, 64, 5);
		assertEquals(5, alice.getLocation().getX(), 0);

		type(alice, "/trollz freeze bob");
		assertTrue(lines.contains("[alice] bob has been Unfrozen"));
		walk(bob, 5, 64, 5);
		assertEquals(5, bob.getLocation().getX(), 0);
		type(bob, "/tp 5 64 5");
		// No tp command is registered here, so once bob is unfrozen the message reaches dispatch
		// and is answered as unknown.
		assertTrue(lines.get(0).startsWith("[bob] Unknown command"));
	}

	@Test
	public void crazyHealthCyclesOnTicksUntilToggledOffAndRestores() {
		bob.setHealth(15);
		bob.setFoodLevel(17);
		type(alice, "/trollz crazyhealth bob");
		server.tick(1);
		assertEquals(20, bob.getHealth(), 0);
		assertEquals(2, bob.getFoodLevel());
		server.tick(2);
		assertEquals(18, bob.getHealth(), 0);
		assertEquals(4, bob.getFoodLevel());

		type(alice, "/trollz crazyhealth bob");
		assertTrue(lines.contains("[alice] bob's Health has been restored"));
		// After the toggle, the earlier 15 and 17 come back, and ten more ticks leave health
		// unchanged, so the repeating task has stopped.
		server.tick(2);
		assertEquals(15, bob.getHealth(), 0);
		assertEquals(17, bob.getFoodLevel());
		server.tick(10);
		assertEquals(15, bob.getHealth(), 0);
	}
}
