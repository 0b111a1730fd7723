/*
 * Declares a public class with no fields or methods, only the default constructor.
 */
package com.alreza.world.data;

public class AccessUserItemDataMarker {

}
