package de.aldenor.vew.engvew.engstelle;

import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.ConfigurationObject;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.vew.engvew.verwaltung.VerwaltungBaustellen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Baustelle auf dem Straßennetz: empfängt zusätzlich ihre Baustelleneigenschaften (Status,
 * RestKapazität) und die Lagen ihrer gesperrten Fahrstreifen und prüft mit den Parametern ihrer
 * Verwaltung, ob sie zum Engpass wird und ob ihre gesperrten Fahrstreifen noch befahren werden.
 *
 */
public class Baustelle extends Situation
{

	/** Die Verwaltung mit den Parametern der Prüfungen */
	private VerwaltungBaustellen _verwaltung;

	/** Restkapazität in Fzg/h */
	private long _restKapazitaet;

	/** Lagen der gesperrten Fahrstreifen (HFS, 1ÜFS, ...) */
	private Set<String> _gesperrteFahrstreifen = new HashSet<String>();

	public Baustelle(ClientDavInterface verbindung, SystemObject objekt, VerwaltungBaustellen verwaltung)
	{
		// Situation adds atg.situationsEigenschaften itself; these two extra groups are also
		// received under asp.parameterSoll.
		super(verbindung, objekt, "atg.baustellenEigenschaften", "atg.baustellenEigenschaftenErweitert");
		_verwaltung = verwaltung;
	}

	@Override
	protected void aktualisiere(String atg, Data daten)
	{
		// Called first so a situation data set still fills segments and offsets; the branches
		// below only handle the two Baustelle groups.
		super.aktualisiere(atg, daten);
		if(atg.equals("atg.baustellenEigenschaften")){
			_restKapazitaet = daten.getItem("RestKapazität").asNumberValue().longValue();
		}
		else if(atg.equals("atg.baustellenEigenschaftenErweitert")){
			Data.Array lagen = daten.getArray("LageGesperrteFahrstreifen");
			// Cleared before refilling so lanes no longer reported do not stay blocked; the set
			// also merges a position given twice.
			_gesperrteFahrstreifen.clear();
			// The loop bound is AnzahlGesperrteFahrstreifen, not the array length; a count of 0
			// leaves the set empty.
			for(int i = 0; i < daten.getItem("AnzahlGesperrteFahrstreifen").asNumberValue().longValue(); i++){
				_gesperrteFahrstreifen.add(lagen.getItem(i).asTextValue().getText());
			}
		}
	}

	/**
	 * Prüft, ob die Verkehrsstärke am Messquerschnitt hinter dem Ende der Baustelle (auf ihrem
	 * letzten Straßensegment) ihre Restkapazität mal FaktorMaxVerkehrsStärke übersteigt
	 * 
	 * @return ein Ergebnis, wenn sie es tut, sonst leer
	 */
	public Collection<ErgebnisEngpassPruefung> pruefeEngpass()
	{
		Collection<ErgebnisEngpassPruefung> ergebnis = new ArrayList<ErgebnisEngpassPruefung>();
		SystemObject mqHinterEnde = null;
		// Only the last segment is searched, so an MQ on a following segment is never found. Needs
		// at least one segment, otherwise get(-1) throws.
		for(SystemObject mq : messQuerschnitte(_segmente.get(_segmente.size() - 1))){
			// Strictly greater: an MQ exactly at EndOffset is not behind the Baustelle. Of the
			// rest the smallest offset wins, and on equal offsets the first one listed.
			if(offset(mq) > _endOffset && (mqHinterEnde == null || offset(mq) < offset(mqHinterEnde))){
				mqHinterEnde = mq;
			}
		}
		if(mqHinterEnde != null){
			long vs = verkehrsstaerke(mqHinterEnde);
			// Long times float compares as float. Example: 950 × 1.3 = 1235, so 1300 is flagged,
			// while a volume equal to the product is not. Until parameters arrive the factor is 0,
			// so any volume above 0 is flagged.
			if(vs > _restKapazitaet * _verwaltung.getFaktorMaxVerkehrsStaerke()){
				ergebnis.add(new ErgebnisEngpassPruefung(mqHinterEnde, _restKapazitaet, vs));
			}
		}
		return ergebnis;
	}

	/**
	 * Prüft die gesperrten Fahrstreifen der Messquerschnitte innerhalb der Baustelle (zwischen
	 * StartOffset und EndOffset)
	 * 
	 * @return ein Ergebnis für jeden, auf dem mehr als MaxVsGesperrteFs Fzg/min fahren
	 */
	public Collection<ErgebnisFsPruefung> pruefeGesperrteFahrstreifen()
	{
		Collection<ErgebnisFsPruefung> ergebnis = new ArrayList<ErgebnisFsPruefung>();
		for(int i = 0; i < _segmente.size(); i++){
			for(SystemObject mq : messQuerschnitte(_segmente.get(i))){
				// On the first segment only MQs from StartOffset on count, on the last only those
				// up to EndOffset, and segments in between count fully. Both bounds are inclusive;
				// with a single segment an MQ must satisfy both.
				if((i > 0 || offset(mq) >= _startOffset) && (i < _segmente.size() - 1 || offset(mq) <= _endOffset)){
					for(SystemObject fs : ((ConfigurationObject) mq).getNonMutableSet("FahrStreifen").getElements()){
						String lage = fs.getConfigurationData(attributgruppe("atg.fahrStreifen")).getItem("Lage").asTextValue().getText();
						// Divides Fzg/h by 60 to compare with the limit in Fzg/min, e.g. 1800
						// Fzg/h gives 30. A lane on several MQs can produce several results.
						if(_gesperrteFahrstreifen.contains(lage) && verkehrsstaerke(fs) / 60.0 > _verwaltung.getMaxVsGesperrteFs()){
							ergebnis.add(new ErgebnisFsPruefung(fs));
						}
					}
				}
			}
		}
		return ergebnis;
	}

	private List<SystemObject> messQuerschnitte(SystemObject segment)
	{
		return ((ConfigurationObject) segment).getNonMutableSet("MessQuerschnitte").getElements();
	}

	/** Lage eines Messquerschnitts auf seinem Straßensegment */
	private long offset(SystemObject mq)
	{
		return mq.getConfigurationData(attributgruppe("atg.punktAufSegment")).getItem("Offset").asNumberValue().longValue();
	}

	/** Aktuelle Verkehrsstärke eines Messquerschnitts oder Fahrstreifens in Fzg/h, 0 ohne Daten */
	private long verkehrsstaerke(SystemObject objekt)
	{
		ResultData daten = _connection.getData(objekt, beschreibung("atg.verkehrsStärke", "asp.analyse"));
		// Without a current data set the volume counts as 0, which never exceeds a non-negative
		// limit.
		return (daten == null) ? 0 : daten.getData().getItem("Verkehrsstärke").asNumberValue().longValue();
	}
}
