/*
 * Stand-in für die Client-Schnittstelle des Datenverteilers: ein Datensatz als Baum benannter
 * Attribute. Ein Attribut entsteht beim ersten Zugriff und hält einen Text, eine Zahl, eine
 * Objektreferenz oder ein Feld von Datensätzen; eine nie gesetzte Zahl ist 0, ein Text null.
 */
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.SystemObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Datensatz
 */
public class Data
{
	private final Map<String, Data> _attribute = new HashMap<>();

	private final List<Data> _feld = new ArrayList<>();

	private Object _wert;

	/** Liefert das Attribut mit diesem Namen */
	public Data getItem(String name)
	{
		return _attribute.computeIfAbsent(name, n -> new Data());
	}

	/** Liefert das Attribut mit diesem Namen als Feld */
	public Array getArray(String name)
	{
		return getItem(name).new Array();
	}

	public TextValue asTextValue()
	{
		return new TextValue();
	}

	public NumberValue asNumberValue()
	{
		return new NumberValue();
	}

	public ReferenceValue asReferenceValue()
	{
		return new ReferenceValue();
	}

	/** Feld von Datensätzen */
	public class Array
	{
		public int getLength()
		{
			return _feld.size();
		}

		public void setLength(int laenge)
		{
			_feld.subList(Math.min(laenge, _feld.size()), _feld.size()).clear();
			while(_feld.size() < laenge){
				_feld.add(new Data());
			}
		}

		public Data getItem(int index)
		{
			return _feld.get(index);
		}
	}

	/** Text */
	public class TextValue
	{
		public String getText()
		{
			return (String) _wert;
		}

		public void setText(String text)
		{
			_wert = text;
		}
	}

	/** Zahl */
	public class NumberValue
	{
		public double doubleValue()
		{
			return (_wert == null) ? 0 : (Double) _wert;
		}

		public long longValue()
		{
			return (long) doubleValue();
		}

		public void set(double wert)
		{
			_wert = wert;
		}
	}

	/** Referenz auf ein Objekt */
	public class ReferenceValue
	{
		public SystemObject getSystemObject()
		{
			return (SystemObject) _wert;
		}

		public void setSystemObject(SystemObject objekt)
		{
			_wert = objekt;
		}
	}
}
