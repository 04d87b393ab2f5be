/*
 * Empty marker type with no state; an instance conveys meaning only by its class.
 */
package com.ixveza.housekeeper.event;

public class NoRecordsHarmBabysEvent {
}
