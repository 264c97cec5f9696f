/*
 * Stand-in für die Client-Schnittstelle des Datenverteilers: ein Datensatz mit Objekt und
 * Datenbeschreibung. Die Datenzeit wird nicht gehalten, da sie niemand liest.
 */
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.SystemObject;

/**
 * Daten eines Objekts zu einer Datenbeschreibung
 */
public class ResultData
{
	private final SystemObject _object;

	private final DataDescription _dataDescription;

	private final Data _data;

	public ResultData(SystemObject object, DataDescription dataDescription, long dataTime, Data data)
	{
		_object = object;
		_dataDescription = dataDescription;
		_data = data;
	}

	public SystemObject getObject()
	{
		return _object;
	}

	public DataDescription getDataDescription()
	{
		return _dataDescription;
	}

	public Data getData()
	{
		return _data;
	}
}
