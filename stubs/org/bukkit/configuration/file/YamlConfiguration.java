//Stand-in for the Bukkit server API: a plug-in's settings, kept in a YAML file by SnakeYAML
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.AbstractConstruct;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.ScalarNode;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration {
	
	//An item stack is written as "!ItemStack TYPE AMOUNT [DISPLAY NAME]"
	static final Tag ITEM = new Tag("!ItemStack");
	
	File file;
	String header;
	Map<String, Object> root = new LinkedHashMap<>();
	Yaml yaml = createYaml();
	
	//Reads the file when there is one
	public YamlConfiguration(File file){
		this.file = file;
		if(file.exists()){
			try(Reader reader = Files.newBufferedReader(file.toPath())){
				Map<String, Object> loaded = yaml.load(reader);
				if(loaded != null){
					root = loaded;
				}
			}catch(IOException e){
				throw new UncheckedIOException(e);
			}
		}
	}
	
	//Built once, for every load and save of this config
	Yaml createYaml(){
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Representer representer = new Representer(options){{
			representers.put(ItemStack.class, item -> representScalar(ITEM, item.toString()));
		}};
		Constructor constructor = new Constructor(new LoaderOptions()){{
			yamlConstructors.put(ITEM, new AbstractConstruct(){
				public Object construct(Node node){
					String[] parts = constructScalar((ScalarNode) node).split(" ", 3);
					ItemStack item = new ItemStack(Material.valueOf(parts[0]), Integer.parseInt(parts[1]));
					if(parts.length == 3){
						item.getItemMeta().setDisplayName(parts[2]);
					}
					return item;
				}
			});
		}};
		return new Yaml(constructor, representer, options);
	}
	
	//Writes the header as a comment, then the settings
	public void save(){
		file.getParentFile().mkdirs();
		try(Writer writer = Files.newBufferedWriter(file.toPath())){
			if(header != null){
				// Only the first header line gets "# " here; Bukkit prefixes every line.
				writer.write("# " + header + "\n");
			}
			yaml.dump(root, writer);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
	
	//Walks a dotted path to the section that holds its last key, making the sections on the way when asked
	@SuppressWarnings("unchecked")
	Map<String, Object> section(String path, boolean make){
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++){
			if(!(section.get(keys[i]) instanceof Map)){
				if(!make){
					return new HashMap<>();
				}
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		return section;
	}
	
	String key(String path){
		return path.substring(path.lastIndexOf('.') + 1);
	}
	
	public Object get(String path){
		return section(path, false).get(key(path));
	}
	
	public boolean contains(String path){
		return get(path) != null;
	}
	
	//Setting null removes the entry
	public void set(String path, Object value){
		if(value == null){
			section(path, false).remove(key(path));
		}else{
			section(path, true).put(key(path), value);
		}
	}
	
	public String getString(String path){
		return contains(path) ? get(path).toString() : null;
	}
	
	//A new list each time, empty when there is none
	public List<String> getStringList(String path){
		List<String> list = new ArrayList<>();
		if(get(path) instanceof List){
			for(Object item : (List<?>) get(path)){
				list.add(String.valueOf(item));
			}
		}
		return list;
	}
	
	public YamlConfiguration options(){
		return this;
	}
	
	public void header(String header){
		this.header = header;
	}
}
