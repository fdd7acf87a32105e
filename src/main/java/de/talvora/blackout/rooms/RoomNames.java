/*
 * Names the rooms that OnRoomChangedListener can switch to.
 */
package de.talvora.blackout.rooms;

public enum RoomNames
{
    OFFICE,
    BEDROOM,
    BASEMENT
}
