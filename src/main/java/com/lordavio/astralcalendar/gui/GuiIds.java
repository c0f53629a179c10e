/*
 * Holds integer GUI identifier constants; the class cannot be instantiated.
 */
package com.lordavio.astralcalendar.gui;

public final class GuiIds
{
	public static final int ASTRAL_CALENDAR = 0;

	private GuiIds()
	{
	}
}
