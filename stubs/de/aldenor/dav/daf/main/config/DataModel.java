/*
 * Stand-in für die Konfiguration des Datenverteilers: liest die Objekte, ihre Mengen und ihre
 * konfigurierenden Daten aus der Textdatei stubs/konfiguration.txt (Zeilenformat dort) und nimmt
 * zur Laufzeit erzeugte und gelöschte Objekte auf.
 */
package de.aldenor.dav.daf.main.config;

import de.aldenor.dav.daf.main.Data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Alle Objekte der Konfiguration, je PID genau eine Instanz
 */
public class DataModel
{
	private final Map<String, SystemObject> _objekte = new HashMap<>();

	public DataModel()
	{
		try(BufferedReader reader = new BufferedReader(new InputStreamReader(
				DataModel.class.getResourceAsStream("/konfiguration.txt"), StandardCharsets.UTF_8))){
			reader.lines().map(String::trim).filter(z -> !z.isEmpty() && !z.startsWith("#")).forEach(this::lies);
		}
		catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	/** Liest eine Zeile der Konfigurationsdatei */
	private void lies(String zeile)
	{
		String[] teile = zeile.split("\\s+");
		switch(teile[0]){
			case "objekt" -> {
				String name = (teile.length > 3) ? teile[3] : teile[2];
				_objekte.put(teile[2], switch(teile[1]){
					case "typ.aspekt" -> new Aspect(teile[1], teile[2], name);
					case "typ.attributgruppe" -> new AttributeGroup(teile[1], teile[2], name);
					default -> new ConfigurationObject(teile[1], teile[2], name);
				});
			}
			case "menge" -> ((ConfigurationObject) getObject(teile[1])).getMengen().put(teile[2], new NonMutableSet(elemente(teile)));
			case "dynMenge" -> ((ConfigurationObject) getObject(teile[1])).getMengen().put(teile[2], new MutableSet(elemente(teile)));
			case "daten" -> {
				Data daten = getObject(teile[1]).getKonfigurationsDaten().computeIfAbsent(getAttributeGroup(teile[2]), a -> new Data());
				for(int i = 3; i < teile.length; i++){
					String[] attribut = teile[i].split("=", 2);
					if(attribut[1].matches("-?\\d+(\\.\\d+)?")){
						daten.getItem(attribut[0]).asNumberValue().set(Double.parseDouble(attribut[1]));
					}
					else{
						daten.getItem(attribut[0]).asTextValue().setText(attribut[1]);
					}
				}
			}
			default -> throw new IllegalArgumentException("Unbekannte Zeile der Konfiguration: " + zeile);
		}
	}

	/** Die Objekte, deren PIDs ab dem vierten Teil einer Zeile stehen */
	private List<SystemObject> elemente(String[] teile)
	{
		List<SystemObject> elemente = new ArrayList<>();
		for(int i = 3; i < teile.length; i++){
			elemente.add(getObject(teile[i]));
		}
		return elemente;
	}

	/** Liefert das Objekt mit dieser PID, oder null */
	public SystemObject getObject(String pid)
	{
		return _objekte.get(pid);
	}

	public Aspect getAspect(String pid)
	{
		return (Aspect) getObject(pid);
	}

	public AttributeGroup getAttributeGroup(String pid)
	{
		return (AttributeGroup) getObject(pid);
	}

	/** Erzeugt ein Objekt zur Laufzeit */
	public SystemObject createDynamicObject(String typ, String pid, String name)
	{
		SystemObject objekt = new SystemObject(typ, pid, name);
		_objekte.put(pid, objekt);
		return objekt;
	}

	/** Löscht ein zur Laufzeit erzeugtes Objekt */
	public void deleteObject(SystemObject objekt)
	{
		_objekte.remove(objekt.getPid());
	}
}
