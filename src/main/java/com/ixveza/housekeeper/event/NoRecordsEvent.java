/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.ixveza.housekeeper.event;

public class NoRecordsEvent {
}
