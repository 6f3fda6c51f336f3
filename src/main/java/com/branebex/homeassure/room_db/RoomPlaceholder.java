/*
 * Declares an empty class in the room_db package with no fields or methods.
 */
package com.branebex.homeassure.room_db;

public class RoomPlaceholder {
}
