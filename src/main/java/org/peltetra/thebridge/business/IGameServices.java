/*
 * Empty interface in the business package that declares no methods.
 */
package org.peltetra.thebridge.business;

public interface IGameServices {

}
