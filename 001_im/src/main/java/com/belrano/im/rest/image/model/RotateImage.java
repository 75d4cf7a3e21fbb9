/*
 * Declares no fields or methods, so instances hold no state.
 */
package com.belrano.im.rest.image.model;

import java.io.Serializable;

public class RotateImage implements Serializable, Cloneable {

}
