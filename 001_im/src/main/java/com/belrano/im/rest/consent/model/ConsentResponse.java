/*
 * Subclass of ServiceResponse with no members of its own; everything is inherited.
 */
package com.belrano.im.rest.consent.model;

import com.belrano.im.rest.common.model.ServiceResponse;

public class ConsentResponse extends ServiceResponse{
		
}
