package me.selvivex.christmasfun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	
	@TempDir
	File folder;
	
	@Test
	void startWritesDefaultConfigAndReadsEditsBack() throws Exception {
		new Server(folder).console("stop");
		Path config = new File(folder, "ChristmasFun/config.yml").toPath();
		String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
		assertTrue(text.startsWith("# Christmas Fun - V0.7 by SnowAuthor\n"));
		assertTrue(text.contains("  NoPermission: '&cYou dont have permission do do that!'\n"));
		assertTrue(text.contains("CurrentPresent: !ItemStack 'DIAMOND 1 §cHO HO HO'\n"));
		assertTrue(text.contains("messageStarter: '&2&k::&4&lChristmas&2&k::&r '\n"));
		
		//A message edited by hand is the one read on the next start
		Files.write(config, text.replace("do do that!", "here!").getBytes(StandardCharsets.UTF_8));
		new Server(folder);
		assertEquals("§cYou dont have permission here!", ((Main) Main.plugin).noPermission);
	}
}
