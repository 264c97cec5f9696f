/*
 * Stand-in für die Client-Schnittstelle des Datenverteilers: Datenbeschreibung.
 */
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.AttributeGroup;

import java.util.Objects;

/**
 * Beschreibt Daten durch Attributgruppe und Aspekt
 */
public class DataDescription
{
	private final AttributeGroup _attributeGroup;

	private final Aspect _aspect;

	public DataDescription(AttributeGroup attributeGroup, Aspect aspect)
	{
		_attributeGroup = attributeGroup;
		_aspect = aspect;
	}

	public AttributeGroup getAttributeGroup()
	{
		return _attributeGroup;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof DataDescription && ((DataDescription) o)._attributeGroup == _attributeGroup
				&& ((DataDescription) o)._aspect == _aspect;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(_attributeGroup, _aspect);
	}
}
