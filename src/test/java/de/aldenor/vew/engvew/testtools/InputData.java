package de.aldenor.vew.engvew.testtools;

import de.aldenor.dav.daf.main.ResultData;

/**
 * Die Eingangsdaten eines Prüfschritts. Die fünften Daten sind in dieser Version stets null und
 * werden nicht gehalten.
 */
public class InputData {
	public final ResultData engstellenVerwaltung;
	public final ResultData situationsEigenschaften;
	public final ResultData baustellenEigenschaften;
	public final ResultData baustellenEigenschaftenErweitert;

	/**
	 * The fields keep the given references, so one ResultData can back many steps, as the
	 * construction data does in both scenarios.
	 */
	public InputData(ResultData engstellenVerwaltung, ResultData situationsEigenschaften,
			ResultData baustellenEigenschaften, ResultData baustellenEigenschaftenErweitert, ResultData weitere) {
		this.engstellenVerwaltung = engstellenVerwaltung;
		this.situationsEigenschaften = situationsEigenschaften;
		this.baustellenEigenschaften = baustellenEigenschaften;
		this.baustellenEigenschaftenErweitert = baustellenEigenschaftenErweitert;
	}
}
