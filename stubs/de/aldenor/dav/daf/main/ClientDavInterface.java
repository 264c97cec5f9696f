/*
 * Stand-in für die Client-Schnittstelle des Datenverteilers: nur die Mitglieder, die die
 * Engstellenverwaltung aufruft. Der Datenverteiler läuft im eigenen Prozess (ClientDavConnection).
 */
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;

/**
 * Verbindung einer Applikation zum Datenverteiler
 */
public interface ClientDavInterface
{
	/** Liefert die Konfiguration mit allen Objekten */
	DataModel getDataModel();

	/** Liefert die aktuelle Zeit in Millisekunden */
	long getTime();

	/** Wartet die angegebene Zeit in Millisekunden */
	void sleep(long zeit);

	/**
	 * Meldet einen Empfänger für die Daten eines Objekts an. Liegen schon aktuelle Daten vor, erhält
	 * er sie sofort.
	 */
	void subscribeReceiver(ClientReceiverInterface empfaenger, SystemObject objekt, DataDescription beschreibung);

	/** Meldet einen Empfänger wieder ab */
	void unsubscribeReceiver(ClientReceiverInterface empfaenger, SystemObject objekt, DataDescription beschreibung);

	/** Sendet Daten: sie werden die aktuellen Daten und gehen an alle angemeldeten Empfänger */
	void sendData(ResultData daten);

	/** Liefert die aktuellen Daten eines Objekts, oder null, wenn keine gesendet wurden */
	ResultData getData(SystemObject objekt, DataDescription beschreibung);
}
