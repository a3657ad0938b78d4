/*
 * Drives the plug-in end to end through the console server: each test starts a fresh Server in a
 * temporary folder, types console lines through run and checks what they printed. System.out is
 * swapped for a buffer before the server starts and restored after each test, so player messages
 * (printed as "Name: message") and inventory dumps land in that buffer. A restart types stop,
 * which calls the plug-in's onDisable, then builds a new Server on the same folder, so whatever a
 * test expects after it must be read back from that folder.
 */
package me.selvivex.christmasfun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	
	/**
	 * Captured when the class loads, before any test replaces System.out, so it is the real
	 * console.
	 */
	static final PrintStream CONSOLE = System.out;
	
	@TempDir
	File folder;
	Server server;
	/**
	 * run resets this buffer first, so each run answers only the output of its own lines.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	
	//Starts the server with Alice and Bob online, holding every permission the plug-in checks
	@BeforeEach
	void start() throws Exception {
		// Autoflush pushes each println into the buffer at once; this must come before the Server
		// is built so output from enabling is captured too.
		System.setOut(new PrintStream(out, true));
		server = new Server(folder);
		run("join Alice", "join Bob");
		for(String permission : new String[]{"setpresent", "present", "togglegifts", "sendgift", "gift"}){
			run("perm Alice christmasfun." + permission, "perm Bob christmasfun." + permission);
		}
	}
	
	/**
	 * New players come with the new server, so start has to join them and grant their permissions
	 * again.
	 */
	void restart() throws Exception {
		run("stop");
		start();
	}
	
	@AfterEach
	void restoreConsole(){
		System.setOut(CONSOLE);
	}
	
	//Runs console lines and answers what they printed
	String run(String... lines){
		out.reset();
		for(String line : lines){
			server.console(line);
		}
		return out.toString();
	}
	
	@Test
	void startWritesDefaultConfigAndReadsEditsBack() throws Exception {
		// Stopping disables the plug-in, after which the config file is expected on disk.
		run("stop");
		Path config = new File(folder, "ChristmasFun/config.yml").toPath();
		String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
		assertTrue(text.startsWith("# Christmas Fun - V0.7 by SnowAuthor\n"));
		assertTrue(text.contains("  NoPermission: '&cYou dont have permission do do that!'\n"));
		// The present is stored as an ItemStack-tagged scalar of type, amount and display name.
		assertTrue(text.contains("CurrentPresent: !ItemStack 'DIAMOND 1 §cHO HO HO'\n"));
		assertTrue(text.contains("messageStarter: '&2&k::&4&lChristmas&2&k::&r '\n"));
		
		//A message edited by hand is the one sent after the next start
		Files.write(config, text.replace("do do that!", "here!").getBytes(StandardCharsets.UTF_8));
		start();
		assertTrue(run("join Carol", "Carol /present").contains("You dont have permission here!"));
	}
	
	@Test
	void setPresentTakesTheHeldItemAndClearsClaimsOrDisablesPresents(){
		// Bob claims first, so his later successful open shows that setting a present clears
		// claims.
		run("Bob /present", "hold Alice apple 3");
		assertTrue(run("Alice /setpresent").contains("New Present Set!"));
		assertTrue(run("Bob /present").contains("Todays Present [APPLE 3]"));
		
		//An empty hand disables presents
		assertTrue(run("hold Alice air", "Alice /setpresent", "Alice /present").contains("Presents Disabled right now"));
	}
	
	@Test
	void presentOpensOncePerPlayerAcrossRestarts() throws Exception {
		assertTrue(run("Bob /present").contains("Todays Present [DIAMOND 1 "));
		assertTrue(run("Bob /present").contains("allready claimed"));
		restart();
		assertTrue(run("Bob /present").contains("allready claimed"));
		assertTrue(run("Alice /present").contains("HO HO HO]"));
	}
	
	@Test
	void toggleGiftsBlocksAndUnblocksOnePlayerOrAll() throws Exception {
		run("hold Alice stone");
		// The lower-case name still resolves because getPlayer ignores case.
		assertTrue(run("Bob /togglegifts alice").contains("Blocked incoming gifts from Alice"));
		restart();
		// Held items are lost with the old players, so Alice must hold stone again.
		assertTrue(run("hold Alice stone", "Alice /gift Bob").contains("Bob dosent want to receive gifts"));
		assertTrue(run("Bob /togglegifts Alice").contains("Unblocked incoming gifts from Alice"));
		assertTrue(run("Bob /togglegifts all").contains("Blocked All incoming gifts!"));
		assertTrue(run("Alice /gift Bob").contains("Bob dosent want to receive gifts"));
		assertTrue(run("Bob /togglegifts all").contains("Unblocked All incoming gifts!"));
		assertTrue(run("Alice /gift Bob").contains("Alice sent you a gift!"));
	}
	
	@Test
	void giftMovesTheHeldStackUnlessTheHandIsEmptyOrTheTargetIsFull(){
		assertTrue(run("hold Alice stone 5", "Alice /gift bob").contains("Alice sent you a gift!"));
		// The whole stack of 5 moves and Alice's held slot is emptied.
		assertEquals("Alice's inventory []\nBob's inventory [STONE 5]\n", run("inv Alice", "inv Bob"));
		assertTrue(run("Alice /gift Bob").contains("You have to have an item in your hand"));
		
		//A gift that does not fit into a full inventory goes back to the sender
		for(int i = 1; i < 36; i++){
			// One stone plus these 35 dirt gifts fill all 36 of Bob's slots.
			run("hold Alice dirt", "Alice /gift Bob");
		}
		// endsWith skips the gift messages printed earlier in the same run.
		assertTrue(run("hold Alice apple", "Alice /gift Bob", "inv Alice").endsWith("Alice's inventory [APPLE 1]\n"));
	}
	
	@Test
	void commandsRefuseTheConsoleMissingPermissionsWrongArgsAndOfflineTargets(){
		// A line starting with a slash is sent by the console itself.
		assertTrue(run("/present").contains("You have to be a player"));
		assertTrue(run("join Carol", "Carol /gift Bob").contains("You dont have permission"));
		assertTrue(run("Carol /togglegifts Bob").contains("You dont have permission"));
		assertTrue(run("Bob /setpresent now").contains("Invalad Args!"));
		// Dave never joined, so the server finds no player by that name.
		assertTrue(run("Bob /gift Dave").contains("Player not online!"));
		assertTrue(run("Bob /togglegifts Dave").contains("Player not online!"));
	}
}
