/*
 * Declares no fields or methods; instances carry no state.
 */
package com.belrano.im.rest.common.model;

import java.io.Serializable;

public class ServiceResponse implements Serializable, Cloneable {

}
