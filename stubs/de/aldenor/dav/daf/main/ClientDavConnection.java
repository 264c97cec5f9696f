/*
 * Stand-in für den Datenverteiler und seine Konfiguration: ein Datenverteiler im eigenen Prozess.
 * Die Konfiguration liest das DataModel aus stubs/konfiguration.txt; gesendete Daten werden die
 * aktuellen Daten ihres Objekts und ihrer Datenbeschreibung und gehen an jeden dafür angemeldeten
 * Empfänger.
 */
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Verbindung zu einem Datenverteiler im eigenen Prozess, mit eigener Konfiguration
 */
public class ClientDavConnection implements ClientDavInterface
{
	private final DataModel _dataModel = new DataModel();

	/** Aktuelle Daten je Objekt und Datenbeschreibung */
	private final Map<List<Object>, ResultData> _aktuelleDaten = new HashMap<>();

	/** Angemeldete Empfänger je Objekt und Datenbeschreibung */
	private final Map<List<Object>, List<ClientReceiverInterface>> _empfaenger = new HashMap<>();

	@Override
	public DataModel getDataModel()
	{
		return _dataModel;
	}

	@Override
	public long getTime()
	{
		return System.currentTimeMillis();
	}

	@Override
	public void sleep(long zeit)
	{
		try{
			Thread.sleep(zeit);
		}
		catch(InterruptedException e){
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void subscribeReceiver(ClientReceiverInterface empfaenger, SystemObject objekt, DataDescription beschreibung)
	{
		_empfaenger.computeIfAbsent(List.of(objekt, beschreibung), k -> new ArrayList<>()).add(empfaenger);
		ResultData daten = getData(objekt, beschreibung);
		if(daten != null){
			empfaenger.update(new ResultData[] {daten});
		}
	}

	@Override
	public void unsubscribeReceiver(ClientReceiverInterface empfaenger, SystemObject objekt, DataDescription beschreibung)
	{
		_empfaenger.getOrDefault(List.of(objekt, beschreibung), new ArrayList<>()).remove(empfaenger);
	}

	@Override
	public void sendData(ResultData daten)
	{
		List<Object> schluessel = List.of(daten.getObject(), daten.getDataDescription());
		_aktuelleDaten.put(schluessel, daten);
		for(ClientReceiverInterface empfaenger : new ArrayList<>(_empfaenger.getOrDefault(schluessel, List.of()))){
			empfaenger.update(new ResultData[] {daten});
		}
	}

	@Override
	public ResultData getData(SystemObject objekt, DataDescription beschreibung)
	{
		return _aktuelleDaten.get(List.of(objekt, beschreibung));
	}
}
