/*
 * Declares no fields or methods; an instance carries no state.
 */
package com.belrano.im.rest.kbank.model;

import java.io.Serializable;

public class KbankError implements Serializable, Cloneable {

}
