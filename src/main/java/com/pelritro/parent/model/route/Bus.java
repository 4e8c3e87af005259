/*
 * An empty class with no fields or methods.
 */
package com.pelritro.parent.model.route;

public class Bus
{
}
