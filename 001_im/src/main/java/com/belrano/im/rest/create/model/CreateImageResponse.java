/*
 * Subclass of ServiceResponse with no members of its own; everything is inherited.
 */
package com.belrano.im.rest.create.model;

import com.belrano.im.rest.common.model.ServiceResponse;

public class CreateImageResponse extends ServiceResponse {
	
}
