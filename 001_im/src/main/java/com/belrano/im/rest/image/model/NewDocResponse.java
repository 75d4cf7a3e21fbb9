/*
 * Adds no members, giving the new-document reply its own ServiceResponse subtype.
 */
package com.belrano.im.rest.image.model;

import com.belrano.im.rest.common.model.ServiceResponse;

import java.io.Serializable;

public class NewDocResponse extends ServiceResponse implements Serializable,Cloneable {
}
